/*
 * Stand-in for FastAdapter's core as the files in com.mikepenz.fastadapter.s call it (the served
 * FastAdapter names these types otherwise): only the members those files use.
 */
package com.mikepenz.fastadapter;

/** Tells an adapter that its items were replaced. */
public interface f_2 {
    /** The default: the old range went and the new range came. */
    f_2 a = (adapter, newSize, oldSize, preItems) -> {
        adapter.Y(preItems, oldSize);
        adapter.X(preItems, newSize);
    };

    void a(b_2<?> adapter, int newSize, int oldSize, int preItems);
}
