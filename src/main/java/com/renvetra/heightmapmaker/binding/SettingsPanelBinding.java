/*
 * Binds a settings panel's views. bind looks up twelve views by id inside an inflated root and
 * passes them to the private constructor: a switch, two image views, two spinners, layout
 * containers, a divider and three custom variance controls. bind is the only caller of that
 * constructor and returns only after every lookup succeeds, so each public field is non-null.
 * Lookups run in a fixed order, and the first missing id ends the search with a
 * NullPointerException naming that resource.
 */
package com.renvetra.heightmapmaker.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import com.renvetra.heightmapmaker.R;
import com.renvetra.heightmapmaker.ui.view.VarianceFloatView;
import com.renvetra.heightmapmaker.ui.view.VarianceIntInputView;
import com.renvetra.heightmapmaker.ui.view.VarianceIntView;
import com.google.android.material.imageview.ShapeableImageView;

public final class SettingsPanelBinding {

    /**
     * The same view that bind received, returned unchanged by getRootView.
     */
    private final View rootView;

    public final SwitchCompat toggleSwitch;

    public final ImageView previewImage;

    public final ShapeableImageView shapeImage;

    public final LinearLayout leftContainer;

    public final LinearLayout rightContainer;

    public final RelativeLayout spinnerRow;

    public final Spinner firstSpinner;

    public final Spinner secondSpinner;

    public final View divider;

    /**
     * The three custom controls must each resolve to their declared class or a subclass of it.
     */
    public final VarianceIntView intControl;

    public final VarianceFloatView floatControl;

    public final VarianceIntInputView intInputControl;

    /**
     * Only bind calls this, after all twelve lookups return non-null views.
     */
    private SettingsPanelBinding(View view, SwitchCompat toggleSwitch, ImageView previewImage, ShapeableImageView shapeImage, LinearLayout leftContainer, LinearLayout rightContainer, RelativeLayout spinnerRow, Spinner firstSpinner, Spinner secondSpinner, View divider, VarianceIntView intControl, VarianceFloatView floatControl, VarianceIntInputView intInputControl) {
        this.rootView = view;
        this.toggleSwitch = toggleSwitch;
        this.previewImage = previewImage;
        this.shapeImage = shapeImage;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.spinnerRow = spinnerRow;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.divider = divider;
        this.intControl = intControl;
        this.floatControl = floatControl;
        this.intInputControl = intInputControl;
    }

    /**
     * findViewById searches rootView and its descendants. Because each result goes into a typed
     * local, a view with the right id but the wrong class fails with ClassCastException rather
     * than taking the null path.
     */
    public static SettingsPanelBinding bind(View rootView) {
        // id is reassigned just before each lookup, so when the nesting falls through it still
        // holds the id that returned null; if first_spinner is absent, the message names it and
        // later views are never searched.
        int id = R.id.toggle_switch;
        SwitchCompat toggleSwitch = rootView.findViewById(id);
        if (toggleSwitch != null) {
            id = R.id.preview_image;
            ImageView previewImage = rootView.findViewById(id);
            if (previewImage != null) {
                id = R.id.shape_image;
                ShapeableImageView shapeImage = rootView.findViewById(id);
                if (shapeImage != null) {
                    id = R.id.left_container;
                    LinearLayout leftContainer = rootView.findViewById(id);
                    if (leftContainer != null) {
                        id = R.id.right_container;
                        LinearLayout rightContainer = rootView.findViewById(id);
                        if (rightContainer != null) {
                            id = R.id.spinner_row;
                            RelativeLayout spinnerRow = rootView.findViewById(id);
                            if (spinnerRow != null) {
                                id = R.id.first_spinner;
                                Spinner firstSpinner = rootView.findViewById(id);
                                if (firstSpinner != null) {
                                    id = R.id.second_spinner;
                                    Spinner secondSpinner = rootView.findViewById(id);
                                    if (secondSpinner != null) {
                                        id = R.id.divider;
                                        View divider = rootView.findViewById(id);
                                        if (divider != null) {
                                            id = R.id.int_control;
                                            VarianceIntView intControlView = rootView.findViewById(id);
                                            if (intControlView != null) {
                                                id = R.id.float_control;
                                                VarianceFloatView floatControlView = rootView.findViewById(id);
                                                if (floatControlView != null) {
                                                    id = R.id.int_input_control;
                                                    VarianceIntInputView intInputControlView = rootView.findViewById(id);
                                                    if (intInputControlView != null) {
                                                        // Reached only when all twelve views were found.
                                                        return new SettingsPanelBinding(rootView, toggleSwitch, previewImage, shapeImage, leftContainer, rightContainer, spinnerRow, firstSpinner, secondSpinner, divider, intControlView, floatControlView, intInputControlView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the full package:type/entry name, so the message identifies the
        // missing view exactly.
        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }


    /**
     * Returns the root view that was passed to bind.
     */
    public View getRootView() {
        return this.rootView;
    }
}
