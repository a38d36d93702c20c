/*
 * requestCode sends codeSafe and stores the returned code, then starts login, which verifies that
 * code once. A verify result with a positive uid marks the user logged in, stores the auth token
 * and uid, and chains into loadUserInfo, whose success calls onCodeCountdownStart. A verify result
 * without a positive uid calls onCodeCountdownEnd unless setDismissed(true) was called. The fields
 * code, loginRunning and dismissed are shared across the three request chains.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.RxLifecycleUtils;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.contract.VerificationCodeContract;
import com.mh.tv.main.mvp.ui.bean.response.CodeResponse;
import com.mh.tv.main.mvp.ui.bean.response.CodeResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserInfoBeanResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 获取登录码，并用其查询登录状态，登录成功后加载用户信息
 */
public class LoginPresenter extends BasePresenter<VerificationCodeContract.VerificationCodeModel, VerificationCodeContract.VerificationCodeView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Set true by the code handler once login starts. It is cleared by a verify with uid above 0,
     * by a failed or errored verify, by a failed or errored user-info load, and by each
     * requestCode; a verify that returns uid 0 or less leaves it true.
     */
    private boolean loginRunning;
    /**
     * Read only when a verify returns no positive uid, to decide whether onCodeCountdownEnd is
     * called; requestCode resets it to false.
     */
    private boolean dismissed;
    private String code;//验证码，调用requestCode后会赋值


    @Inject
    public LoginPresenter(VerificationCodeContract.VerificationCodeModel model, VerificationCodeContract.VerificationCodeView rootView) {
        super(model, rootView);
    }


    /**
     * Here the injected fields are cleared before the base cleanup runs.
     */
    @Override
    public void onDestroy() {
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
        super.onDestroy();
    }


    /**
     * Resetting both flags first lets a fresh code start its own login even if an earlier attempt
     * left loginRunning true.
     */
    public void requestCode(String codeSafe) {
        this.dismissed = false;
        this.loginRunning = false;

        mRootView.showLoading();
        mModel.sendVerificationCode(codeSafe)
                .compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object model) {
                        CodeResultResponse response = (CodeResultResponse)model;
                        handleCode(response);
                    }

                    public void handleCode(CodeResultResponse response) {
                        mRootView.hideLoading();
                        if (response.isSuccess()) {
                            CodeResponse codeResponse = response.getData();
                            mRootView.showCodeResult(codeResponse);

                            // The stored code is what the next login call sends to verifyCode.
                            code = codeResponse.getCode();

                            // The flag is set right after login() subscribes, so a code response
                            // handled while it is still true does not start a second verify.
                            if (!loginRunning) {
                                login();
                                loginRunning = true;
                            }
                        } else {
                            mRootView.showCodeError(response.getDescription());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                        mRootView.showCodeError("网络请求超时");
                    }
                });
    }


    /**
     * Sends the code stored by the last successful requestCode; before that, the field is still
     * null. This chain sets its own threading: the request subscribes on the io scheduler, is
     * bound to the view's lifecycle, and results are observed on the main thread.
     */
    public void login() {
        mModel.verifyCode(code)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object model) {
                        CodeResultResponse response = (CodeResultResponse)model;
                        handleLogin(response);
                    }

                    public void handleLogin(CodeResultResponse response) {
                        if (response.isSuccess()) {
                            CodeResponse codeResponse = response.getData();
                            long uid = codeResponse.getUid();
                            String token = codeResponse.getToken();

                            if (uid > 0) {
                                loginRunning = false;

                                // The login flag, auth token and uid are saved before loadUserInfo
                                // is requested.
                                DataHelper.setBooleanSF(application, AppConfig.ConfigKeys.keyIsLogin, true);
                                AppConfig.setAuthToken(application, token);
                                AppConfig.setUid(application, uid);

                                loadUserInfo();
                            } else {
                                // A result with no positive uid ends the countdown only while
                                // setDismissed(true) has not been called since the last
                                // requestCode.
                                if(!dismissed) {
                                    mRootView.onCodeCountdownEnd();
                                }
                            }
                        } else {
                            // A failed verify clears the flag, so a later code response can start
                            // login again.
                            loginRunning = false;

                            mRootView.showCodeError(response.getDescription());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        mRootView.showCodeError("网络请求超时");

                        loginRunning = false;
                    }
                });
    }

    public void loadUserInfo() {
        mModel.loadUserInfo()
                .compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object model) {
                        UserInfoBeanResponse response = (UserInfoBeanResponse)model;
                        handleUserInfo(response);
                    }

                    // On success, onCodeCountdownStart runs even when the data is null; when data
                    // is present, the user info and client token are stored first. A failure or
                    // error clears loginRunning and shows an error, while success leaves the flag
                    // as the verify handler left it, false.
                    public void handleUserInfo(UserInfoBeanResponse response) {
                        if (response.isSuccess()) {

                            if(response.getData() != null) {
                                AppConfig.setUserInfo(response.getData());
                                AppConfig.setClientToken(application, response.getData().getLoginToken());
                            }
                            mRootView.onCodeCountdownStart();
                        } else {
                            loginRunning = false;
                            mRootView.showCodeError(response.getDescription());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        mRootView.showCodeError("网络请求超时");

                        loginRunning = false;
                    }
                });
    }


    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }
}
