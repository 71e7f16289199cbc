/*
 * Robolectric tests of the util helpers. They check that Analytics forwards events only after
 * tracking is enabled and skips empty names, and that FontCache returns null for a missing font
 * without caching it. They also check that MainActivity sets one transition pair when created and
 * another when finished.
 */
package com.renvetra.heightmapmaker.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.renvetra.heightmapmaker.R;
import com.renvetra.heightmapmaker.ui.activities.MainActivity;
import com.renvetra.heightmapmaker.util.analytics.Analytics;
import com.renvetra.heightmapmaker.util.analytics.ShadowFirebaseAnalytics;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseAnalytics.class)
public class UtilTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void analyticsSendsNamedEventsOnlyWhileTracking() {
        // The instance is a singleton, so tracking state set by init carries over between the
        // calls below.
        Analytics analytics = Analytics.getInstance();
        ShadowFirebaseAnalytics.events.clear();
        analytics.init(app, false);
        analytics.logEvent("off");
        analytics.init(app, true);
        // With tracking on, the empty name is still dropped and only "on" reaches Firebase.
        analytics.logEvent("");
        analytics.logEvent("on");
        assertEquals(Collections.singletonList("on"), ShadowFirebaseAnalytics.events);
    }

    @Test
    public void missingFontGivesNullAndIsNotCached() throws Exception {
        assertNull(FontCache.load("missing.ttf", app));
        // The cache is a private static field, read by reflection; get(null) works because the
        // field is static.
        Field cache = FontCache.class.getDeclaredField("cache");
        cache.setAccessible(true);
        assertFalse(((Map<?, ?>) cache.get(null)).containsKey("missing.ttf"));
    }

    @Test
    public void activitiesPlayTheirTransitionOnCreateAndFinish() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shadow keeps the last pending transition, so after setup it holds the pair set
        // during creation.
        assertEquals(Arrays.asList(R.anim.close_slide_in_left, R.anim.close_slide_out_right), pending(activity));
        activity.finish();
        // finish() replaces that pair with the closing one.
        assertEquals(Arrays.asList(R.anim.close_slide_in_right, R.anim.close_slide_out_left), pending(activity));
    }

    private static java.util.List<Integer> pending(Activity activity) {
        return Arrays.asList(shadowOf(activity).getPendingTransitionEnterAnimationResourceId(),
                shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
