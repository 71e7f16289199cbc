package com.mikepenz.fastadapter.s;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.k;

import java.util.ArrayList;
import java.util.List;

public class d_2<Item extends k<? extends RecyclerView.ViewHolder>> extends c_2<Item> {
    private List<Item> c;

    @Override // com.mikepenz.fastadapter.l
    public List<Item> c() {
        return this.c;
    }

    @Override // com.mikepenz.fastadapter.l
    public void a(List<? extends Item> items, int preItems) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        // The old size is read before addAll, so the range starts at the first new item plus
        // preItems: 5 old items, 2 pre-items and 3 added give X(7, 3).
        int oldSize = this.c.size();
        this.c.addAll(items);
        com.mikepenz.fastadapter.b_2<Item> f2 = f();
        if (f2 != null) {
            f2.X(oldSize + preItems, items.size());
        }
    }

    @Override // com.mikepenz.fastadapter.l
    public void b(List<? extends Item> items, int preItems, com.mikepenz.fastadapter.f_2 diffCallback) {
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
        com.mikepenz.fastadapter.b_2<Item> f2 = f();
        if (f2 != null) {
            // With no callback given, the default f_2.a is used, so the adapter still gets sizes.
            if (diffCallback == null) {
                diffCallback = com.mikepenz.fastadapter.f_2.a;
            }
            diffCallback.a(f2, newSize, oldSize, preItems);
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
    public void d(int preItems) {
        // The count is taken before clear; Y gets it together with the start position preItems.
        int removeSize = this.c.size();
        this.c.clear();
        com.mikepenz.fastadapter.b_2<Item> f2 = f();
        if (f2 != null) {
            f2.Y(preItems, removeSize);
        }
    }

    /**
     * The given list is kept, not copied, so changes made here show in the caller's list.
     */
    public d_2(List<Item> _items) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_items, "_items");
        this.c = _items;
    }

    public d_2(List list, int i, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // When bit 0 of i is set, the list argument is ignored and an empty ArrayList is used.
        this((i & 1) != 0 ? new ArrayList() : list);
    }
}
