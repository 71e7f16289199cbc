package com.mikepenz.fastadapter.s;

import com.mikepenz.fastadapter.IIdentifyable;
import com.mikepenz.fastadapter.i;

import java.util.List;

/**
 * Gives each item a value from nextId only when it has none yet (-1), so items that already
 * have one keep it.
 */
public abstract class DefaultIdDistributor<Identifiable extends IIdentifyable> implements i<Identifiable> {
    @Override // com.mikepenz.fastadapter.i
    public List<Identifiable> checkIds(List<? extends Identifiable> identifiables) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(identifiables, "identifiables");
        int size = identifiables.size();
        for (int i = 0; i < size; i++) {
            checkId(identifiables.get(i));
        }
        // Returns the same list it was given, with its items changed in place.
        return (List<Identifiable>) (List) identifiables;
    }

    public Identifiable checkId(Identifiable identifiable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(identifiable, "identifiable");
        // Only items still holding -1 get a new value, so passing an item through twice leaves it
        // unchanged.
        if (identifiable.getIdentifier() == -1) {
            identifiable.setIdentifier(nextId(identifiable));
        }
        return identifiable;
    }
}
