/*
 * Drives the heightmap image model under Robolectric with a source defined in the test, whose grid
 * rows each hold one fixed height, so pixels can be checked against exact colours. It checks grey
 * and heat renderings. It also checks that each generated map is saved only once, and that share
 * hands back that saved Uri. The await helper subscribes to a Single and idles the main looper
 * until a value or an error arrives.
 */
package com.priviren.algopresenter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import app.heightmap.source.contract.HeightmapSource;
import app.heightmap.source.contract.SourceParams;

import com.priviren.algopresenter.model.GenerateRequest;
import com.priviren.algopresenter.model.GenerateResult;

import io.reactivex.rxjava3.core.Single;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeightMapImageModelTest {

    /** Heights in the five bands of heatColor, one per row of the grid. */
    private static final int[] BYTES = {32, 100, 150, 200, 250};

    private final HeightmapSource rows = new HeightmapSource() {
        @Override
        public double[][] generate(int size) {
            // The grid has size+1 rows and columns; every row after the fifth reuses the last
            // height.
            double[][] grid = new double[size + 1][size + 1];
            for (int i = 0; i < grid.length; i++) {
                // Each height sits half a step above its byte value, for example 32.5/255 for 32,
                // and the grey check expects exactly that byte back.
                java.util.Arrays.fill(grid[i], (BYTES[Math.min(i, 4)] + 0.5) / 255);
            }
            return grid;
        }

        @Override
        public void configure(SourceParams p) {
        }
    };

    private final HeightMapImageModel model = new HeightMapImageModel(RuntimeEnvironment.getApplication(), rows);

    @Test
    public void rendersGreyOrHeatColours() throws Exception {
        // The two requests differ only in their second argument, which the assertions treat as
        // grey for 0 and as heat colours for 1.
        Bitmap grey = ((GenerateResult) await(model.generate(new GenerateRequest(5, 0, null)))).getBitmap();
        Bitmap heat = ((GenerateResult) await(model.generate(new GenerateRequest(5, 1, null)))).getBitmap();
        int[] heatColours = {Color.rgb(0, 127, 255), Color.rgb(0, 255, 56), Color.rgb(199, 255, 0),
                Color.rgb(255, 47, 0), Color.rgb(255, 250, 250)};
        for (int i = 0; i < 5; i++) {
            // getPixel takes x first, so (i, 4) walks along one pixel row and meets grid row i as
            // pixel column i.
            assertEquals(Color.rgb(BYTES[i], BYTES[i], BYTES[i]), grey.getPixel(i, 4));
            assertEquals(heatColours[i], heat.getPixel(i, 4));
        }
    }

    @Test
    public void savesEachImageOnceAndShareReusesIt() throws Exception {
        // Saving before any map exists must fail with exactly this message.
        assertEquals("Image could not be saved!", ((Throwable) await(model.save())).getMessage());

        // Gives the content resolver a stream for the Uri of the first inserted row, 1, so that
        // the save can write its PNG.
        stream(1);
        await(model.generate(new GenerateRequest(5, 0, null)));
        Object saved = await(model.save());
        // A second save of the same map must return the same Uri instead of inserting again, and
        // share must return it too.
        assertEquals(saved, await(model.save()));
        assertEquals(saved, await(model.share()));

        // A new map needs a new row, 2, so a stream for that row is registered first.
        stream(2);
        await(model.generate(new GenerateRequest(5, 0, null)));
        // After a new map, share must return a different Uri from the earlier save.
        assertNotEquals(saved, await(model.share()));
    }

    private static void stream(int row) {
        // Builds the Uri as the external images Uri plus the row number, the form this test
        // expects inserts to take.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(row)),
                new ByteArrayOutputStream());
    }

    /** The Single's value, or its error. */
    private static Object await(Single<?> single) throws InterruptedException {
        Object[] outcome = new Object[1];
        single.subscribe(value -> outcome[0] = value, error -> outcome[0] = error);
        // Tries up to 1000 rounds of 5 ms, about five seconds, idling the main looper so that
        // results posted there are delivered; if nothing arrives, null is returned.
        for (int i = 0; i < 1000 && outcome[0] == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome[0];
    }
}
