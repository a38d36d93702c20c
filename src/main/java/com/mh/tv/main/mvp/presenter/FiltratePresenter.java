/*
 * Turns AccountModel requests into calls on a FiltrateCallback. filterChildTypes picks child-type
 * lists out of a type list, logout reports the formatted token and uid, and loadUserInfo saves the
 * returned user through AppConfig. Every result goes to the callback stored by setView, not to
 * mRootView, which only reaches the shared compose step. So setView must run before any of these
 * methods, or the handlers hit a null callback. Responses arrive as Object and are cast to the
 * expected response type.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.contract.AccountContract;
import com.mh.tv.main.mvp.ui.bean.response.LoginOutBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.MovieChildResponse;
import com.mh.tv.main.mvp.ui.bean.response.MovieTypeResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserInfoBeanResponse;
import com.mh.tv.main.utility.StringUtils;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class FiltratePresenter extends BasePresenter<AccountContract.AccountModel, AccountContract.AccountView> {

    /**
     * Injected after construction; onDestroy clears these four fields after the base cleanup has
     * run.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Callback that receives all results; it stays null until setView is called.
     */
    private FiltrateCallback view;
    private int page = 1;


    @Inject
    public FiltratePresenter(AccountContract.AccountModel model, AccountContract.AccountView rootView) {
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


    public void setView(FiltrateCallback view) {
        this.view = view;
    }


    /**
     * Null or empty input does nothing. Each entry whose id matches and whose child list is
     * non-empty triggers its own showChildTypes call, so the view may get several lists rather
     * than one merged list. For ids 7, 20 and 113, each with children, the view gets two calls,
     * first for 7 and then for 113, in list order.
     */
    public void filterChildTypes(ArrayList<MovieTypeResponse> response) {
        //在这里过滤7,38,111,113
        if(response != null && response.size() > 0) {

            for (int i = 0; i < response.size(); i++) {
                if(response.get(i).getId() == 111 || response.get(i).getId() == 7 || response.get(i).getId() == 38 || response.get(i).getId() == 113) {
                    if(response.get(i).getChildList() != null && response.get(i).getChildList().size() > 0) {
                        // A new ArrayList holds the children, so the list the callback receives is
                        // a separate list object from the response's own child list.
                        ArrayList<MovieChildResponse> movieChildResponseList = new ArrayList<>();
                        movieChildResponseList.addAll(response.get(i).getChildList());
                        view.showChildTypes(movieChildResponseList);
                    }
                }
            }
        }
    }


    /**
     * Success with data passes the formatted token and uid to onLoggedOut, success without data
     * does nothing, and failure shows the description. There is no onError override, so errors
     * reach only the error handler.
     */
    public void logout() {
        mModel.logout()
                .compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object userModel) {
                        // A response of any other type makes this cast throw before handleLoginOut
                        // runs.
                        LoginOutBeanResponse response = (LoginOutBeanResponse)userModel;
                        handleLoginOut(response);
                    }

                    public void handleLoginOut(LoginOutBeanResponse response) {
                        if (response.isSuccess()) {
                            if(response.getData() != null) {
                                view.onLoggedOut(StringUtils.formatToken(response.getData().getToken()), response.getData().getUid());
                            }
                        } else {
                            view.showMessage(response.getDescription());
                        }
                    }
                });
    }


    /**
     * Requests user info. On success with data, stores it and its login token through AppConfig
     * before showing the message. Success without data shows nothing.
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

                    public void handleUserInfo(UserInfoBeanResponse response) {
                        if (response.isSuccess()) {
                            if(response.getData() != null) {
                                AppConfig.setUserInfo(response.getData());
                                AppConfig.setClientToken(application, response.getData().getLoginToken());
                                view.showMessage("退出成功");
                            }
                        } else {
                            view.showMessage(response.getDescription());
                        }
                    }

                    // Runs the base error handling first, then shows the same fixed text for every
                    // kind of error, not just timeouts.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        view.showMessage("网络请求超时");
                    }
                });
    }


    public interface FiltrateCallback {

        void showMessage(String message);

        void onLoggedOut(String newToken, long newUid);

        void showChildTypes(ArrayList<MovieChildResponse> childResponses);
    }
}
