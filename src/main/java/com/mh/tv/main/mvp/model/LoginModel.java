/*
 * Verification-code sign-in calls: requests a code for a mobile number, checks a code and loads
 * the user detail, each as an uncached Observable from ApiService.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.mvp.contract.VerificationCodeContract;
import com.mh.tv.main.mvp.ui.bean.response.CodeResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserInfoBeanResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

public class LoginModel extends BaseModel implements VerificationCodeContract.VerificationCodeModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
    @Override
    public Observable<CodeResultResponse> sendVerificationCode(String mobile) {
        // The number goes to the service as given; no format check is made here.
        return mRepositoryManager.
                obtainRetrofitService(ApiService.class)
                .signCode(mobile);
    }

    @Override
    public Observable<CodeResultResponse> verifyCode(String code) {
        // Only the code is sent; this call takes no mobile number.
        return mRepositoryManager.
                obtainRetrofitService(ApiService.class)
                .checkSignCode(code);
    }

    @Override
    public Observable<UserInfoBeanResponse> loadUserInfo() {
        // The same userDetail call as the other account models, with no argument.
        return mRepositoryManager.
                obtainRetrofitService(ApiService.class)
                .userDetail();
    }
}
