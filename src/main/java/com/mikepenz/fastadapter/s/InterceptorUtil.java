/*
 * Supplies a default item-to-item mapping as a Kotlin Function1, for code that takes such a
 * function: DEFAULT maps each item to itself. The Companion class declares nothing beyond its two
 * constructors, and the static Companion field holds the one instance made here.
 */
package com.mikepenz.fastadapter.s;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.IItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public interface InterceptorUtil {
    public static final InterceptorUtil.Companion Companion = new InterceptorUtil.Companion(null);

    /**
     * The default mapping is DefaultInterceptor.INSTANCE, which returns each item as it is.
     */
    Function1<IItem<? extends RecyclerView.ViewHolder>, IItem<? extends RecyclerView.ViewHolder>> DEFAULT = DefaultInterceptor.INSTANCE;

    final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    final class DefaultInterceptor extends Lambda<IItem<? extends RecyclerView.ViewHolder>> implements Function1<IItem<? extends RecyclerView.ViewHolder>, IItem<? extends RecyclerView.ViewHolder>> {
        /**
         * One shared instance serves every caller, since the function keeps no state.
         */
        public static final DefaultInterceptor INSTANCE = new DefaultInterceptor();

        DefaultInterceptor() {
            // Lambda's constructor takes the function's arity, here one argument.
            super(1);
        }

        @Override // kotlin.jvm.functions.Function1
        public final IItem<? extends RecyclerView.ViewHolder> invoke(IItem<? extends RecyclerView.ViewHolder> it) {
            // A null item makes this check throw instead of being passed through.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
            return it;
        }
    }
}
