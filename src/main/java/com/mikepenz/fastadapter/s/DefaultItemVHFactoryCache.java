/*
 * Keeps one view holder factory per integer view type in a SparseArray. The first registration for
 * a type wins, and later registrations for that type are refused.
 */
package com.mikepenz.fastadapter.s;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.IItemVHFactory;
import com.mikepenz.fastadapter.n;

public final class DefaultItemVHFactoryCache<ItemVHFactory extends IItemVHFactory<? extends RecyclerView.ViewHolder>> implements n<ItemVHFactory> {
    private final SparseArray<ItemVHFactory> a = new SparseArray<>();

    @Override // com.mikepenz.fastadapter.n
    public boolean register(int type, ItemVHFactory item) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        // If the type already has a factory, register returns false and keeps the stored one, so a
        // second factory registered for type 3 is ignored.
        if (this.a.indexOfKey(type) >= 0) {
            return false;
        }
        this.a.put(type, item);
        return true;
    }

    @Override // com.mikepenz.fastadapter.n
    public boolean contains(int type) {
        // indexOfKey returns a negative value for absent keys, so this checks whether a key is
        // present rather than whether its value is null.
        return this.a.indexOfKey(type) >= 0;
    }

    @Override // com.mikepenz.fastadapter.n
    public ItemVHFactory get(int type) {
        // SparseArray gives null for an unregistered type, so callers should ask contains(type)
        // first.
        ItemVHFactory it = this.a.get(type);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "typeInstances.get(type)");
        return it;
    }
}
