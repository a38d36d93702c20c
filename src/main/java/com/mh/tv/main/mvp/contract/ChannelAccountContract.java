/*
 * Joins account and channel work for one screen. The model returns Observables for permissions,
 * account info, logout and the channel list. The view receives permission data, the token and uid
 * after logout, and a status made of a success flag, a message and a tag.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.tv.main.mvp.ui.bean.response.ChannelBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.HotPermissionResponse;
import com.mh.tv.main.mvp.ui.bean.response.HotPermissonResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.LoginOutBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserInfoBeanResponse;

import io.reactivex.Observable;

public interface ChannelAccountContract {
    interface ChannelAccountView extends IView {
        void showAccountPermissions(HotPermissionResponse response);
        void onLoggedOut(String token, long uid);
        void showAccountStatus(boolean success, String message, String tag);
    }

    interface ChannelAccountModel extends IModel {
        /**
         * The model yields HotPermissonResultResponse while showAccountPermissions takes
         * HotPermissionResponse, so whatever sits between them has to turn one type into the
         * other.
         */
        Observable<HotPermissonResultResponse> loadAccountPermissions();
        Observable<UserInfoBeanResponse> loadAccountInfo();
        Observable<LoginOutBeanResponse> logoutAccount();
        Observable<ChannelBeanResponse> loadChannels();
    }
}
