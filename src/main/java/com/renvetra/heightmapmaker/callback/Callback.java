/*
 * One-method hook through which a producer hands back one result.
 */
package com.renvetra.heightmapmaker.callback;

public interface Callback<T> {
    void onResult(T result);
}
