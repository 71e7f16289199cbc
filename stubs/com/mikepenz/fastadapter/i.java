/*
 * Stand-in for FastAdapter's IIdDistributor as the files in com.mikepenz.fastadapter.s implement
 * it: the served FastAdapter, which AboutLibraries brings, declares more members than they
 * implement, and its own name is taken by the served type. Only the members those files use.
 */
package com.mikepenz.fastadapter;

import java.util.List;

/** Hands out identifiers: checkIds for a list, nextId for one new value, checkId for an item. */
public interface i<Identifiable extends IIdentifyable> {
    List<Identifiable> checkIds(List<? extends Identifiable> identifiables);

    long nextId(Identifiable identifiable);

    Identifiable checkId(Identifiable identifiable);
}
