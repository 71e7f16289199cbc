package com.mikepenz.fastadapter.s;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.k;
import com.mikepenz.fastadapter.l;

public abstract class c_2<Item extends k<? extends RecyclerView.ViewHolder>> implements l<Item> {
    private com.mikepenz.fastadapter.b_2<Item> a;
    private boolean b = true;

    public boolean e() {
        return this.b;
    }

    /**
     * Returns null while e() is false, even if an adapter was set through g.
     */
    public final com.mikepenz.fastadapter.b_2<Item> f() {
        if (e()) {
            return this.a;
        }
        return null;
    }

    public final void g(com.mikepenz.fastadapter.b_2<Item> adapter) {
        this.a = adapter;
    }
}
