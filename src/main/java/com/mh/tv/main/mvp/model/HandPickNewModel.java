/*
 * Model with no data methods. Its protected no-argument constructor passes null as the repository
 * manager, and onDestroy only clears the injected Gson and Application.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.mvp.contract.BaseModelContract;

import javax.inject.Inject;

public class HandPickNewModel extends BaseModel implements BaseModelContract {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    protected HandPickNewModel() {
        super(null);
    }
}
