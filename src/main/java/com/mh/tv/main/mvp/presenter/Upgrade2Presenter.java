/*
 * Holds a FallbackContract model and view plus four injected framework objects, and adds no
 * requests of its own; onDestroy releases the injected fields.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.tv.main.mvp.contract.FallbackContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class Upgrade2Presenter extends BasePresenter<FallbackContract.FallbackModel, FallbackContract.FallbackView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public Upgrade2Presenter(FallbackContract.FallbackModel model, FallbackContract.FallbackView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base class's teardown, so the destroyed presenter keeps no references
        // to these objects.
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }

}
