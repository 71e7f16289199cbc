/*
 * Drives MainActivity end to end under Robolectric. The tests cover generating maps with the
 * floating button, the fractal-noise advanced mode, value dialogs, the large-size notice, the
 * preview, save and share behind storage permission, the interstitial ad, the rate dialog and the
 * cleanup of jobs. Each test gets a freshly set-up activity from the field initialisers. Results
 * come back from another thread, so the helpers press the button and then poll with await, which
 * sleeps and advances the main looper. shows searches the whole view tree for a string, and that
 * is how snackbar and error text are found.
 */
package com.renvetra.heightmapmaker.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.heightmap.source.contract.HeightmapSource;
import app.heightmap.source.contract.SourceParams;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.slider.Slider;
import com.priviren.algopresenter.presenter.ImagePresenterImpl;
import com.renvetra.heightmapmaker.R;
import com.renvetra.heightmapmaker.ui.view.VarianceFloatView;
import com.renvetra.heightmapmaker.ui.view.VarianceIntInputView;
import com.renvetra.heightmapmaker.ui.view.VarianceIntView;
import com.renvetra.heightmapmaker.ui.view.ZoomImageView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The permission array passed to onRequestPermissionsResult, as if the system had answered the
     * storage request.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * setup runs create, start and resume, so the activity is resumed when each test begins.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    @Test
    public void generateShowsADiamondSquareImageOfTheChosenSize() throws Exception {
        // Size position 0 is expected to give a 16 by 16 bitmap.
        Bitmap first = generate(0, 0);
        assertEquals(16, first.getWidth());
        assertEquals(16, first.getHeight());
        // When a map is done, the loading container and preview_image are hidden, and second_image
        // and third_image are shown.
        assertEquals(View.GONE, activity.findViewById(R.id.loading_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.preview_image).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.second_image).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.third_image).getVisibility());
        for (int pixel : pixels(first)) {
            // Colour position 0 must give grey, with equal red, green and blue in every pixel.
            assertTrue(Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel));
        }
        // Diamond-Square is random: a second image differs.
        assertFalse(Arrays.equals(pixels(first), pixels(generate(0, 0))));
    }

    @Test
    public void heatColoursGiveEachPixelAFullChannel() throws Exception {
        boolean coloured = false;
        for (int pixel : pixels(generate(0, 1))) {
            int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
            // In heat mode the strongest channel of every pixel is 255, as in rgb(0, 127, 255),
            // and at least one pixel must not be grey.
            assertEquals(255, Math.max(r, Math.max(g, b)));
            coloured |= r != g || g != b;
        }
        assertTrue(coloured);
    }

    @Test
    public void advancedSwitchGeneratesFractalNoiseAndIsRemembered() throws Exception {
        // The advanced panel starts hidden; the toggle shows it and switches generation to fractal
        // noise, which repeats for equal settings.
        View advanced = activity.findViewById(R.id.right_container);
        assertEquals(View.GONE, advanced.getVisibility());
        activity.findViewById(R.id.toggle_switch).performClick();
        assertEquals(View.VISIBLE, advanced.getVisibility());
        Bitmap first = generate(0, 0);
        assertEquals(16, first.getWidth());
        // The corner pixel (15, 15) must be fully opaque.
        assertEquals(255, Color.alpha(first.getPixel(15, 15)));
        // Equal settings must give identical pixels; setting the seed view to 7 must change them,
        // which shows the view's value reaches the source.
        assertTrue(Arrays.equals(pixels(first), pixels(generate(0, 0))));
        ((VarianceIntInputView) activity.findViewById(R.id.int_input_control)).setValue(7);
        assertFalse(Arrays.equals(pixels(first), pixels(generate(0, 0))));

        // A second activity must start with the panel open, so the toggle state is kept outside
        // this activity instance.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.right_container).getVisibility());

        activity.findViewById(R.id.toggle_switch).performClick();
        assertEquals(View.GONE, advanced.getVisibility());
        // With the toggle off again, two runs must differ, as diamond-square does.
        assertFalse(Arrays.equals(pixels(generate(0, 0)), pixels(generate(0, 0))));
    }

    @Test
    public void aMapThatRunsOutOfMemoryShowsTheErrorAndLeavesGoEnabled() throws Exception {
        // Replaces the private presenter by reflection with one whose source throws
        // OutOfMemoryError, so the error path runs.
        Field presenter = MainActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        presenter.set(activity, new ImagePresenterImpl(activity, new HeightmapSource() {
            @Override
            public double[][] generate(int size) {
                throw new OutOfMemoryError("4096");
            }

            @Override
            public void configure(SourceParams p) {
            }
        }));
        View button = activity.findViewById(R.id.fab);
        button.performClick();
        // The error must show the unknown_error_occurred text, end the loading state and leave the
        // button enabled.
        await(() -> shows(R.string.unknown_error_occurred));
        assertEquals(View.GONE, activity.findViewById(R.id.loading_container).getVisibility());
        assertTrue(button.isEnabled());
    }

    @Test
    public void valueDialogsSetTheirViews() {
        VarianceIntView octaves = activity.findViewById(R.id.int_control);
        octaves.performClick();
        // The click opens an AlertDialog with a Slider; the positive button writes the slider's
        // value into the view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Slider) dialog.findViewById(R.id.slider)).setValue(12f);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(12, octaves.getValue());

        VarianceFloatView persistence = activity.findViewById(R.id.float_control);
        persistence.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Slider) dialog.findViewById(R.id.slider)).setValue(1.234567f);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // 1.234567 is expected back as 1.23457, rounded to five decimals, and compared with zero
        // tolerance.
        assertEquals(1.23457f, persistence.getValue(), 0f);
    }

    @Test
    public void seedDialogRejectsValuesOutsideOneTo99999() {
        VarianceIntInputView seed = activity.findViewById(R.id.int_input_control);
        long before = seed.getValue();
        seed.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView input = dialog.findViewById(R.id.editbox_dialog);
        // Empty text, 0 and 100000 must each set an error on the field, keep the dialog open and
        // leave the value unchanged; 42 must be accepted and close the dialog.
        for (String rejected : new String[] {"", "0", "100000"}) {
            input.setText(rejected);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertNotNull(input.getError());
            assertTrue(dialog.isShowing());
            assertEquals(before, seed.getValue());
        }
        input.setText("42");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(42, seed.getValue());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void largeSizeNoticeCanBeSwitchedOff() {
        Spinner sizes = activity.findViewById(R.id.first_spinner);
        // Size position 6 raises the notice; once skip is ticked, selecting 7 shows no new dialog,
        // so the latest dialog is still the first one, now closed.
        sizes.setSelection(6);
        idle();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        ((CheckBox) notice.findViewById(R.id.skip)).setChecked(true);
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        sizes.setSelection(7);
        idle();
        assertSame(notice, ShadowDialog.getLatestDialog());
        assertFalse(notice.isShowing());
    }

    @Test
    public void tapOnTheResultOpensAZoomablePreview() throws Exception {
        Bitmap image = generate(0, 0);
        // Tapping the result opens a dialog whose ZoomImageView shows the same bitmap object as
        // the result.
        activity.findViewById(R.id.shape_image).performClick();
        idle();
        ZoomImageView preview = ShadowDialog.getLatestDialog().findViewById(R.id.shape_image_dialog);
        assertSame(image, ((BitmapDrawable) preview.getDrawable()).getBitmap());
    }

    @Test
    public void saveAsksForStorageThenWritesThePng() throws Exception {
        generate(0, 0);
        activity.findViewById(R.id.second_image).performClick();
        // Save asks for storage permission with request code 1 and share with 2; the test answers
        // by calling onRequestPermissionsResult itself.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        activity.onRequestPermissionsResult(1, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        await(() -> shows(R.string.save_permission_denied));

        // The stream is registered before the grant, so that the first inserted row, 1, can be
        // written.
        ByteArrayOutputStream png = galleryImage();
        activity.onRequestPermissionsResult(1, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        await(() -> shows(R.string.shared_done));
        // The insert must carry the image/png MIME type, and bytes must have reached the stream.
        assertEquals("image/png", resolver().getInsertStatements().get(0).getContentValues().get(MediaStore.MediaColumns.MIME_TYPE));
        assertTrue(png.size() > 0);
    }

    @Test
    public void shareOffersTheSavedImageAndSaveReusesIt() throws Exception {
        generate(0, 0);
        activity.findViewById(R.id.third_image).performClick();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(2, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        await(() -> shows(R.string.share_permission_denied));

        // Pops any started activity left over, so that the later peek sees only the chooser.
        shadowOf(activity).getNextStartedActivity();
        galleryImage();
        // Besides the callback's result, the permission is granted on the application, so that any
        // permission check the app makes also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(2, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share must start a chooser wrapping an ACTION_SEND of image/png whose stream is the Uri
        // of row 1.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Saving after sharing must reuse the stored image, leaving one insert, and sharing again
        // must start another activity.
        activity.findViewById(R.id.second_image).performClick();
        await(() -> shows(R.string.shared_done));
        assertEquals(1, resolver().getInsertStatements().size());
        activity.findViewById(R.id.third_image).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    @Test
    public void interstitialIsShownAfterAnImageAndDroppedOnPause() throws Exception {
        // Reads the private ad and the ad's private callback by reflection; the callback must be
        // null until an image is generated, and pause must clear both.
        Field adField = MainActivity.class.getDeclaredField("interstitialAd");
        adField.setAccessible(true);
        InterstitialAd ad = (InterstitialAd) adField.get(activity);
        Field callback = InterstitialAd.class.getDeclaredField("callback");
        callback.setAccessible(true);
        assertNull(callback.get(ad));

        generate(0, 0);
        assertNotNull(callback.get(ad));
        controller.pause();
        assertNull(adField.get(activity));
        assertNull(callback.get(ad));
    }

    @Test
    public void rateDialogShowsFromTheFifteenthStartAndNoClearsTheCounters() {
        // With 13 stored in the counters, the first restart shows no dialog and the second one
        // does, so the dialog first appears on the fifteenth start.
        SharedPreferences counters = activity.getSharedPreferences("RateHeightmapMaker", 0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        counters.edit().putInt("rd_launch_times", 13).commit();
        controller.pause().stop().start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        controller.stop().start();
        android.app.AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        // The negative button must delete the launch counter.
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(counters.contains("rd_launch_times"));
    }

    @Test
    public void aMapStillArrivesAfterTheScreenStopsAndItsJobsAreDroppedOnDestroy() throws Exception {
        // A second map is requested, then the activity is paused, stopped and restarted before the
        // map arrives; the button must still come back enabled.
        generate(0, 0);
        View button = activity.findViewById(R.id.fab);
        button.performClick();
        controller.pause().stop().start().resume();
        await(button::isEnabled);
        // No image may be saved and no save error may appear along the way.
        assertTrue(resolver().getInsertStatements().isEmpty());
        assertFalse(shows(R.string.save_error));
        Field presenter = MainActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        Field running = ImagePresenterImpl.class.getDeclaredField("running");
        running.setAccessible(true);
        CompositeDisposable jobs = (CompositeDisposable) running.get(presenter.get(activity));
        // Finished jobs stay in the presenter's CompositeDisposable, so two generate calls count
        // 2; destroy must empty it.
        assertEquals(2, jobs.size());
        controller.pause().stop().destroy();
        assertEquals(0, jobs.size());
    }

    /**
     * Picks the size and colour positions, clears the result, presses the button (which must then
     * be disabled), and waits until the button is enabled again and a new drawable is shown.
     */
    private Bitmap generate(int sizePosition, int colourPosition) throws InterruptedException {
        ((Spinner) activity.findViewById(R.id.first_spinner)).setSelection(sizePosition);
        ((Spinner) activity.findViewById(R.id.second_spinner)).setSelection(colourPosition);
        ImageView result = activity.findViewById(R.id.shape_image);
        result.setImageDrawable(null);
        View button = activity.findViewById(R.id.fab);
        button.performClick();
        assertFalse(button.isEnabled());
        await(() -> button.isEnabled() && result.getDrawable() != null);
        return ((BitmapDrawable) result.getDrawable()).getBitmap();
    }

    /** The stream of the first image row the shadow resolver hands out. */
    private ByteArrayOutputStream galleryImage() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Row 1 is the Uri the test expects the first insert of a fresh test to get.
        resolver().registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), png);
        return png;
    }

    private ShadowContentResolver resolver() {
        return shadowOf(activity.getContentResolver());
    }

    private boolean shows(int text) {
        return contains(activity.getWindow().getDecorView(), activity.getString(text));
    }

    private static boolean contains(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text also matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies all pixels row by row into one array, so that two bitmaps can be compared with
     * Arrays.equals.
     */
    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /**
     * Runs the main-looper tasks that are due now, without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tries up to 1000 times, each a 5 ms sleep plus 10 ms of looper time, then fails the test if
     * the condition still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Results come from an io thread; snackbars wait for the one before to animate out.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }
}
