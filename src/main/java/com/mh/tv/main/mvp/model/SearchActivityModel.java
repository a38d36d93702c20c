/*
 * Serves search results and the hot-search ranking for SearchContract. Both methods forward
 * straight to ApiService with no caching, so each subscription makes a fresh request.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.mvp.contract.SearchContract;
import com.mh.tv.main.mvp.ui.bean.response.HotSearchBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.SearchInfoBeanResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SearchActivityModel extends BaseModel implements SearchContract.SearchModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public SearchActivityModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }


    @Override
    public Observable<SearchInfoBeanResponse> searchMovies(int currentPage, String keyword, int params, int chapterNo) {
        // The keyword is sent as given, with no trimming or empty check here; paging, the extra
        // params and chapterNo are passed on unchanged.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).searchVideos(currentPage, keyword, params, chapterNo);
    }

    @Override
    public Observable<HotSearchBeanResponse> loadHotSearches() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).hotSearchRank();
    }

}
