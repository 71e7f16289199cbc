/*
 * Stand-in for FastAdapter's core as the files in com.mikepenz.fastadapter.s call it (the served
 * FastAdapter names these types otherwise): only the members those files use.
 */
package com.mikepenz.fastadapter;

/** Something with an identifier: d reads it, a sets it; -1 means none yet. */
public interface j {
    long d();

    void a(long identifier);
}
