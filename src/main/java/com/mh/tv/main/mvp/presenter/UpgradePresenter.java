/*
 * Binds a PlaceholderContract model and view to the base presenter and carries four injected
 * framework objects, defining no requests of its own.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.tv.main.mvp.contract.PlaceholderContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class UpgradePresenter extends BasePresenter<PlaceholderContract.PlaceholderModel, PlaceholderContract.PlaceholderView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public UpgradePresenter(PlaceholderContract.PlaceholderModel model, PlaceholderContract.PlaceholderView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set to null only after super.onDestroy runs, so the destroyed presenter no longer
        // references the handler, AppManager, ImageLoader or Application.
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }


}
