/*
 * Checks that loadAndForward calls its consumer exactly once, synchronously, and passes null as
 * the data.
 */
package com.renvetra.heightmapmaker.presenter;

import static org.junit.Assert.assertEquals;

import com.renvetra.heightmapmaker.model.HeightmapData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ModelPresenterTest {

    @Test
    public void loadAndForwardHandsNullToTheConsumerAtOnce() {
        List<HeightmapData> received = new ArrayList<>();
        new ModelPresenter(received::add).loadAndForward();
        assertEquals(1, received.size());
        assertEquals(null, received.get(0));
    }
}
