package com.priviren.algopresenter.presenter;

import app.heightmap.source.contract.HeightmapSource;

import com.priviren.algopresenter.contract.ImageModel;
import com.priviren.algopresenter.contract.ImagePresenter;
import com.priviren.algopresenter.contract.ImageView2;
import com.priviren.algopresenter.impl.HeightMapImageModel;
import com.priviren.algopresenter.model.GenerateRequest;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Runs the model's jobs and hands their results to the view. Share delivers the saved Uri to
 * showSaved, which offers it to other apps; save delivers it to showShared, the confirmation.
 */
public class ImagePresenterImpl implements ImagePresenter {

    private final ImageView2 view;
    private final ImageModel model;
    private final CompositeDisposable running = new CompositeDisposable();

    public ImagePresenterImpl(ImageView2 view, HeightmapSource source) {
        this.view = view;
        this.model = new HeightMapImageModel(view.getContext(), source);
    }

    @Override
    public void generate(GenerateRequest options) {
        running.add(model.generate(options).subscribe(view::showResult, view::showError));
    }

    @Override
    public void save() {
        running.add(model.save().subscribe(view::showShared, view::showSaveError));
    }

    @Override
    public void share() {
        running.add(model.share().subscribe(view::showSaved, view::showSaveError));
    }

    /**
     * Drops what is still running; the presenter takes new jobs afterwards.
     */
    @Override
    public void release() {
        running.clear();
    }
}
