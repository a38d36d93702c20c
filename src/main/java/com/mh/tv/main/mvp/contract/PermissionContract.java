/*
 * The model loads permissions and user info and logs out, each as an Observable. The view receives
 * the inner HotPermissionResponse rather than the HotPermissonResultResponse that the model
 * returns. It also gets the token and uid after logout.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.tv.main.mvp.ui.bean.response.HotPermissionResponse;
import com.mh.tv.main.mvp.ui.bean.response.HotPermissonResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.LoginOutBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserInfoBeanResponse;

import io.reactivex.Observable;

public interface PermissionContract {
    interface PermissionView extends IView {
        void showPermissions(HotPermissionResponse response);
        void onLoggedOut(String token, long uid);
    }

    interface PermissionModel2 extends IModel {
        Observable<HotPermissonResultResponse> loadPermissions();
        Observable<UserInfoBeanResponse> loadUserInfo();
        Observable<LoginOutBeanResponse> logoutUser();
    }
}
