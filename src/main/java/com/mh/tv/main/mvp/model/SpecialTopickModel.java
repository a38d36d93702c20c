/*
 * Serves the topic detail screen for TopicDetailContract: the topic detail, sign-out and the
 * current user's info. Each method makes one direct ApiService call with no caching, and the
 * injected Gson and Application are only released in onDestroy.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.contract.TopicDetailContract;
import com.mh.tv.main.mvp.ui.bean.response.HotTopicDetailResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.LoginOutBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserInfoBeanResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SpecialTopickModel extends BaseModel implements TopicDetailContract.TopicDetailModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public SpecialTopickModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }


    @Override
    public Observable<HotTopicDetailResultResponse> loadTopicDetail(int id) {
        // The topic id is forwarded unchanged; no range or existence check is made before the
        // request.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).hotTopicDetail(id);
    }

    /**
     * Sign-out sends the device uuid from AppConfig.deviceInfo, the same request PlayDetailModel
     * makes.
     */
    @Override
    public Observable<LoginOutBeanResponse> logout() {
        // AppConfig.deviceInfo must be set before this call, since getUuid is called on it without
        // a null check.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).signOut(AppConfig.deviceInfo.getUuid());
    }

    @Override
    public Observable<UserInfoBeanResponse> loadUserInfo() {
        // The request carries no arguments, so the user it reports on is decided outside this
        // method.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).userDetail();
    }
}
