/*
 * Keeps the adapter that item-list subclasses report changes to, next to an active flag that
 * starts true; while the flag is false, getFastAdapter returns null, so subclasses that check for
 * null send no change notices.
 */
package com.mikepenz.fastadapter.s;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.l;

public abstract class DefaultItemList<Item extends IItem<? extends RecyclerView.ViewHolder>> implements l<Item> {
    private FastAdapter<Item> fastAdapter;
    private boolean active = true;

    public boolean getActive() {
        return this.active;
    }

    /**
     * Returns null while getActive() is false, even if an adapter was set through setFastAdapter.
     */
    public final FastAdapter<Item> getFastAdapter() {
        if (getActive()) {
            return this.fastAdapter;
        }
        return null;
    }

    /**
     * Stores the adapter as given; passing null detaches it, and getFastAdapter then returns null
     * even while the list is active.
     */
    public final void setFastAdapter(FastAdapter<Item> adapter) {
        this.fastAdapter = adapter;
    }
}
