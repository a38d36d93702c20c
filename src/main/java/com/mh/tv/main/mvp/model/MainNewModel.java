/*
 * Holds an injected Gson and Application for the ReservedModelContract role and sends no requests;
 * super(null) passes no repository manager, and onDestroy drops both references after BaseModel's
 * own teardown.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.mvp.contract.ReservedModelContract;

import javax.inject.Inject;

public class MainNewModel extends BaseModel implements ReservedModelContract {
    @Inject
    Gson gson;
    @Inject
    Application application;


    protected MainNewModel() {
        super(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
