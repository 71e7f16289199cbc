package com.priviren.algopresenter.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.OutputStream;

/**
 * Stores bitmaps as gallery images through the media content provider.
 */
public final class ImageStore {

    private ImageStore() {
    }

    /**
     * Inserts an image row and writes the bitmap into it as PNG. Returns the row's Uri, or null
     * when the row could not be made or written; a row that could not be written is deleted.
     */
    public static Uri insertImage(ContentResolver resolver, Bitmap bitmap, String title, String description) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);

        Uri url = null;
        try {
            url = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (url != null) {
                try (OutputStream out = resolver.openOutputStream(url)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        } catch (Exception e) {
            if (url != null) {
                resolver.delete(url, null, null);
                url = null;
            }
        }
        return url;
    }
}
