/*
 * Hands out identifiers from one shared counter that counts down, so every generated value is
 * negative.
 */
package com.mikepenz.fastadapter.s;

import com.mikepenz.fastadapter.IIdentifyable;

import java.util.concurrent.atomic.AtomicLong;

public final class DefaultIdDistributorImpl<Identifiable extends IIdentifyable> extends DefaultIdDistributor<Identifiable> {
    private final AtomicLong c = new AtomicLong(-2L);

    @Override // com.mikepenz.fastadapter.i
    public long nextId(Identifiable identifiable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(identifiable, "identifiable");
        // The counter starts at -2, so the first call returns -3, then -4, and so on; no call
        // returns -1.
        return this.c.decrementAndGet();
    }
}
