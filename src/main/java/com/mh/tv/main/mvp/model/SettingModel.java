/*
 * Loads the channel list for ChannelContract with one direct ApiService call and no caching; the
 * injected fields are only released in onDestroy.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.mvp.contract.ChannelContract;
import com.mh.tv.main.mvp.ui.bean.response.ChannelBeanResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SettingModel extends BaseModel implements ChannelContract.ChannelModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public SettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<ChannelBeanResponse> loadChannels() {
        // The argument 0 is fixed on every call, so callers cannot ask channelList for any other
        // value.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).channelList(0);
    }

}
