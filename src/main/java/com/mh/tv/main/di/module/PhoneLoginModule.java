/*
 * Keeps the PhoneLoginView passed to its constructor for getView. It also exposes a
 * PhoneLoginModel as PhoneLoginContract.PhoneLoginModel2, the contract type the presenter uses.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.PhoneLoginContract;
import com.mh.tv.main.mvp.model.PhoneLoginModel;

public class PhoneLoginModule {
    private PhoneLoginContract.PhoneLoginView view;

    /**
     * 构建PhoneLoginModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public PhoneLoginModule(PhoneLoginContract.PhoneLoginView view) {
        this.view = view;
    }

    PhoneLoginContract.PhoneLoginView getView() {
        return this.view;
    }

    /**
     * Returns the same model unchanged, seen through the PhoneLoginModel2 interface.
     */
    PhoneLoginContract.PhoneLoginModel2 provideModel(PhoneLoginModel model) {
        return model;
    }

}
