package com.mikepenz.fastadapter.s;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.k;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class h$1 extends Lambda<k<? extends RecyclerView.ViewHolder>> implements Function1<k<? extends RecyclerView.ViewHolder>, k<? extends RecyclerView.ViewHolder>> {
    public static final h$1 f_4 = new h$1();

    h$1() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final k<? extends RecyclerView.ViewHolder> invoke(k<? extends RecyclerView.ViewHolder> it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }
}
