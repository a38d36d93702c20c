/*
 * Holds an injected Gson and Application for the PendingModelContract role and sends no requests;
 * super(null) passes no repository manager, and onDestroy releases both references after
 * BaseModel's teardown.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.mvp.contract.PendingModelContract;

import javax.inject.Inject;

/**
 * @info: 更多电影
 */

public class MoreMovieNewModel extends BaseModel implements PendingModelContract {
    @Inject
    Gson gson;
    @Inject
    Application application;

    protected MoreMovieNewModel() {
        super(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
