/*
 * Runs three independent requests on PermissionModel2 (logout, user info and the permission list)
 * and reports each result straight to mRootView rather than to a separate callback. Each handler
 * casts its Object response to the expected type. It acts when the response is successful and
 * carries data, does nothing on success without data, and shows the server's description on
 * failure. Fields are injected after construction and cleared in onDestroy after the base cleanup.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.contract.PermissionContract;
import com.mh.tv.main.mvp.ui.bean.response.HotPermissonResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.LoginOutBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserInfoBeanResponse;
import com.mh.tv.main.utility.StringUtils;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class HotPermissionPresenter extends BasePresenter<PermissionContract.PermissionModel2, PermissionContract.PermissionView> {

    /**
     * Injected after construction; application also serves the compose step and is the context
     * passed to AppConfig.setClientToken.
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
    public HotPermissionPresenter(PermissionContract.PermissionModel2 model, PermissionContract.PermissionView rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }


    /**
     * Sends the model's logoutUser request. On success with data, the formatted token and uid go
     * to onLoggedOut. Success without data does nothing. Errors go only to the error
     * handler.
     */
    public void logout() {
        mModel.logoutUser()
                .compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object model) {
                        // A response of any other type makes this cast throw before handleLoginOut
                        // runs.
                        LoginOutBeanResponse response = (LoginOutBeanResponse)model;
                        handleLoginOut(response);
                    }

                    public void handleLoginOut(LoginOutBeanResponse response) {
                        if (response.isSuccess()) {
                            if(response.getData() != null) {
                                // The token passes through StringUtils.formatToken before reaching
                                // the view, while the uid goes through unchanged.
                                mRootView.onLoggedOut(StringUtils.formatToken(response.getData().getToken()), response.getData().getUid());
                            }
                        } else {
                            mRootView.showMessage(response.getDescription());
                        }
                    }
                });
    }



    /**
     * Requests user info. On success with data, stores it and its login token through AppConfig,
     * then shows a fixed message. Success without data shows nothing.
     */
    public void loadUserInfo() {
        mModel.loadUserInfo()
                .compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object userModel) {
                        UserInfoBeanResponse response = (UserInfoBeanResponse)userModel;
                        handleUserInfo(response);
                    }

                    // AppConfig gets the user object before its login token, and the fixed text is
                    // shown only after both are stored.
                    public void handleUserInfo(UserInfoBeanResponse response) {
                        if (response.isSuccess()) {
                            if(response.getData() != null) {
                                AppConfig.setUserInfo(response.getData());
                                AppConfig.setClientToken(application, response.getData().getLoginToken());
                                mRootView.showMessage("退出成功");
                            }
                        } else {
                            mRootView.showMessage(response.getDescription());
                        }
                    }

                    // Base handling runs first, then the same fixed text is shown for any error,
                    // timeout or not.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        mRootView.showMessage("网络请求超时");
                    }
                });
    }


    /**
     * Fetches the permission list. Success with non-null data goes to showPermissions, success
     * with null data does nothing, and failure shows the description. The onError override adds
     * nothing to the base handling, so errors reach only the error handler.
     */
    public void loadHotPermission() {
        mModel.loadPermissions()
                .compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object model) {
                        HotPermissonResultResponse response = (HotPermissonResultResponse)model;
                        handleResult(response);
                    }

                    public void handleResult(HotPermissonResultResponse response) {
                        if (response.isSuccess()) {
                            if(response.getData() != null) {
                                mRootView.showPermissions(response.getData());
                            }
                        } else {
                            mRootView.showMessage(response.getDescription());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
