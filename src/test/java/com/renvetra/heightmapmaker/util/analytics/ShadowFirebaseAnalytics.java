/*
 * Robolectric runs logEvent here in place of FirebaseAnalytics' own, for tests configured with
 * this shadow.
 */
package com.renvetra.heightmapmaker.util.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Records the events that reach FirebaseAnalytics. */
@Implements(FirebaseAnalytics.class)
public class ShadowFirebaseAnalytics {

    /**
     * Static, so names pile up across tests until cleared; the parameters are dropped.
     */
    public static final List<String> events = new ArrayList<>();

    @Implementation
    protected void logEvent(String name, Bundle params) {
        events.add(name);
    }
}
