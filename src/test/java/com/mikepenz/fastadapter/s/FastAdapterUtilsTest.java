/*
 * Exercises the fastadapter helpers in this package under Robolectric: the id distributor, the
 * item list that notifies an adapter, the view-holder factory cache and the default interceptor.
 * The item-list test registers an observer that records each range notice as a short string. One
 * list assertion at the end then checks the order and numbers of every notice together.
 */
package com.mikepenz.fastadapter.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItemVHFactory;
import com.mikepenz.fastadapter.items.BaseItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FastAdapterUtilsTest {

    /**
     * A minimal item whose identifier is set on construction; every instance reports view type 0.
     */
    private static class Item extends BaseItem<RecyclerView.ViewHolder> {
        Item(long id) {
            setIdentifier(id);
        }

        @Override
        public int getType() {
            return 0;
        }
    }

    @Test
    public void idDistributorNumbersOnlyItemsWithoutAnId() {
        // -1 marks an item with no id. The two such items must get -3 and -4 in list order, while
        // 7 stays as it is.
        List<Item> items = Arrays.asList(new Item(-1), new Item(7), new Item(-1));
        // assertSame requires the very list object back, not a copy.
        assertSame(items, new DefaultIdDistributorImpl<Item>().checkIds(items));
        assertEquals(-3, items.get(0).getIdentifier());
        assertEquals(7, items.get(1).getIdentifier());
        assertEquals(-4, items.get(2).getIdentifier());
    }

    @Test
    public void itemListKeepsItsItemsAndTellsTheAdapterTheRanges() {
        // Each notice is recorded as + for inserted, ~ for changed or - for removed, followed by
        // its start and count.
        List<String> told = new ArrayList<>();
        FastAdapter<Item> adapter = new FastAdapter<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told.add("+" + start + "," + count);
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                told.add("~" + start + "," + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                told.add("-" + start + "," + count);
            }
        });
        // The items go into a mutable ArrayList because the item list keeps and changes the list
        // it is given, and Arrays.asList has a fixed size.
        DefaultItemListImpl<Item> list = new DefaultItemListImpl<>(new ArrayList<>(Arrays.asList(new Item(1), new Item(2), new Item(3), new Item(4), new Item(5))));
        list.setFastAdapter(adapter);

        // 5 items exist, 2 pre-items are given and 3 are added, so the expected notice is +7,3.
        list.addAll(Arrays.asList(new Item(6), new Item(7), new Item(8)), 2);
        assertEquals(8, list.size());
        Item kept = list.get(0);
        // Passing the backing list itself must not empty it; the test expects a change notice of 8
        // items starting at position 2.
        list.set(list.getItems(), 2, null);
        assertSame(kept, list.get(0));
        assertEquals(8, list.size());
        // Going from 8 items to 1 is expected to give a change of 1 item at 2, then a removal of
        // the other 7 starting at 3.
        list.set(Arrays.asList(new Item(9)), 2, null);
        assertEquals(9, list.get(0).getIdentifier());
        // Clearing the one remaining item reports the removal of 1 item, starting at preItems 2.
        list.clear(2);
        assertEquals(0, list.size());
        assertEquals(Arrays.asList("+7,3", "~2,8", "~2,1", "-3,7", "-2,1"), told);
    }

    @Test
    public void typeCacheKeepsTheFirstFactoryOfAType() {
        DefaultItemVHFactoryCache<IItemVHFactory<RecyclerView.ViewHolder>> cache = new DefaultItemVHFactoryCache<>();
        // The factories return null views; only the identity of each factory matters here.
        IItemVHFactory<RecyclerView.ViewHolder> first = parent -> null;
        assertTrue(cache.register(1, first));
        // A second factory for type 1 is refused, and the first one stays stored.
        assertFalse(cache.register(1, parent -> null));
        assertSame(first, cache.get(1));
        assertTrue(cache.contains(1));
        assertFalse(cache.contains(2));
    }

    @Test
    public void defaultInterceptorReturnsTheItemItself() {
        Item item = new Item(1);
        // The default mapping must return the same item instance.
        assertSame(item, InterceptorUtil.DEFAULT.invoke(item));
    }
}
