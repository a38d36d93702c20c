/*
 * Runs the startup requests against the LoginAdsContract model and routes their results to the
 * view. login stores the returned user, token and link data through AppConfig and DataHelper, then
 * asks the view to show ads. checkDomain queries for a result, hands it to
 * CheckDomainUtils.replaceApi and reports true or false through onLoginResult. Both requests
 * compose with c(application, mRootView) and subscribe with an ErrorHandleSubscriber on the
 * injected RxErrorHandler, and the injected fields are cleared in onDestroy.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.DataHelper;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.contract.LoginAdsContract;
import com.mh.tv.main.mvp.ui.bean.request.LoginRequest;
import com.mh.tv.main.mvp.ui.bean.response.LoginResponse;
import com.mh.tv.main.mvp.ui.bean.response.LoginResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.QuaryResultResponse;
import com.mh.tv.main.utility.ToastUtils;
import com.mh.tv.main.utility.domainUtils.CheckDomainUtils;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SplashPresenter extends BasePresenter<LoginAdsContract.LoginAdsModel, LoginAdsContract.LoginAdsView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public SplashPresenter(LoginAdsContract.LoginAdsModel model, LoginAdsContract.LoginAdsView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled after super.onDestroy, so login and checkDomain must not run afterwards, because
        // their subscribers and toasts depend on these fields.
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }

    public void login(LoginRequest loginRequest) {
        mModel.login(loginRequest)
                .compose(c(application, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The stream is expected to emit a LoginResultResponse; any other object
                        // fails this cast.
                        handleLoginResult((LoginResultResponse) o);
                    }

                    public void handleLoginResult(LoginResultResponse resultResponse) {
                        // Both conditions are required. A successful response with null data takes
                        // the failure branch and toasts its description.
                        if (resultResponse.isSuccess() && resultResponse.getData() != null) {
                            LoginResponse loginResponse = resultResponse.getData();
                            // Every AppConfig and DataHelper write happens before showLoginAds, so
                            // all stored values are in place when the view is notified.
                            AppConfig.setUserInfo(loginResponse.getUserInfo());
                            AppConfig.setPhotoGroupTv(application, loginResponse.getUrlMap().getTarget_potato_group_tv());
                            AppConfig.setPotatoUrl(application, loginResponse.getUrlMap().getTarget_potato_app_android());
                            AppConfig.setAuthToken(application, loginResponse.getUserInfo().getToken()); // 保存token
                            AppConfig.setUid(application, loginResponse.getUid());
                            AppConfig.setClientToken(application,loginResponse.getUserInfo().getLoginToken()); // 回去登陆的token
                            AppConfig.setHtmlAddrUrl(application,loginResponse.getUrlMap().getHtml_addr()); //获取单页接口
                            AppConfig.setInvitationCode(application,loginResponse.getUserInfo().getInvitationCode()); //获取邀请码
                            AppConfig.setOtherAppLinks(loginResponse.getUrlMap());  // 添加其他App的下载地址
                            //判断是否登陆
                            if (loginResponse.getUserInfo().getUserType() == 0) {
                                DataHelper.setBooleanSF(application, AppConfig.ConfigKeys.keyIsLogin, false);
                            } else {
                                DataHelper.setBooleanSF(application, AppConfig.ConfigKeys.keyIsLogin, true);
                            }
                            mRootView.showLoginAds(loginResponse.getUid(), loginResponse.getAdsList());
                        } else {
                            // Failure and request error both end in onLoginStartAds; this branch
                            // toasts the server's description first.
                            ToastUtils.showToast((Context) application, (CharSequence) resultResponse.getDescription());
                            mRootView.onLoginStartAds();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The RxErrorHandler sees the error first. Then the stack trace is printed
                        // and a fixed timeout toast is shown before the view is told.
                        super.onError(e);
                        e.printStackTrace();
                        ToastUtils.showToast(application.getBaseContext(), "网络请求超时");
                        mRootView.onLoginStartAds();
                    }
                });
    }

    /**
     * 检查域名
     */
    public void checkDomain(){
        mModel.loadQueryResult(0)
                .compose(c(application, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The stream is expected to emit a QuaryResultResponse; any other object
                        // fails this cast.
                        handleQueryResult((QuaryResultResponse) o);
                    }

                    public void handleQueryResult(QuaryResultResponse responseBody) {
                        if (responseBody.isSuccess()) {
                            // Called before the view is told of success, with the response data
                            // and false as its last argument.
                            CheckDomainUtils.replaceApi(application.getBaseContext(),responseBody.getData(),false);
                            mRootView.onLoginResult(true);
                        } else {
                            // An unsuccessful response reports false, just as a request error does
                            // below, and it leaves the API settings untouched.
                            mRootView.onLoginResult(false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        ToastUtils.showToast(application.getBaseContext(), "网络请求超时");
                        // A failed request also reports false, after the RxErrorHandler has run
                        // and a timeout toast has been shown.
                        mRootView.onLoginResult(false);
                    }
                });

    }

}
