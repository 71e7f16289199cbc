/*
 * Starts the splash activity under Robolectric and checks three things: the app's Application
 * class is AppStart, the splash starts MainActivity after 1.5 seconds of main-looper time, and
 * MainActivity then sets up without failing.
 */
package com.renvetra.heightmapmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renvetra.heightmapmaker.application.AppStart;
import com.renvetra.heightmapmaker.ui.activities.MainActivity;
import com.renvetra.heightmapmaker.ui.activities.SplashActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashOpensMainScreenAfterItsDelay() {
        assertEquals(AppStart.class, RuntimeEnvironment.getApplication().getClass());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by 1500 ms, so that messages the splash posted with a
        // delay run.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Sets up MainActivity from the intent the splash actually sent, so that extras or flags
        // in it are included.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
