/*
 * Declares the callbacks a view receives for results, errors, saved or shared image URIs and
 * messages, plus its Context.
 */
package com.priviren.algopresenter.contract;

import android.content.Context;
import android.net.Uri;

import com.priviren.algopresenter.model.GenerateResult;

public interface ImageView2 {
    void showResult(GenerateResult result);

    void showError(Throwable error);

    void showSaved(Uri imageUri);

    void showSaveError(Throwable error);

    void showShared(Uri imageUri);

    void showMessage(String message);

    Context getContext();
}
