/*
 * Asks for a whole number in a text field and passes it to a listener once it parses as a long
 * from 1 to 99999. Empty or invalid input puts an error on the field and leaves the dialog open,
 * and ErrorClearingWatcher removes that error as soon as the user edits the text.
 */
package com.renvetra.heightmapmaker.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.renvetra.heightmapmaker.R;
import com.renvetra.heightmapmaker.util.ErrorClearingWatcher;
import com.google.android.material.textfield.TextInputEditText;

public final class TextInputDialog {

    @FunctionalInterface
    public interface LongListener {
        void accept(long value);
    }

    public void show(Context context, String title, long oldValue, LongListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.custom_input_alert_dialog, null);
        TextInputEditText editText = dialogView.findViewById(R.id.editbox_dialog);
        editText.addTextChangedListener(new ErrorClearingWatcher(editText));

        // -1 means there is no previous value, and the field stays empty.
        if (oldValue != -1) {
            editText.setText(String.valueOf(oldValue));
        }

        builder.setView(dialogView);

        builder.setTitle(title);

        DialogInterface.OnClickListener onSave = (dialogInterface, i) -> {
            Editable value = editText.getText();
            if (value != null && !TextUtils.isEmpty(value.toString())) {
                try {
                    long longVal = Long.parseLong(editText.getText().toString());

                    // Accepts only 1 to 99999: 0, negative numbers and 100000 each get the error
                    // and keep the dialog open.
                    if (longVal > 0 && longVal <= 99999) {
                        listener.accept(longVal);
                        dialogInterface.dismiss();
                        return;
                    } else {
                        editText.setError(context.getString(R.string.errorIntBetw0To99999));
                        return;
                    }
                } catch (Exception e) {
                    // Non-numeric text, or a number too large for a long, makes parsing throw, and
                    // the code falls through to the error below.
                    e.printStackTrace();
                }
            }

            editText.setError(context.getString(R.string.errorIntBetw0To99999));
        };
        // A null listener still creates the button; its real handler is attached below.
        builder.setPositiveButton(context.getString(R.string.saveLabel), null);

        builder.setNegativeButton(context.getString(R.string.cancelLabel), (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });

        // getButton returns the button only once the dialog is shown, so the handler is attached
        // after show.
        AlertDialog dialog = builder.show();
        // The save button checks the input itself, so a rejected value keeps the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(v -> onSave.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
    }

}
