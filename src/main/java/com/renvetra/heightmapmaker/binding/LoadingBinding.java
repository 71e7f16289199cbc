/*
 * Wraps an inflated loading view, finding its progress bar and relative-layout container by id.
 */
package com.renvetra.heightmapmaker.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.renvetra.heightmapmaker.R;

public final class LoadingBinding {
    private final View rootView;

    public final ProgressBar progressBar;

    public final RelativeLayout container;

    private LoadingBinding(View rootView, ProgressBar progressBar, RelativeLayout container) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.container = container;
    }

    public static LoadingBinding bind(View rootView) {
        // id tracks the current lookup so that the NullPointerException below names the view that
        // is missing.
        int id = R.id.progress_bar;
        ProgressBar progressBar = rootView.findViewById(id);
        if (progressBar != null) {
            id = R.id.loading_container;
            RelativeLayout container = rootView.findViewById(id);
            if (container != null) {
                return new LoadingBinding(rootView, progressBar, container);
            }
        }

        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));

    }

}
