/*
 * Drives the TopicDetailContract view with three model requests: topic detail, logout and user
 * info. Each request composes the model's Observable with a(application, mRootView) and subscribes
 * with an ErrorHandleSubscriber on the injected RxErrorHandler; onNext casts the emitted object to
 * the expected response type and branches on isSuccess. The injected fields are set after
 * construction and cleared in onDestroy, so requests belong between those points. formatCount
 * shortens counts using the 万 suffix.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.contract.TopicDetailContract;
import com.mh.tv.main.mvp.ui.bean.response.HotTopicDetailResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.LoginOutBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserInfoBeanResponse;
import com.mh.tv.main.utility.StringUtils;

import io.reactivex.annotations.NonNull;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SpecialTopickPresenter extends BasePresenter<TopicDetailContract.TopicDetailModel, TopicDetailContract.TopicDetailView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public SpecialTopickPresenter(TopicDetailContract.TopicDetailModel model, TopicDetailContract.TopicDetailView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy. Any request started later would get a null error handler
        // and a null application.
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }

    public void loadHotTopicDetail(int id) {
        // hideLoading is called both in handleHotTopicDetail and in onError, so an emitted
        // response or an error ends this indicator.
        mRootView.showLoading();
        mModel.loadTopicDetail(id)
                .compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object responseBody) {
                        // The stream is expected to emit a HotTopicDetailResultResponse; any other
                        // object fails this cast.
                        handleHotTopicDetail((HotTopicDetailResultResponse)responseBody);
                    }

                    public void handleHotTopicDetail(HotTopicDetailResultResponse responseBody) {
                        mRootView.hideLoading();
                        if (responseBody.isSuccess()) {
                            mRootView.showTopicDetail(responseBody.getData());
                        } else {
                            // A response that arrives but is not successful reports the server's
                            // description. A failed request reports a fixed timeout message
                            // instead.
                            mRootView.showTopicError(responseBody.getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError hands the throwable to the injected RxErrorHandler before
                        // the view is updated.
                        super.onError(e);
                        mRootView.hideLoading();
                        mRootView.showTopicError("网络请求超时");
                    }
                });
    }

    public void logout() {
        mModel.logout()
                .compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object responseBody) {
                        handleLoginOutResult((LoginOutBeanResponse)responseBody);
                    }

                    public void handleLoginOutResult(LoginOutBeanResponse responseBody) {
                        if (responseBody.isSuccess()) {
                            // On success the view is told only when data is present. A successful
                            // response with null data produces no view call at all.
                            if (responseBody.getData() != null) {
                                mRootView.onLoggedOut(StringUtils.formatToken(responseBody.getData().getToken()), responseBody.getData().getUid());
                            }
                        } else {
                            mRootView.showMessage(responseBody.getDescription());
                        }
                    }
                });

    }

    public void loadUserInfo() {
        mModel.loadUserInfo()
                .compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleUserInfoResult((UserInfoBeanResponse) o);
                    }

                    public void handleUserInfoResult(UserInfoBeanResponse userInfoBeanResponse) {
                        if (userInfoBeanResponse.isSuccess()) {
                            if (userInfoBeanResponse.getData() != null) {
                                // User info is stored in AppConfig and the login token is saved as
                                // the client token before the message is shown.
                                AppConfig.setUserInfo(userInfoBeanResponse.getData());
                                AppConfig.setClientToken(application, userInfoBeanResponse.getData().getLoginToken());
                                mRootView.showMessage("退出成功");
                            }
                        } else {
                            mRootView.showMessage(userInfoBeanResponse.getDescription());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        mRootView.showMessage("网络请求超时");
                    }
                });
    }

    public String formatCount(int count) {
        int million = 10000;
        if (count >= million) {
            // The quotient is built from the integer count, so the rounding applies to the exact
            // decimal quotient rather than to the float's binary value.
            BigDecimal bigDecimal = BigDecimal.valueOf(count).divide(BigDecimal.valueOf(million));
            // Dividing by 10000 always gives a terminating decimal, so divide without a
            // MathContext cannot throw. For example, 12450 gives 1.245 and then 1.2万, while 12500
            // gives 1.25 and then 1.3万.
            return bigDecimal.setScale(1, RoundingMode.HALF_UP).toString() + "万";
        } else {
            // Counts below 10000, including zero and negatives, come back as plain digits; for
            // example, 9999 gives "9999".
            return count + "";
        }
    }

}
