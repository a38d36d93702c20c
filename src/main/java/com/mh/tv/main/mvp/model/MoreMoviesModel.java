/*
 * Supplies paged column content for MainMovieContract by calling ApiService directly, with no
 * cache layer, so every subscription goes to the network.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.mvp.contract.MainMovieContract;
import com.mh.tv.main.mvp.ui.bean.response.QueryListBeanResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

public class MoreMoviesModel extends BaseModel implements MainMovieContract.MainMovieModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public MoreMoviesModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }


    @Override
    public Observable<QueryListBeanResponse> loadMainMovies(int columnId, int page, int params) {
        // All three ints are forwarded unchanged to columnContentMore; no range checks are made
        // here, so page numbering follows the server.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).columnContentMore(columnId, page, params);
    }

}
