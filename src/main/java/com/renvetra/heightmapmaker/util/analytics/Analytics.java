/*
 * Lazily created singleton that forwards named events to Firebase Analytics. init must run first:
 * until then firebase is null and enabled is false, so every event is dropped. Events are sent
 * only when tracking was enabled in init and the event name is not empty.
 */
package com.renvetra.heightmapmaker.util.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {

    private static Analytics instance;

    private FirebaseAnalytics firebase;
    private boolean enabled;

    private Analytics() {}

    public static Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }

        return instance;
    }

    private void sendToFirebase(String eventType, Bundle event) {
        if (this.firebase != null && !TextUtils.isEmpty(eventType)) {
            this.firebase.logEvent(eventType, event);
        }
    }

    public void init(Context context, boolean enableTracking) {
        this.firebase = FirebaseAnalytics.getInstance(context); // Obtain the FirebaseAnalytics instance.
        this.enabled = enableTracking;
    }

    public void logEvent(String eventType) {
        logEventWithBundle(eventType, null);
    }

    public void logEventWithBundle(String eventType, Bundle eventBundle) {
        if (eventBundle == null) {
            // A missing bundle becomes an empty one, so Firebase always receives a bundle.
            eventBundle = new Bundle();
        }

        if (this.enabled) {
            this.sendToFirebase(eventType, eventBundle);
        }
    }

}
