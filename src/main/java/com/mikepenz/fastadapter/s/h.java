package com.mikepenz.fastadapter.s;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.k;

import kotlin.jvm.functions.Function1;

public interface h {
    public static final h.a_2 b = new h.a_2(null);

    /**
     * The default mapping is h$1.f_4, which returns each item as it is.
     */
    Function1<k<? extends RecyclerView.ViewHolder>, k<? extends RecyclerView.ViewHolder>> a = h$1.f_4;

    final class a_2 {
        private a_2() {
        }

        public a_2(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
