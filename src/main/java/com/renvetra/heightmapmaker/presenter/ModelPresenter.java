/*
 * Connects a model source to a consumer: loadAndForward asks the source to load and passes
 * whatever the callback receives straight on to the consumer.
 */
package com.renvetra.heightmapmaker.presenter;

import com.renvetra.heightmapmaker.callback.Callback;
import com.renvetra.heightmapmaker.contract.ModelConsumer;
import com.renvetra.heightmapmaker.contract.ModelSource;
import com.renvetra.heightmapmaker.model.HeightmapData;
import com.renvetra.heightmapmaker.source.NullModelSource;

public class ModelPresenter {

    private final ModelSource source;
    private final ModelConsumer consumer;

    public ModelPresenter(ModelConsumer consumer) {
        this.consumer = consumer;
        // The source is fixed here, so every load hands null to the consumer, within the same
        // call.
        source = new NullModelSource();
    }

    public void loadAndForward() {
        source.load(new Callback<HeightmapData>() {
            @Override
            public void onResult(HeightmapData result) {
                consumer.accept(result);
            }
        });
    }
}
