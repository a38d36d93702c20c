/*
 * Model side of the history screen's MVP contract. Dagger builds it with the repository manager
 * and field-injects a Gson and the Application, and onDestroy drops both after the base class has
 * torn down.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.mh.tv.main.mvp.contract.HistoryContract;

public class HistoryModel extends BaseModel implements HistoryContract.IHistoryModel {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public HistoryModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
