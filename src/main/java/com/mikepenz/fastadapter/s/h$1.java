package com.mikepenz.fastadapter.s;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.k;

import f.t.c.l;
import f.t.d.j;

final class h$1 extends j<k<? extends RecyclerView.e0>> implements l<k<? extends RecyclerView.e0>, k<? extends RecyclerView.e0>> {
    public static final h$1 f_4 = new h$1();

    h$1() {
        super(1);
    }

    @Override // f.t.c.l
    public final k<? extends RecyclerView.e0> d(k<? extends RecyclerView.e0> it) {
        f.t.d.i.e(it, "it");
        return it;
    }
}
