/*
 * Stand-in for FastAdapter's IItemList as the files in com.mikepenz.fastadapter.s implement it:
 * the served FastAdapter, which AboutLibraries brings, declares more members than they implement,
 * and its own name is taken by the served type. Only the members those files use.
 */
package com.mikepenz.fastadapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of items: getItems the items, addAll adds, set replaces (telling the adapter through a
 * notifier), clear clears; preItems is the adapter position of the first item.
 */
public interface l<Item extends IItem<? extends RecyclerView.ViewHolder>> {
    List<Item> getItems();

    void addAll(List<? extends Item> items, int preItems);

    void set(List<? extends Item> items, int preItems, IAdapterNotifier notifier);

    Item get(int position);

    int size();

    void clear(int preItems);
}
