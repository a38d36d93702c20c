/*
 * Loads the hot TV list through HotTvModel and reports to HotTvView. A loading indicator brackets
 * the request, a non-empty list goes to showHotTvList, and every other outcome ends in a toast.
 * Fields are injected after construction and cleared in onDestroy.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.contract.HotTvContract;
import com.mh.tv.main.mvp.ui.bean.response.HotTvResultResponse;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class HotPresenter extends BasePresenter<HotTvContract.HotTvModel, HotTvContract.HotTvView> {

        @Inject
        RxErrorHandler errorHandler;
        @Inject
        Application application;
        @Inject
        ImageLoader imageLoader;
        @Inject
        AppManager appManager;


        @Inject
        public HotPresenter(HotTvContract.HotTvModel model, HotTvContract.HotTvView rootView) {
                super(model, rootView);
        }


        /**
         * Shows loading first; the indicator is hidden both in the result handler and in onError,
         * so each finished request hides it once. Nothing stops overlapping calls: each call
         * starts its own request and its own show and hide pair.
         */
        public void loadHot() {
                mRootView.showLoading();
                mModel.loadHotTvList()
                        .compose(a(application, mRootView))
                        .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                                @Override
                                public void onNext(Object model) {
                                        HotTvResultResponse response = (HotTvResultResponse)model;
                                        handleHotTv(response);
                                }

                                public void handleHotTv(HotTvResultResponse response) {
                                        mRootView.hideLoading();
                                        if (response.isSuccess()) {
                                                if(response.getData() != null && response.getData().size() > 0) {
                                                        mRootView.showHotTvList(response.getData());
                                                } else {
                                                        mRootView.showToast(application.getString(R.string.nodata));
                                                }
                                        } else {
                                                mRootView.showToast(response.getDescription());
                                        }
                                }

                                // After the base error handling, any error toasts the same fixed
                                // connection text.
                                @Override
                                public void onError(Throwable e) {
                                        super.onError(e);
                                        mRootView.hideLoading();
                                        mRootView.showToast("网络连接异常");
                                }
                        });
        }


        /**
         * Base cleanup runs before the injected fields are cleared.
         */
        @Override
        public void onDestroy() {
                super.onDestroy();
                errorHandler = null;
                appManager = null;
                imageLoader = null;
                application = null;
        }
}
