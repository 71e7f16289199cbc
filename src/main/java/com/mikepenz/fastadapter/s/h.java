package com.mikepenz.fastadapter.s;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.k;

import f.t.c.l;

public interface h {
    public static final h.a_2 b = new h.a_2(null);

    /**
     * The default mapping is h$1.f_4, which returns each item as it is.
     */
    l<k<? extends RecyclerView.e0>, k<? extends RecyclerView.e0>> a = h$1.f_4;

    final class a_2 {
        private a_2() {
        }

        public a_2(f.t.d.g_2 marker) {
            this();
        }
    }
}
