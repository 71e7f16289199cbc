/*
 * Stand-in for FastAdapter's core as the files in com.mikepenz.fastadapter.s call it (the served
 * FastAdapter names these types otherwise): only the members those files use.
 */
package com.mikepenz.fastadapter;

import androidx.recyclerview.widget.RecyclerView;

/** The adapter: X tells it an item range was inserted, Y that one was removed. */
public abstract class b_2<Item extends k<? extends RecyclerView.ViewHolder>>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public void X(int position, int itemCount) {
        notifyItemRangeInserted(position, itemCount);
    }

    public void Y(int position, int itemCount) {
        notifyItemRangeRemoved(position, itemCount);
    }
}
