/*
 * Holds one immutable generation request: the image side length, a render type and optional source
 * parameters.
 */
package com.priviren.algopresenter.model;

import app.heightmap.source.contract.SourceParams;

public class GenerateRequest {

    private final int size;
    /**
     * In HeightMapImageModel, type 1 renders heat colours and any other value renders greyscale.
     */
    private final int type;
    private final SourceParams options;

    public GenerateRequest(int size, int type, SourceParams options) {
        this.size = size;
        this.type= type;
        this.options = options;
    }

    public int getType() {
        return type;
    }

    public SourceParams getOptions() {
        return options;
    }

    public int getSize() {
        return size;
    }
}
