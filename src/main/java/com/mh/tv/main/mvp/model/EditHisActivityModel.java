/*
 * Remote data for the favorites and play-log screens: it deletes entries by id and loads each
 * list. Every method fetches ApiService from the repository manager and returns its Observable
 * untouched, with no caching, so the request runs when the caller subscribes. The injected Gson
 * and Application are only cleared in onDestroy.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.mvp.contract.CollectionContract;
import com.mh.tv.main.mvp.ui.bean.response.BaseResponse;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieBeanResponse;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class EditHisActivityModel extends BaseModel implements CollectionContract.CollectionModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public EditHisActivityModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResponse> removeFavorites(List<Integer> ids) {
        return mRepositoryManager.
                obtainRetrofitService(ApiService.class)
                .deleteFavorites(ids);
    }

    @Override
    public Observable<BaseResponse> removeHistories(List<Integer> ids) {
        return mRepositoryManager.
                obtainRetrofitService(ApiService.class)
                .deletePlayLogs(ids);
    }

    @Override
    public Observable<CollectionMovieBeanResponse> loadCollectionMovies() {
        // Favorite list. loadHistoryPage below reads the play-log list instead.
        return mRepositoryManager.
                obtainRetrofitService(ApiService.class)
                .favoriteLogList();
    }

    @Override
    public Observable<CollectionMovieBeanResponse> loadHistoryPage() {

        // Play-log list with no paging; nothing here passes a page.
        return mRepositoryManager.
                obtainRetrofitService(ApiService.class)
                .playLogList();

    }
}
