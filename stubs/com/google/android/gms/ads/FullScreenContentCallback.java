/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that no registry here serves: it lets the
 * app's ad code run and shows no ads.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    /** Called when a shown ad is closed. */
    public void onAdDismissedFullScreenContent() {
    }
}
