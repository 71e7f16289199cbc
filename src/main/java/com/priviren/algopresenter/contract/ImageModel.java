package com.priviren.algopresenter.contract;

import android.net.Uri;

import com.priviren.algopresenter.model.GenerateRequest;
import com.priviren.algopresenter.model.GenerateResult;

import d.a.a.b.b_2;

/**
 * save and share take no arguments and work on the most recently generated image.
 */
public interface ImageModel {

    b_2<GenerateResult> generate(GenerateRequest request);

    b_2<Uri> save();

    b_2<Uri> share();
}
