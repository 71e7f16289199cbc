/*
 * Model source with nothing to load: it answers each request at once, inside load, by passing null
 * to the callback.
 */
package com.renvetra.heightmapmaker.source;

import com.renvetra.heightmapmaker.callback.Callback;
import com.renvetra.heightmapmaker.contract.ModelSource;
import com.renvetra.heightmapmaker.model.HeightmapData;

public class NullModelSource implements ModelSource {

    @Override
    public void load(Callback<HeightmapData> callback) {
        callback.onResult(null);
    }
}
