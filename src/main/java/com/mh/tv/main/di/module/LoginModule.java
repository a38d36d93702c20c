/*
 * Carries the VerificationCodeView given at construction for LoginViewFactory, and lets
 * LoginModelFactory expose a LoginModel as a VerificationCodeModel.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.VerificationCodeContract.VerificationCodeModel;
import com.mh.tv.main.mvp.contract.VerificationCodeContract.VerificationCodeView;
import com.mh.tv.main.mvp.model.LoginModel;

public class LoginModule {
    private VerificationCodeView view;
    //构建Module时将View的实现类传进来，这样可以提供view的实例
    public LoginModule(VerificationCodeView view){
        this.view=view;

    }
    //提供view的方法
    VerificationCodeView getView() {
        return view;
    }

    /**
     * Returns the same LoginModel instance, only widened to the contract type.
     */
    VerificationCodeModel asModel(LoginModel model) {
        return model;
    }

}
