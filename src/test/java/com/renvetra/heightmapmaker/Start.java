/*
 * Renders the app's first screens to a PNG file for inspection. open builds and sets up whatever
 * activity an intent names, then idles the looper. start sends the launcher intent, the splash
 * delay and the splash's next intent through open, then draws the main window into a bitmap.
 */
package com.renvetra.heightmapmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a user meets it, under Robolectric: the manifest's Application, the launcher
 * activity, its 1.5 s splash, then the main screen, whose picture goes to target/main-screen.png.
 * Run it with: mvn -B -ntp test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the merged manifest, so the test follows whichever
        // activity is declared as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launch);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // The splash must have started an activity; with no started intent, getNextStartedActivity
        // returns null and open fails.
        Activity main = open(shadowOf(splash).getNextStartedActivity());

        View screen = main.getWindow().getDecorView();
        // The window size follows the configured qualifiers: 360 by 640 dp at the xhdpi density of
        // 2, about 720 by 1280 pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode is what makes this draw real pixels into the bitmap.
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must exist; the
        // path is made absolute so that the printed location can be opened directly.
        File file = new File("target/main-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen: " + file);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class is resolved from the intent's component name, so any Activity subclass can be
        // opened; a class that is not an activity makes asSubclass throw ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idles the main looper so that work posted during setup runs before the caller uses the
        // activity.
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
