/*
 * Model for PlaceholderContract with no data calls of its own. It holds the repository manager
 * from its constructor plus the field-injected gson and application, which onDestroy releases
 * after the base teardown.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.mvp.contract.PlaceholderContract;

import javax.inject.Inject;

public class UpgradeModel extends BaseModel implements PlaceholderContract.PlaceholderModel {
    @Inject
    Gson gson;
    @Inject
    Application application;


    @Inject
    public UpgradeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

}
