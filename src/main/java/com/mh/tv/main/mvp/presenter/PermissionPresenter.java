/*
 * Presenter built by injection with an ExtraModelContract model and view. It declares no requests
 * of its own, only holding the injected error handler, application, image loader and app manager
 * and setting them to null after the base onDestroy has run.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.tv.main.mvp.contract.ExtraModelContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class PermissionPresenter extends BasePresenter<ExtraModelContract.ExtraModel, ExtraModelContract.ExtraView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public PermissionPresenter(ExtraModelContract.ExtraModel model, ExtraModelContract.ExtraView rootView) {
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
