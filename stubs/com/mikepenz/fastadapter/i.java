/*
 * Stand-in for FastAdapter's core as the files in com.mikepenz.fastadapter.s call it (the served
 * FastAdapter names these types otherwise): only the members those files use.
 */
package com.mikepenz.fastadapter;

import java.util.List;

/** Hands out identifiers: a for a list, b for one new value, c for an item. */
public interface i<Identifiable extends j> {
    List<Identifiable> a(List<? extends Identifiable> identifiables);

    long b(Identifiable identifiable);

    Identifiable c(Identifiable identifiable);
}
