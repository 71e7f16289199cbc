/*
 * Keeps the row's value as a float, parsed from the layout's varianceValue, and redraws the row's
 * text on every set; a missing or non-numeric value makes the constructor throw.
 */
package com.renvetra.heightmapmaker.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class VarianceFloatView extends VarianceView {

    private float value;

    public VarianceFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setValue(Float.parseFloat(layoutValue));
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
        show(value);
    }
}
