/*
 * Keeps the row's value as a long, parsed from the layout's varianceValue, and redraws the row's
 * text on every set; a missing or non-numeric value makes the constructor throw.
 */
package com.renvetra.heightmapmaker.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class VarianceIntInputView extends VarianceView {

    private long value;

    public VarianceIntInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setValue(Long.parseLong(layoutValue));
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
        show(value);
    }
}
