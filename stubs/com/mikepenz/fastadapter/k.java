/*
 * Stand-in for FastAdapter's core as the files in com.mikepenz.fastadapter.s call it (the served
 * FastAdapter names these types otherwise): only the members those files use.
 */
package com.mikepenz.fastadapter;

import androidx.recyclerview.widget.RecyclerView;

/** An item shown through a view holder of type VH. */
public interface k<VH extends RecyclerView.ViewHolder> {
}
