package com.priviren.algopresenter.model;

import android.graphics.Bitmap;

/**
 * bitmap can be null, which renderTo checks before passing the result on.
 */
public class GenerateResult {
    private Bitmap bitmap;
    private double[] heights;

    public GenerateResult(Bitmap bitmap, double[] mHeightMap) {
        this.bitmap = bitmap;
        this.heights = mHeightMap;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

}
