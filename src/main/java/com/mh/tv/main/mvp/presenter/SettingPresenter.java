/*
 * Fetches channel information on each loadChannels call. The view then gets either the channel
 * status with its URL or a request to refresh its channels.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.tv.main.mvp.contract.ChannelContract;
import com.mh.tv.main.mvp.ui.bean.response.ChannelBeanResponse;
import com.mh.tv.main.utility.StringUtils;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SettingPresenter extends BasePresenter<ChannelContract.ChannelModel,ChannelContract.ChannelView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    int pendingCount=0;
    @Inject
    public SettingPresenter(ChannelContract.ChannelModel topicModel, ChannelContract.ChannelView topicView) {
        super(topicModel, topicView);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
    public void loadChannels(){
        // There is no onError override, so errors go only to the injected RxErrorHandler through
        // the base subscriber, and the view gets neither call.
        mModel.loadChannels()
                .compose(a(application,mRootView))
                .subscribe(new ErrorHandleSubscriber<ChannelBeanResponse>(errorHandler){
                    @Override
                    public void onNext(ChannelBeanResponse response) {
                        handleResponse(response);
                    }
                    public void  handleResponse(ChannelBeanResponse response){
                        // The && short-circuits, so getData() is read only for a successful
                        // response. A success with a null or empty URL takes the refresh branch,
                        // the same as a failure.
                        if (response.isSuccess() && !TextUtils.isEmpty(response.getData().getUrl())) {
                            // The description passes through StringUtils.safeString before it
                            // reaches the view, together with the update flag and the URL.
                            mRootView.showChannelStatus(response.getData().isUpdate(), StringUtils.safeString(response.getData().getDesc()), response.getData().getUrl());
                        } else {
                            mRootView.refreshChannels();
                        }
                    }
                });
    }
}
