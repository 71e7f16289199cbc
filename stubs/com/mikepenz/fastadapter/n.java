/*
 * Stand-in for FastAdapter's core as the files in com.mikepenz.fastadapter.s call it (the served
 * FastAdapter names these types otherwise): only the members those files use.
 */
package com.mikepenz.fastadapter;

import androidx.recyclerview.widget.RecyclerView;

/** Keeps one view-holder factory per item type: a registers, b asks, get returns it. */
public interface n<ItemVHFactory extends m<? extends RecyclerView.ViewHolder>> {
    boolean a(int type, ItemVHFactory item);

    boolean b(int type);

    ItemVHFactory get(int type);
}
