package com.renvetra.heightmapmaker.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvetra.heightmapmaker.R;

/**
 * A row that shows a title and a value. Both come first from the layout's varianceTitle and
 * varianceValue; subclasses keep the value in their own type.
 */
abstract class VarianceView extends AppCompatTextView {

    private final String title;
    protected final String layoutValue;

    VarianceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VarianceView);
        title = a.getString(R.styleable.VarianceView_varianceTitle);
        layoutValue = a.getString(R.styleable.VarianceView_varianceValue);
        a.recycle();
    }

    public String getTitle() {
        return title;
    }

    protected void show(Object value) {
        setText(title + ": " + value);
    }
}
