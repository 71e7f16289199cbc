/*
 * Shows an alert dialog holding a slider limited to steps between min and max, and reports the
 * chosen int to a listener when the user saves. The object registers itself as the slider's change
 * listener, so each slider change overwrites selectedValue, which the save button then passes on.
 * Cancel only dismisses, without calling the listener.
 */
package com.renvetra.heightmapmaker.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.renvetra.heightmapmaker.R;
import com.google.android.material.slider.Slider;

public final class IntSliderDialog implements Slider.OnChangeListener {

    private final int min;
    private final int max;
    private final int step;
    /**
     * Starts at 1 and changes only through slider callbacks, so saving with no old value and no
     * move reports 1.
     */
    private int selectedValue = 1;

    @FunctionalInterface
    public interface IntListener {
        void accept(int value);
    }

    public IntSliderDialog(int min, int max) {
        this(min, max, 1);
    }

    public IntSliderDialog(int min, int max, int step) {
        this.min = min;
        this.max = max;
        this.step = step;
    }

    private void onPositive(IntListener listener, DialogInterface dialogInterface, int i) {
        listener.accept(selectedValue);
        dialogInterface.dismiss();
    }

    // Slider change callback, forwarded to the typed handler.
    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        onValueChanged(slider, value, fromUser);
    }

    public void onValueChanged(Slider slider, float value, boolean fromUser) {
        // The cast truncates toward zero; with the default step of 1 the slider yields whole
        // values, so 7.0 becomes 7.
        this.selectedValue = (int) value;
    }

    public void show(Context context, String title, float oldValue, IntListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.custom_slider_alert_dialog, null);
        Slider slider = dialogView.findViewById(R.id.slider);

        slider.setValueFrom(min);
        slider.setValueTo(max);
        slider.setStepSize(step);
        // Registered before setValue below, so the move to oldValue also updates selectedValue.
        slider.addOnChangeListener(this);

        // -1 means there is no previous value, and the slider keeps the position the layout gives
        // it.
        if (oldValue != -1) {
            slider.setValue(oldValue);
        }

        builder.setView(dialogView);

        builder.setTitle(title);

        // Save passes the last tracked value to the listener, then dismisses the dialog.
        builder.setPositiveButton(context.getString(R.string.saveLabel), (dialogInterface, i) -> {
            onPositive(listener, dialogInterface, i);
        });

        builder.setNegativeButton(context.getString(R.string.cancelLabel), (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });

        builder.show();
    }

}
