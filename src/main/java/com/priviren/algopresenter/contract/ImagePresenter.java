/*
 * Declares the actions a view can request: generate, save, share and release.
 */
package com.priviren.algopresenter.contract;

import com.priviren.algopresenter.model.GenerateRequest;

public interface ImagePresenter {

    void generate(GenerateRequest options);

    void save();

    void share();

    void release();

}
