/*
 * Supplier that delivers a heightmap model by calling the given callback instead of returning it.
 */
package com.renvetra.heightmapmaker.contract;

import com.renvetra.heightmapmaker.callback.Callback;
import com.renvetra.heightmapmaker.model.HeightmapData;

public interface ModelSource {
    void load(Callback<HeightmapData> callback);
}
