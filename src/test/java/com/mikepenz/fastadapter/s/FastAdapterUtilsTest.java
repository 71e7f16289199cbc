package com.mikepenz.fastadapter.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.j;
import com.mikepenz.fastadapter.k;
import com.mikepenz.fastadapter.m;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FastAdapterUtilsTest {

    private static class Item implements j, k<RecyclerView.ViewHolder> {
        long id;

        Item(long id) {
            this.id = id;
        }

        @Override
        public long d() {
            return id;
        }

        @Override
        public void a(long identifier) {
            id = identifier;
        }
    }

    @Test
    public void idDistributorNumbersOnlyItemsWithoutAnId() {
        List<Item> items = Arrays.asList(new Item(-1), new Item(7), new Item(-1));
        assertSame(items, new b_2<Item>().a(items));
        assertEquals(-3, items.get(0).id);
        assertEquals(7, items.get(1).id);
        assertEquals(-4, items.get(2).id);
    }

    @Test
    public void itemListKeepsItsItemsAndTellsTheAdapterTheRanges() {
        List<String> told = new ArrayList<>();
        com.mikepenz.fastadapter.b_2<Item> adapter = new com.mikepenz.fastadapter.b_2<Item>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        };
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told.add("+" + start + "," + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                told.add("-" + start + "," + count);
            }
        });
        d_2<Item> list = new d_2<>(new ArrayList<>(Arrays.asList(new Item(1), new Item(2), new Item(3), new Item(4), new Item(5))));
        list.g(adapter);

        list.a(Arrays.asList(new Item(6), new Item(7), new Item(8)), 2);
        assertEquals(8, list.size());
        Item kept = list.get(0);
        list.b(list.c(), 2, null);
        assertSame(kept, list.get(0));
        assertEquals(8, list.size());
        list.b(Arrays.asList(new Item(9)), 2, null);
        assertEquals(9, list.get(0).id);
        list.d(2);
        assertEquals(0, list.size());
        assertEquals(Arrays.asList("+7,3", "-2,8", "+2,8", "-2,8", "+2,1", "-2,1"), told);
    }

    @Test
    public void typeCacheKeepsTheFirstFactoryOfAType() {
        e_2<m<RecyclerView.ViewHolder>> cache = new e_2<>();
        m<RecyclerView.ViewHolder> first = new m<RecyclerView.ViewHolder>() { };
        assertTrue(cache.a(1, first));
        assertFalse(cache.a(1, new m<RecyclerView.ViewHolder>() { }));
        assertSame(first, cache.get(1));
        assertTrue(cache.b(1));
        assertFalse(cache.b(2));
    }

    @Test
    public void defaultInterceptorReturnsTheItemItself() {
        Item item = new Item(1);
        assertSame(item, h.a.invoke(item));
    }
}
