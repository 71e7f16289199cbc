/*
 * Stand-in for FastAdapter's core as the files in com.mikepenz.fastadapter.s call it (the served
 * FastAdapter names these types otherwise): only the members those files use.
 */
package com.mikepenz.fastadapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of items: c the items, a adds, b replaces (telling the adapter through a notifier), d
 * clears; preItems is the adapter position of the first item.
 */
public interface l<Item extends k<? extends RecyclerView.ViewHolder>> {
    List<Item> c();

    void a(List<? extends Item> items, int preItems);

    void b(List<? extends Item> items, int preItems, f_2 notifier);

    Item get(int position);

    int size();

    void d(int preItems);
}
