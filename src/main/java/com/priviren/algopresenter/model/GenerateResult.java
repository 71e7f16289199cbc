/*
 * Carries a generated bitmap and an optional height array; only the bitmap has a getter.
 */
package com.priviren.algopresenter.model;

import android.graphics.Bitmap;

public class GenerateResult {
    private Bitmap bitmap;
    private double[] heights;

    public GenerateResult(Bitmap bitmap, double[] heights) {
        this.bitmap = bitmap;
        this.heights = heights;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

}
