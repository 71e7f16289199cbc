/*
 * Stand-in for FastAdapter's IItemVHFactoryCache as the files in com.mikepenz.fastadapter.s
 * implement it: the served FastAdapter, which AboutLibraries brings, declares more members than
 * they implement, and its own name is taken by the served type. Only the members those files use.
 */
package com.mikepenz.fastadapter;

import androidx.recyclerview.widget.RecyclerView;

/** Keeps one view-holder factory per item type: register, contains, get. */
public interface n<ItemVHFactory extends IItemVHFactory<? extends RecyclerView.ViewHolder>> {
    boolean register(int type, ItemVHFactory item);

    boolean contains(int type);

    ItemVHFactory get(int type);
}
