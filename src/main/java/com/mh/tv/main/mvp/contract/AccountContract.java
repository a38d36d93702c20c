/*
 * Pairs an account view that declares no callbacks with a model whose two Observable methods fetch
 * the user's information and log out.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.tv.main.mvp.ui.bean.response.LoginOutBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserInfoBeanResponse;

import io.reactivex.Observable;

public interface AccountContract {
    interface AccountView extends IView {
    }

    interface AccountModel extends IModel {
        Observable<UserInfoBeanResponse> loadUserInfo();
        Observable<LoginOutBeanResponse> logout();
    }
}
