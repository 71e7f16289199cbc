/*
 * View binding for the activity_main layout, whose root must be a CoordinatorLayout holding a view
 * with id fab. inflate and inflateInto create the view and pass it to bind, which checks for the
 * button and wraps both.
 */
package com.renvetra.heightmapmaker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.renvetra.heightmapmaker.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabLayoutBinding {
    private final CoordinatorLayout rootView;

    public final FloatingActionButton fab;

    private FabLayoutBinding(CoordinatorLayout rootView, FloatingActionButton fab) {
        this.rootView = rootView;
        this.fab = fab;
    }

    public CoordinatorLayout getRootView() {
        return rootView;
    }

    /**
     * A missing fab throws NullPointerException naming the resource, and a root that is not a
     * CoordinatorLayout fails the cast.
     */
    public static FabLayoutBinding bind(View rootView) {
        FloatingActionButton fab = rootView.findViewById(R.id.fab);
        if (fab != null) {
            return new FabLayoutBinding((CoordinatorLayout) rootView, fab);
        } else {
            String idName = rootView.getResources().getResourceName(R.id.fab);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }
    }

    public static FabLayoutBinding inflate(LayoutInflater inflater) {
        // With no parent, layout parameters declared on the XML root are not generated for the
        // view.
        return inflateInto(inflater, null,  false);
    }

    public static FabLayoutBinding inflateInto(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout is always inflated unattached so that bind runs on the new view itself;
        // attaching is done by hand below and needs a non-null root.
        View view = inflater.inflate(R.layout.activity_main, root, false);
        if (attachToRoot) {
            root.addView(view);
        }

        return bind(view);
    }
}
