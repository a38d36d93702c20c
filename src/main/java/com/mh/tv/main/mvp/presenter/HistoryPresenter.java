/*
 * Presenter for the history screen. Injection builds it from the contract's model and view and
 * passes both to the base presenter. It also field-injects the Application, the Rx error handler,
 * the app manager and the image loader. onDestroy nulls those four references after the base
 * presenter's own teardown has run.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.mh.tv.main.mvp.contract.HistoryContract;

public class HistoryPresenter extends BasePresenter<HistoryContract.IHistoryModel, HistoryContract.IHistoryView> {
    @Inject
    Application application;
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    AppManager appManager;
    @Inject
    ImageLoader imageLoader;

    @Inject
    public HistoryPresenter(HistoryContract.IHistoryModel model, HistoryContract.IHistoryView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
