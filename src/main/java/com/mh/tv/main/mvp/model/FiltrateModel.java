/*
 * Account calls: signs out with the stored token and fetches the user detail, each returned as an
 * uncached Observable from ApiService.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.contract.AccountContract;
import com.mh.tv.main.mvp.ui.bean.response.LoginOutBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserInfoBeanResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

public class FiltrateModel extends BaseModel implements AccountContract.AccountModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public FiltrateModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<LoginOutBeanResponse> logout() {
        // AppConfig.getToken() is read when logout() is called, not at subscription, so a token
        // changed in between is not sent.
        return mRepositoryManager.
                obtainRetrofitService(ApiService.class)
                .signOut(AppConfig.getToken());
    }

    @Override
    public Observable<UserInfoBeanResponse> loadUserInfo() {
        // No argument is passed; the request carries no user id from this side.
        return mRepositoryManager.
                obtainRetrofitService(ApiService.class)
                .userDetail();
    }
}
