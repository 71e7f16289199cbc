/*
 * Shows an alert dialog with a slider and passes the chosen float to a listener on save, while
 * cancel dismisses without calling it. Unlike IntSliderDialog, it leaves range and step as the
 * layout defines them. The instance is the slider's own change listener, so selectedValue follows
 * each change and the save button passes on the latest one.
 */
package com.renvetra.heightmapmaker.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.renvetra.heightmapmaker.R;
import com.google.android.material.slider.Slider;

public final class SliderDialog implements Slider.OnChangeListener {

    /**
     * Starts at 0 and changes only through slider callbacks, so saving with no old value and no
     * move reports 0.
     */
    private float selectedValue = 0.0f;

    @FunctionalInterface
    public interface SliderListener {
        void accept(float value);
    }

    private void onPositive(SliderListener listener, DialogInterface dialogInterface, int i) {
        listener.accept(selectedValue);
        dialogInterface.dismiss();
    }

    // Slider change callback, forwarded to the typed handler.
    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        onValueChanged(slider, value, fromUser);
    }

    public void onValueChanged(Slider slider, float value, boolean fromUser) {
        this.selectedValue = value;
    }

    public void show(Context context, String title, float oldValue, SliderListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.custom_slider_alert_dialog, null);
        Slider slider = dialogView.findViewById(R.id.slider);
        // Added before setValue, so the move to oldValue also reaches selectedValue.
        slider.addOnChangeListener(this);

        // -1 means there is no previous value, and the slider keeps its layout position.
        if (oldValue != -1) {
            slider.setValue(oldValue);
        }

        builder.setView(dialogView);

        builder.setTitle(title);

        // Save hands over the last tracked value, then dismisses the dialog.
        builder.setPositiveButton(context.getString(R.string.saveLabel), (dialogInterface, i) -> {
            onPositive(listener, dialogInterface, i);
        });

        builder.setNegativeButton(context.getString(R.string.cancelLabel), (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });

        builder.show();
    }

}
