/*
 * Text watcher that removes the error on a given input field whenever its text is about to change,
 * so an error lasts only until the next edit. Only beforeTextChanged acts; the other two callbacks
 * do nothing.
 */
package com.renvetra.heightmapmaker.util;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;

public final class ErrorClearingWatcher implements TextWatcher {

    private final TextInputEditText editText;

    public ErrorClearingWatcher(TextInputEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        editText.setError(null);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // this is intentionally blank
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // this is intentionally blank
    }
}
