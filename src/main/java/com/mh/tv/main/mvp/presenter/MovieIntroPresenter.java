/*
 * Presenter built by injection with a NoopContract model and view. It adds no requests, only
 * holding the injected error handler, application, image loader and app manager and setting them
 * to null after the base onDestroy.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.tv.main.mvp.contract.NoopContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MovieIntroPresenter extends BasePresenter<NoopContract.NoopModel, NoopContract.NoopView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public MovieIntroPresenter(NoopContract.NoopModel model, NoopContract.NoopView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

}
