/*
 * Keeps the row's value as an int, parsed from the layout's varianceValue, and redraws the row's
 * text on every set; a missing or non-numeric value makes the constructor throw.
 */
package com.renvetra.heightmapmaker.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class VarianceIntView extends VarianceView {

    private int value;

    public VarianceIntView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setValue(Integer.parseInt(layoutValue));
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        show(value);
    }
}
