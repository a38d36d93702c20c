/*
 * Keeps the ExtraView passed to its constructor for getView. It also exposes a PermissionModel as
 * ExtraModelContract.ExtraModel for the presenter.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.ExtraModelContract;
import com.mh.tv.main.mvp.model.PermissionModel;

public class PermissionModule {
    private ExtraModelContract.ExtraView view;

    /**
     * 构建PermissionModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public PermissionModule(ExtraModelContract.ExtraView view) {
        this.view = view;
    }

    ExtraModelContract.ExtraView getView() {
        return this.view;
    }

    /**
     * Returns the PermissionModel unchanged, typed as the ExtraModel interface.
     */
    ExtraModelContract.ExtraModel provideModel(PermissionModel model) {
        return model;
    }

}
