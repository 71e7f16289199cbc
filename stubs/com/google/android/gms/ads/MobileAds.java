/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that no registry here serves: it lets the
 * app's ad code run and shows no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    /** Starts nothing: there is no ad service to reach. */
    public static void initialize(Context context) {
    }
}
