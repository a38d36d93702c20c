/*
 * Drives the main screen's account work: an update check, logout, loading user info and loading
 * permissions. Each public method makes one model request, runs it through the shared
 * a(application, mRootView) step and subscribes with an ErrorHandleSubscriber, so errors reach the
 * injected RxErrorHandler. Each onNext casts the item to the expected response type and hands it
 * to a local handler, which updates the view or AppConfig. The only state kept between calls is
 * updateStatus, which the update check writes.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.contract.ChannelAccountContract;
import com.mh.tv.main.mvp.ui.bean.response.ChannelBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.HotPermissonResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.LoginOutBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserInfoBeanResponse;
import com.mh.tv.main.utility.StringUtils;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MainPresenter extends BasePresenter<ChannelAccountContract.ChannelAccountModel, ChannelAccountContract.ChannelAccountView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Result of the latest successful update check: 2 when a url is present and the update flag is
     * set, 1 when only a url is present, and 0 when the url is empty. It starts at 0, and a failed
     * or erroring check leaves it as it was.
     */
    int updateStatus = 0;

    @Inject
    public MainPresenter(ChannelAccountContract.ChannelAccountModel model, ChannelAccountContract.ChannelAccountView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }


    /**
     * A successful response both drives the view's update prompt and is saved to AppConfig; a
     * failed response changes nothing.
     */
    public void checkAppUpdate() {
        mModel.loadChannels()
                .compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(Object data) {
                        handleChannels((ChannelBeanResponse) data);
                    }

                    public void handleChannels(ChannelBeanResponse response) {
                        if (response.isSuccess()) {//更新app
                            // The url decides the case: a url with the update flag shows the
                            // prompt with true (status 2), a url alone shows it with false (status
                            // 1), and an empty url shows nothing (status 0).
                            if (!TextUtils.isEmpty(response.getData().getUrl()) && response.getData().isUpdate()) {
                                mRootView.showAccountStatus(true, StringUtils.safeString(response.getData().getDesc()), response.getData().getUrl());
                                updateStatus = 2;
                            } else if (!TextUtils.isEmpty(response.getData().getUrl())) {
                                mRootView.showAccountStatus(false, StringUtils.safeString(response.getData().getDesc()), response.getData().getUrl());
                                updateStatus = 1;
                            } else if (TextUtils.isEmpty(response.getData().getUrl())) {
                                updateStatus = 0;
                            }
                            // Status, url and description are joined with '=', and safeString is
                            // given a fallback for the url and the description; for example,
                            // status 1 with url u and description d gives 1=u=d.
                            String updateInfo = updateStatus + "=" + StringUtils.safeString(response.getData().getUrl(), "1") + "=" + StringUtils.safeString(response.getData().getDesc(), "暂无");

                            AppConfig.setUpdateUrl(MainPresenter.this.application, updateInfo);
                        }
                    }

                });
    }

    /**
     * On success with data, the view gets the returned token (through safeString) and the uid. On
     * failure it gets the server description. A success without data does nothing.
     */
    public void logout() {
        mModel.logoutAccount()
                .compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(Object data) {
                        handleLogout((LoginOutBeanResponse) data);
                    }

                    public void handleLogout(LoginOutBeanResponse response) {
                        if (response.isSuccess()) {
                            if (response.getData() != null) {
                                mRootView.onLoggedOut(StringUtils.safeString(response.getData().getToken()), response.getData().getUid());
                            }
                        } else {
                            mRootView.showMessage(response.getDescription());
                        }
                    }

                });
    }

    public void loadUserInfo() {
        mModel.loadAccountInfo().compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(Object data) {
                        handleUserInfo((UserInfoBeanResponse) data);
                    }

                    public void handleUserInfo(UserInfoBeanResponse response) {
                        if (response.isSuccess()) {
                            if (response.getData() != null) {
                                // Both the user info and its login token are stored, the token
                                // under the application context, before the view is messaged.
                                AppConfig.setUserInfo(response.getData());
                                // 保存token令牌
                                AppConfig.setClientToken(application, response.getData().getLoginToken());
                                mRootView.showMessage("退出成功");
                            }
                        } else {
                            mRootView.showMessage(response.getDescription());
                        }

                    }

                    // super.onError lets the injected error handler process the throwable first,
                    // and then the view gets the same fixed message for every kind of error.
                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        mRootView.showMessage("网络请求超时");
                    }
                });
    }

    /**
     * Success with data goes to showAccountPermissions and failure shows the description, while
     * errors are left to the error handler alone.
     */
    public void loadHotPermission() {
        mModel.loadAccountPermissions()
                .compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(Object data) {
                        handlePermissions((HotPermissonResultResponse) data);
                    }

                    public void handlePermissions(HotPermissonResultResponse response) {
                        if (response.isSuccess()) {
                            if (response.getData() != null) {
                                mRootView.showAccountPermissions(response.getData());
                            }
                        } else {
                            mRootView.showMessage(response.getDescription());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                    }
                });
    }

}
