/*
 * Keeps the PermissionView passed to the constructor; getView returns it, and asModel hands back a
 * HotPermissionModel as a PermissionModel2.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.PermissionContract.PermissionModel2;
import com.mh.tv.main.mvp.contract.PermissionContract.PermissionView;
import com.mh.tv.main.mvp.model.HotPermissionModel;

public class HotPermissionModule {
    private PermissionView view;
    public HotPermissionModule(PermissionView view){
        this.view=view;

    }
    PermissionView getView() {
        return view;
    }

    /**
     * No conversion or copy takes place.
     */
    PermissionModel2 asModel(HotPermissionModel model) {
        return model;
    }
}
