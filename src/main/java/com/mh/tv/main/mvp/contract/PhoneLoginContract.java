/*
 * Handles phone account flows: the model requests a captcha, and logs in, registers or resets a
 * password using the same AccountCommonRequest type. All three of those calls yield a
 * PhoneLoginResponse, while the captcha request yields a plain BaseResponse. The view shows a
 * captcha message and is told when login starts, succeeds or fails.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.tv.main.mvp.ui.bean.request.AccountCommonRequest;
import com.mh.tv.main.mvp.ui.bean.request.CaptchaRequest;
import com.mh.tv.main.mvp.ui.bean.response.BaseResponse;
import com.mh.tv.main.mvp.ui.bean.response.PhoneLoginResponse;

import io.reactivex.Observable;

public interface PhoneLoginContract {
    interface PhoneLoginView extends IView {
        void showCaptchaMessage(String message);
        void onLoginStart();
        void onLoginSuccess();
        void onLoginFailed();
    }

    interface PhoneLoginModel2 extends IModel {
        Observable<BaseResponse> requestCaptcha(CaptchaRequest request);
        Observable<PhoneLoginResponse> loginByPhone(AccountCommonRequest request);
        Observable<PhoneLoginResponse> registerByPhone(AccountCommonRequest request);
        Observable<PhoneLoginResponse> resetPassword(AccountCommonRequest request);
    }
}
