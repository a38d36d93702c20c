/*
 * Holds an injected Gson and Application for NoopContract and defines no requests of its own; it
 * takes a repository manager only to satisfy BaseModel, and onDestroy releases both injected
 * references.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.mvp.contract.NoopContract;

import javax.inject.Inject;

public class MovieIntroModel extends BaseModel implements NoopContract.NoopModel {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public MovieIntroModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
