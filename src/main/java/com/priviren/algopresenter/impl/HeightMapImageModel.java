/*
 * Renders a heightmap from a HeightmapSource into a square bitmap, and saves or shares that bitmap
 * as a PNG image. generate, save and share each wrap a private worker in a Single that runs on the
 * io scheduler and reports on the Android main thread. render stores its bitmap in lastBitmap and
 * clears savedUri. saveTo and shareTo then write lastBitmap once and reuse the cached URI until
 * the next render. Calling save or share before any render leaves no bitmap to write, so that
 * Single fails.
 */
package com.priviren.algopresenter.impl;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import app.heightmap.source.contract.HeightmapSource;
import app.heightmap.source.contract.SourceParams;

import com.priviren.algopresenter.contract.ImageModel;
import com.priviren.algopresenter.util.ImageStore;
import com.priviren.algopresenter.model.GenerateRequest;
import com.priviren.algopresenter.model.GenerateResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

public class HeightMapImageModel implements ImageModel{

    /*
        Bitmap is the last bitmap from the last
		generated heightmap image. Used for
		saving been shared external
     */
    private Bitmap lastBitmap;
    /**
     * Caches the URI of the last written image; null means the current bitmap has not been written
     * yet.
     */
    private Uri savedUri = null;


    private final Context context;
    private final HeightmapSource generator;

    public HeightMapImageModel(Context context, HeightmapSource generator) {
        this.context = context;
        this.generator = generator;
    }

    /**
     * The request size is used as both the bitmap width and height and as the argument to
     * generate. The first index of the height array is the x column and the second is the y row,
     * as setPixel(i, k) shows.
     */
    private GenerateResult render(GenerateRequest request) {

        int type = request.getType();
        int size = request.getSize();
        SourceParams options = request.getOptions();

        double[][] hm;
        Bitmap bitmap = null;

        // new image was created
        savedUri = null;
        try {
            // Options are applied only when present, so a null keeps whatever configuration the
            // generator already has.
            if(options != null)
                generator.configure(options);
            // hm must be at least size by size, because both loops below index it up to size - 1.
            hm = generator.generate(size);
        }catch (OutOfMemoryError ex) {
            // The error is rethrown with the same message, and renderTo catches it and reports it
            // through onError.
            throw new OutOfMemoryError(ex.getMessage());
        }


        try {
            // ARGB_8888 takes four bytes per pixel, so a request of size 2048 needs 2048 * 2048 *
            // 4 = 16,777,216 bytes.
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError ex){
            throw new OutOfMemoryError(ex.getMessage());
        }

        // When the height array is null, drawing is skipped and the bitmap is returned with its
        // pixels unset.
        if(hm != null && bitmap != null){

            int b = 0;
            int r = 0;
            int g = 0;

            // Type 1 maps each height through heatColor. Any other type writes the same value to
            // red, green and blue, so a height of 0.5 becomes grey (127, 127, 127).
            if(type == 1){
                for(int i = 0; i < size; i++){
                    for(int k = 0; k < size; k++){
                        // b first holds the clamped height and is then overwritten with the blue
                        // channel that heatColor returns.
                        b = toByte(hm[i][k]);
                        int[] color = heatColor(b);
                        r = color[0];
                        g = color[1];
                        b = color[2];
                        bitmap.setPixel(i, k, Color.rgb(r, g, b));
                    }
                }

            } else {
                for(int i = 0; i < size; i++){
                    for(int k = 0; k < size; k++){
                        b = toByte(hm[i][k]);
                        bitmap.setPixel(i, k, Color.rgb(b, b, b));
                    }
                }
            }

        }

        if(bitmap != null){
            // Later save and share calls write out this bitmap.
            lastBitmap = bitmap;
        }

        return new GenerateResult(bitmap, null);
    }

    /**
     * Maps a 0–255 value to an RGB triple across five bands. For example, 32 gives (0, 127, 255),
     * 100 gives (0, 255, 255 - 25500/128) = (0, 255, 56), and 250 gives (255, 250, 250). Values
     * outside 0–255 match no band and stay black.
     */
    private int[] heatColor(int val){
        int[] rgb = new int[3];

        if(val >= 0 && val < 64){
            rgb[0] = 0;
            rgb[1] = val*255/64;
            rgb[2] = 255;
        } else if(val >= 64 && val < 128){
            rgb[0] = 0;
            rgb[1] = 255;
            rgb[2] = 255-((val*255)/128);
        } else if(val >= 128 && val < 192){
            rgb[0] = (val*255/192);
            rgb[1] = 255;
            rgb[2] = 0;
        } else if(val >= 192 && val < 245){
            rgb[0] = 255;
            rgb[1] = 255 -((val*255)/245);
            rgb[2] = 0;
        } else if(val >= 245 && val <= 255){
            rgb[0] = 255;
            rgb[1] = val*255/255;
            rgb[2] = rgb[1];
        }

        return rgb;
    }

    /**
     * Clamps a height to 0–255: a value below 0 gives 0 and a value above 1.0 gives 255. Otherwise
     * the value is scaled and truncated, so 0.5 gives (int) 127.5 = 127.
     */
    private int toByte(double of){
        if(of < 0){
            return 0;
        } else if(of > 1.0){
            return 255;
        } else {
            return (int)(of*255);
        }
    }


    /**
     * saveBitmap tries its plain file fallback only when external storage reports MEDIA_MOUNTED.
     */
    private boolean isStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * A null bitmap goes to onError as a Throwable instead of to onSuccess. After
     * OutOfMemoryError, System.gc asks for memory from the failed render to be reclaimed.
     */
    private void renderTo(GenerateRequest request, SingleEmitter<GenerateResult> emitter)  {
        try {
            GenerateResult result = render(request);
            if (result.getBitmap() != null) {
                emitter.onSuccess(result);
            } else {
                emitter.onError(new Throwable("Could not generate image"));
            }
        } catch (OutOfMemoryError e){
            emitter.onError(new Throwable(e.getMessage()));
            System.gc();
        }
    }

    /**
     * If the current bitmap was already written, its URI is reused, so repeated saves return the
     * same URI. A failed write stores null, so the next call tries again.
     */
    private void saveTo(SingleEmitter<Uri> emitter) {
        Uri imgUri = savedUri;
        if(imgUri == null) {
            imgUri = saveBitmap(lastBitmap);
            savedUri = imgUri;
            if(imgUri == null) {
                emitter.onError(new Throwable("Image could not be saved!"));
                return;
            }
        }
        emitter.onSuccess(imgUri);
    }

    /**
     * Works like saveTo except for the error message. It shares the savedUri cache with saveTo, so
     * sharing after a save hands out the already written image.
     */
    private void shareTo(SingleEmitter<Uri> emitter) {
        Uri imgUri = savedUri;
        if(imgUri == null) {
            imgUri = saveBitmap(lastBitmap);
            savedUri = imgUri;
            if(imgUri == null) {
                emitter.onError(new Throwable("Image could not be shared!"));
                return;
            }
        }
        emitter.onSuccess(imgUri);
    }

    /**
     * Writes the bitmap as a full-quality PNG named HMM- plus a random number below 10000. It
     * returns the image URI, or null when there is no bitmap or no write path succeeds.
     */
    private Uri saveBitmap(Bitmap btmp){
        File res = null;

        if(btmp != null){
            String title = "HMM-"+(new Random().nextInt(10000))+".png";


            // From Android 10 (API 29) the image goes through MediaStore under DCIM. Older
            // versions try ImageStore first and then a file on external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if(context != null) {

                    ContentResolver resolver = context.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, title);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM+ File.separator + "/Heightmap_Maker");
                    // insert creates the MediaStore entry before any bytes exist; the stream below
                    // then fills it.
                    Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    try (OutputStream fos = resolver.openOutputStream(imageUri)) {
                        btmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();

                        return imageUri;
                    } catch (IOException e) {
                        e.printStackTrace();
                        // The entry inserted above is removed, so no empty image is left behind.
                        resolver.delete(imageUri, null, null);
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                // legacy save logic
                Uri url = null;

                if(context != null) {
                    try {
                        // An exception from insertImage is logged and leaves url null, which sends
                        // control on to the file fallback below.
                        url = ImageStore.insertImage(context.getContentResolver(), btmp, title, "HeightMap Maker Image");
                    }catch(Exception e) {
                        e.printStackTrace();
                    }
                }

                if(url != null)
                    return url;

                if(isStorageMounted()){
                    File path = new File(Environment.getExternalStorageDirectory().getPath()+"/Heightmap_Maker");
                    path.mkdirs();
                    File file = new File(path, title);

                    // A file left over with the same random name is replaced.
                    if (file.exists ()){
                        file.delete ();
                    }

                    try (FileOutputStream out = new FileOutputStream(file)) {
                        btmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();

                        // scanFile asks the media scanner to index the new file. res is set only
                        // after this call returns without an exception.
                        MediaScannerConnection.scanFile(context, new String[] { file.getPath() }, new String[] {"image/png", "image/jpeg"}, null);
                        res = file;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        // Only the file fallback sets res, because the MediaStore and ImageStore paths return
        // earlier.
        return res != null ? Uri.fromFile(res) : null;
    }

    @Override
    public Single<GenerateResult> generate(GenerateRequest request) {
        // Single.create runs renderTo for each subscriber, so each subscription renders again.
        return Single.<GenerateResult>create(emitter -> renderTo(request, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Uri> save() {
        // Each subscription runs saveTo again; after the first success it returns the cached URI.
        return Single.<Uri>create(emitter -> saveTo(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Uri> share() {
        // Each subscription runs shareTo; it writes the image only if no cached URI exists.
        return Single.<Uri>create(emitter -> shareTo(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
