/*
 * Account and permission calls: signs out with the current token, fetches the user detail and
 * fetches the hot-TV permission result. Each method fetches ApiService from the repository manager
 * and returns its Observable as is, with no cache.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.contract.PermissionContract;
import com.mh.tv.main.mvp.ui.bean.response.HotPermissonResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.LoginOutBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserInfoBeanResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

public class HotPermissionModel extends BaseModel implements PermissionContract.PermissionModel2 {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public HotPermissionModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<LoginOutBeanResponse> logoutUser() {
        // The token is taken from AppConfig when logoutUser() is called, before anyone subscribes.
        return mRepositoryManager.
                obtainRetrofitService(ApiService.class)
                .signOut(AppConfig.getToken());
    }

    @Override
    public Observable<UserInfoBeanResponse> loadUserInfo() {
        return mRepositoryManager.
                obtainRetrofitService(ApiService.class)
                .userDetail();
    }

    @Override
    public Observable<HotPermissonResultResponse> loadPermissions() {
        // No user or token is passed in; the call carries no argument.
        return mRepositoryManager.
                obtainRetrofitService(ApiService.class)
                .tvHotAuth();
    }

    @Override
    public void onDestroy() {
        // Clears the injected fields, which no method here reads.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
