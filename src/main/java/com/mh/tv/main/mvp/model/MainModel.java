/*
 * Main-screen data calls: the channel list, plus the account calls for sign-out, user detail and
 * hot-TV permission. Every method fetches ApiService from the repository manager and returns its
 * Observable unchanged, so nothing is cached here.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.contract.ChannelAccountContract;
import com.mh.tv.main.mvp.ui.bean.response.ChannelBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.HotPermissonResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.LoginOutBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserInfoBeanResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

public class MainModel extends BaseModel implements ChannelAccountContract.ChannelAccountModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Clears the injected Gson and Application; no method here reads them.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<ChannelBeanResponse> loadChannels() {
        // The argument is always 0; callers cannot choose another value through this model.
        return mRepositoryManager.
                obtainRetrofitService(ApiService.class).channelList(0);
    }

    @Override
    public Observable<LoginOutBeanResponse> logoutAccount() {
        // AppConfig.getToken() is evaluated when logoutAccount() is called, so the token held at
        // that moment is the one sent.
        return mRepositoryManager.
                obtainRetrofitService(ApiService.class)
                .signOut(AppConfig.getToken());
    }

    @Override
    public Observable<UserInfoBeanResponse> loadAccountInfo() {
        return mRepositoryManager.
                obtainRetrofitService(ApiService.class)
                .userDetail();
    }

    @Override
    public Observable<HotPermissonResultResponse> loadAccountPermissions() {
        // The same tvHotAuth request as HotPermissionModel.loadPermissions.
        return mRepositoryManager.
                obtainRetrofitService(ApiService.class)
                .tvHotAuth();
    }
}
