/*
 * Finds three image views and their linear-layout container inside an inflated view and holds them
 * as public fields. bind is the only way to build one, so every field is non-null.
 */
package com.renvetra.heightmapmaker.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvetra.heightmapmaker.R;

public final class ImageStripBinding {
    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public final LinearLayout imageContainer;

    private ImageStripBinding(View view, ImageView firstImage, ImageView
            secondImage, ImageView thirdImage, LinearLayout imageContainer) {
        this.rootView = view;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.imageContainer = imageContainer;
    }

    public static ImageStripBinding bind(View rootView) {
        // id holds the id of the latest lookup, so when one fails the error names that view and no
        // later lookups run.
        int id = R.id.first_image;
        ImageView firstImage = rootView.findViewById(id);
        if (firstImage != null) {
            id = R.id.second_image;
            ImageView secondImage = rootView.findViewById(id);
            if (secondImage != null) {
                id = R.id.third_image;
                ImageView thirdImage = rootView.findViewById(id);
                if (thirdImage != null) {
                    id = R.id.image_container;
                    LinearLayout imageContainer = rootView.findViewById(id);
                    if (imageContainer != null) {
                        return new ImageStripBinding(rootView, firstImage, secondImage, thirdImage, imageContainer);
                    }
                }
            }
        }

        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    private final View rootView;
}
