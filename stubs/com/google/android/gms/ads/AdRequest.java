/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that no registry here serves: it lets the
 * app's ad code run and shows no ads.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
