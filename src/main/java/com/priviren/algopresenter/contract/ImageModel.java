/*
 * Declares heightmap generation plus saving and sharing of the result, each delivered once as an
 * RxJava Single.
 */
package com.priviren.algopresenter.contract;

import android.net.Uri;

import com.priviren.algopresenter.model.GenerateRequest;
import com.priviren.algopresenter.model.GenerateResult;

import io.reactivex.rxjava3.core.Single;

public interface ImageModel {

    Single<GenerateResult> generate(GenerateRequest request);

    Single<Uri> save();

    Single<Uri> share();
}
