/*
 * Sends and verifies a code for a phone number, both returning CodeResultResponse, and loads user
 * info. The view shows the inner CodeResponse or an error message, and is told when the countdown
 * starts and ends.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.tv.main.mvp.ui.bean.response.CodeResponse;
import com.mh.tv.main.mvp.ui.bean.response.CodeResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserInfoBeanResponse;

import io.reactivex.Observable;

public interface VerificationCodeContract {
    interface VerificationCodeView extends IView {
        void showCodeResult(CodeResponse response);
        void showCodeError(String message);
        void onCodeCountdownStart();
        void onCodeCountdownEnd();
    }

    interface VerificationCodeModel extends IModel {
        Observable<CodeResultResponse> sendVerificationCode(String phone);
        Observable<CodeResultResponse> verifyCode(String phone);
        Observable<UserInfoBeanResponse> loadUserInfo();
    }
}
