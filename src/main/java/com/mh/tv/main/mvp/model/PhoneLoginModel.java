/*
 * Builds the phone-account requests behind PhoneLoginContract: password sign-in, quick
 * registration, captcha sending and password reset. Each method copies fields from the request
 * bean into a fresh String map and passes it to one ApiService call, with no caching and no
 * client-side checks. The map keys are the server's field names and differ between calls.
 * Registration also reads the shared device info from AppConfig.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.contract.PhoneLoginContract;
import com.mh.tv.main.mvp.ui.bean.request.AccountCommonRequest;
import com.mh.tv.main.mvp.ui.bean.request.CaptchaRequest;
import com.mh.tv.main.mvp.ui.bean.response.BaseResponse;
import com.mh.tv.main.mvp.ui.bean.response.PhoneLoginResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 手机登录模块
 */

public class PhoneLoginModel extends BaseModel implements PhoneLoginContract.PhoneLoginModel2 {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public PhoneLoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<PhoneLoginResponse> loginByPhone(AccountCommonRequest request) {
        // Sign-in sends the country under "countryCode", while the other three calls use
        // "country"; the key must match this endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("password", request.getPassword());
        params.put("account", request.getAccount());
        params.put("countryCode", request.getCountry());
        return mRepositoryManager.obtainRetrofitService(ApiService.class).accountSignIn(params);
    }

    /**
     * Registration dereferences AppConfig.deviceInfo, so that object must be set before this call
     * or it throws a NullPointerException.
     */
    @Override
    public Observable<PhoneLoginResponse> registerByPhone(AccountCommonRequest request) {
        Map<String, String> params = new HashMap<>();
        params.put("code", request.getCode());
        params.put("phone", request.getPhone());
        params.put("country", request.getCountry());
        params.put("captcha", request.getCaptcha());
        params.put("model", request.getModel());
        //设备唯一ID
        params.put("uuid", AppConfig.deviceInfo.getUuid());
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fastSignIn(params);
    }

    @Override
    public Observable<BaseResponse> requestCaptcha(CaptchaRequest request) {
        Map<String, String> params = new HashMap<>();
        // The int type becomes its decimal string, for example 2 becomes "2", because the map
        // holds only Strings.
        params.put("type", request.getType() + "");
        params.put("account", request.getAccount());
        params.put("country", request.getCountry());
        return mRepositoryManager.obtainRetrofitService(ApiService.class).phoneCaptchaSend(params);
    }

    @Override
    public Observable<PhoneLoginResponse> resetPassword(AccountCommonRequest request) {
        // The reset request carries the captcha together with the new password, so requestCaptcha
        // must normally have run first for the same account and country.
        Map<String, String> params = new HashMap<>();
        params.put("account", request.getAccount());
        params.put("country", request.getCountry());
        params.put("captcha", request.getCaptcha());
        params.put("password", request.getPassword());
        return mRepositoryManager.obtainRetrofitService(ApiService.class).phonePasswordForgot(params);
    }
}
