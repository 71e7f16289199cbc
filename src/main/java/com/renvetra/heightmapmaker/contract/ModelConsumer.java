/*
 * Receiver that takes a finished heightmap model, which may be null.
 */
package com.renvetra.heightmapmaker.contract;

import com.renvetra.heightmapmaker.model.HeightmapData;

public interface ModelConsumer {
    void accept(HeightmapData model);
}
