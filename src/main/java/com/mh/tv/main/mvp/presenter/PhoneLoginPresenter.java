/*
 * Drives a phone sign-in screen: each public method sends one request through the injected model
 * and turns the single response into view callbacks. The three sign-in methods share identical
 * response handling and differ only in the model call they make (loginByPhone, registerByPhone,
 * resetPassword). A successful result with data writes the login flag, user info, tokens and uid
 * before the view is told. sendCaptcha reports through its own pair of view callbacks. Transport
 * errors are first passed to the injected RxErrorHandler through the base subscriber, and the
 * presenter then adds its own message to the view.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.DataHelper;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.contract.PhoneLoginContract;
import com.mh.tv.main.mvp.ui.bean.request.AccountCommonRequest;
import com.mh.tv.main.mvp.ui.bean.request.CaptchaRequest;
import com.mh.tv.main.mvp.ui.bean.response.BaseResponse;
import com.mh.tv.main.mvp.ui.bean.response.MyPageResponse;
import com.mh.tv.main.mvp.ui.bean.response.PhoneLoginResponse;
import com.mh.tv.main.utility.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class PhoneLoginPresenter extends BasePresenter<PhoneLoginContract.PhoneLoginModel2, PhoneLoginContract.PhoneLoginView> {
    /**
     * These four fields are filled by field injection after the constructor runs, and onDestroy
     * sets every one of them to null.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public PhoneLoginPresenter(PhoneLoginContract.PhoneLoginModel2 model, PhoneLoginContract.PhoneLoginView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, while the injected references are still set; only after it
        // returns are they dropped.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void loginWithPassword(AccountCommonRequest accountCommonRequest) {
        Observable<PhoneLoginResponse> observable = mModel.loginByPhone(accountCommonRequest);
        // Each handler below sees exactly one response; super.onError in the error branch is what
        // hands the Throwable to errorHandler before the view message is shown.
        observable.compose(b(application, mRootView)).subscribe(new ErrorHandleSubscriber<PhoneLoginResponse>(errorHandler) {
            @Override
            public void onNext(PhoneLoginResponse phoneLoginResponse) {
                handleLoginResponse(phoneLoginResponse);

            }

            public void handleLoginResponse(PhoneLoginResponse phoneLoginResponse) {
                // There are three outcomes: success with data signs the user in, success with null
                // data ends with no view call at all, and failure shows the server's description
                // through showCaptchaMessage.
                if (phoneLoginResponse.isSuccess()) {
                    if (phoneLoginResponse.getData() != null) {
                        MyPageResponse data1 = phoneLoginResponse.getData();
                        // The preference flag and all AppConfig values are written before
                        // onLoginStart, so whatever the view does next can already read the
                        // signed-in state and tokens.
                        DataHelper.setBooleanSF(application, AppConfig.ConfigKeys.keyIsLogin, true);
                        AppConfig.setUserInfo(data1.getUserDetail());
                        AppConfig.setAuthToken(application.getBaseContext(), data1.getUserDetail().getToken());
                        AppConfig.setUid(application.getBaseContext(), data1.getUserDetail().getUserId());
                        AppConfig.setClientToken(application, data1.getUserDetail().getLoginToken());
                        mRootView.onLoginStart();

                    }
                } else {
                    mRootView.showCaptchaMessage(phoneLoginResponse.getDescription());
                }
            }

            @Override
            public void onError(@NonNull Throwable t) {
                super.onError(t);
                // This text is shown for any Throwable, not only timeouts, after the error handler
                // has received it.
                mRootView.showCaptchaMessage("网络请求超时");
            }
        });

    }

    public void loginWithCaptcha(AccountCommonRequest accountCommonRequest) {
        // Sends through the model's registerByPhone; the handling below is the same as in
        // loginWithPassword.
        Observable<PhoneLoginResponse> observable = mModel.registerByPhone(accountCommonRequest);
        observable.compose(b(application, mRootView)).subscribe(new ErrorHandleSubscriber<PhoneLoginResponse>(errorHandler) {

            @Override
            public void onNext(PhoneLoginResponse phoneLoginResponse) {
                handleLoginResponse(phoneLoginResponse);
            }

            public void handleLoginResponse(PhoneLoginResponse phoneLoginResponse) {
                if (phoneLoginResponse.isSuccess()) {
                    if (phoneLoginResponse.getData() != null) {
                        MyPageResponse data = phoneLoginResponse.getData();
                        // The same five writes, in the same order, as the password path, followed
                        // by onLoginStart.
                        DataHelper.setBooleanSF(application, AppConfig.ConfigKeys.keyIsLogin, true);
                        AppConfig.setUserInfo(data.getUserDetail());
                        AppConfig.setAuthToken(application.getBaseContext(), data.getUserDetail().getToken());
                        AppConfig.setUid(application.getBaseContext(), data.getUserDetail().getUserId());
                        AppConfig.setClientToken(application, data.getUserDetail().getLoginToken());
                        mRootView.onLoginStart();
                    }
                } else {
                    mRootView.showCaptchaMessage(phoneLoginResponse.getDescription());
                }
            }

            @Override
            public void onError(@NonNull Throwable t) {
                super.onError(t);
                // As in the password path, every transport error ends with the same fixed message.
                mRootView.showCaptchaMessage("网络请求超时");
            }
        });

    }

    /**
     * Requests a verification code. A successful result ends in onLoginSuccess; a failed result
     * and a transport error reach onLoginFailed.
     */
    public void sendCaptcha(CaptchaRequest captchaRequest) {
        mModel.requestCaptcha(captchaRequest).compose(b(application, mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                handleCaptchaResponse(baseResponse);
            }

            public void handleCaptchaResponse(BaseResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    // Unlike the sign-in paths, both failures and transport errors here use
                    // showMessage and also call onLoginFailed, so the view hears back on every
                    // outcome.
                    ToastUtils.show(application.getBaseContext(), "验证码已发送");
                    mRootView.onLoginSuccess();
                } else {
                    mRootView.showMessage(baseResponse.getDescription());
                    mRootView.onLoginFailed();
                }
            }

            @Override
            public void onError(@NonNull Throwable t) {
                super.onError(t);
                mRootView.showMessage("网络请求超时");
                mRootView.onLoginFailed();
            }
        });

    }

    public void loginWithThirdParty(AccountCommonRequest accountCommonRequest) {

        // Sends through the model's resetPassword; the response handling matches the other two
        // sign-in methods, including the silent case of success with null data.
        Observable<PhoneLoginResponse> observable = mModel.resetPassword(accountCommonRequest);
        observable.compose(b(application, mRootView)).subscribe(new ErrorHandleSubscriber<PhoneLoginResponse>(errorHandler) {
            @Override
            public void onNext(PhoneLoginResponse phoneLoginResponse) {
                handleLoginResponse(phoneLoginResponse);
            }

            public void handleLoginResponse(PhoneLoginResponse phoneLoginResponse) {
                if (phoneLoginResponse.isSuccess()) {
                    if (phoneLoginResponse.getData() != null) {
                        MyPageResponse data = phoneLoginResponse.getData();
                        DataHelper.setBooleanSF(application, AppConfig.ConfigKeys.keyIsLogin, true);
                        AppConfig.setUserInfo(data.getUserDetail());
                        AppConfig.setAuthToken(application.getBaseContext(), data.getUserDetail().getToken());
                        AppConfig.setUid(application.getBaseContext(), data.getUserDetail().getUserId());
                        AppConfig.setClientToken(application, data.getUserDetail().getLoginToken());
                        mRootView.onLoginStart();
                    }
                } else {
                    mRootView.showCaptchaMessage(phoneLoginResponse.getDescription());
                }
            }

            @Override
            public void onError(@NonNull Throwable t) {
                super.onError(t);
                mRootView.showCaptchaMessage("网络请求超时");
            }
        });

    }

}
