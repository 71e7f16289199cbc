package com.mikepenz.fastadapter.s;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapterNotifier;
import com.mikepenz.fastadapter.IItem;

import java.util.ArrayList;
import java.util.List;

public class DefaultItemListImpl<Item extends IItem<? extends RecyclerView.ViewHolder>> extends DefaultItemList<Item> {
    private List<Item> c;

    @Override // com.mikepenz.fastadapter.l
    public List<Item> getItems() {
        return this.c;
    }

    @Override // com.mikepenz.fastadapter.l
    public void addAll(List<? extends Item> items, int preItems) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        // The old size is read before addAll, so the range starts at the first new item plus
        // preItems: 5 old items, 2 pre-items and 3 added insert the range (7, 3).
        int oldSize = this.c.size();
        this.c.addAll(items);
        FastAdapter<Item> f2 = getFastAdapter();
        if (f2 != null) {
            f2.notifyAdapterItemRangeInserted(oldSize + preItems, items.size());
        }
    }

    @Override // com.mikepenz.fastadapter.l
    public void set(List<? extends Item> items, int preItems, IAdapterNotifier diffCallback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        int newSize = items.size();
        int oldSize = this.c.size();
        List<Item> list = this.c;
        // If the backing list itself is passed, clear and addAll are skipped; clearing first would
        // empty the source before it is copied.
        if (!(items == list)) {
            if (!list.isEmpty()) {
                this.c.clear();
            }
            this.c.addAll(items);
        }
        FastAdapter<Item> f2 = getFastAdapter();
        if (f2 != null) {
            // With no callback given, IAdapterNotifier.DEFAULT is used, so the adapter gets sizes.
            if (diffCallback == null) {
                diffCallback = IAdapterNotifier.DEFAULT;
            }
            diffCallback.notify(f2, newSize, oldSize, preItems);
        }
    }

    @Override // com.mikepenz.fastadapter.l
    public Item get(int position) {
        return this.c.get(position);
    }

    @Override // com.mikepenz.fastadapter.l
    public int size() {
        return this.c.size();
    }

    @Override // com.mikepenz.fastadapter.l
    public void clear(int preItems) {
        // The count is taken before clear; the removed range starts at preItems.
        int removeSize = this.c.size();
        this.c.clear();
        FastAdapter<Item> f2 = getFastAdapter();
        if (f2 != null) {
            f2.notifyAdapterItemRangeRemoved(preItems, removeSize);
        }
    }

    /**
     * The given list is kept, not copied, so changes made here show in the caller's list.
     */
    public DefaultItemListImpl(List<Item> _items) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_items, "_items");
        this.c = _items;
    }

    public DefaultItemListImpl(List list, int i, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // When bit 0 of i is set, the list argument is ignored and an empty ArrayList is used.
        this((i & 1) != 0 ? new ArrayList() : list);
    }
}
