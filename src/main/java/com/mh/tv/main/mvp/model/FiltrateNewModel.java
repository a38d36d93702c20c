/*
 * Loads a filtered movie page and routes it through an RxCache provider. loadFiltratedMovies
 * builds the Retrofit call and a cache key from its arguments, then flatMaps into cacheFiltrate.
 * cacheFiltrate asks the cache provider for that key and unwraps the Reply into the response bean.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.app.CacheProviders;
import com.mh.tv.main.mvp.contract.FiltrateContract;
import com.mh.tv.main.mvp.ui.bean.response.FiltrateMovieBeanResponse;
import com.mh.tv.main.utility.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.Reply;

import javax.inject.Inject;

public class FiltrateNewModel extends BaseModel implements FiltrateContract.FiltrateModel2 {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public FiltrateNewModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<FiltrateMovieBeanResponse> loadFiltratedMovies(int type, int groupId, String areaId, int classId, int page, int catcheType) {
        Observable<FiltrateMovieBeanResponse> observable = mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .filtrateMovies(type, groupId, areaId, classId, page, catcheType);
        // Plain concatenation: type 1, groupId 2, areaId "3", classId 0, page 1 and catcheType 0
        // give "1_2_3_0_1_0"; a null areaId becomes the text null.
        String key = type + "_" + groupId + "_" + areaId + "_" + classId + "_" + page + "_" + catcheType;
        // Wrapping the call in just().flatMap() defers cacheFiltrate, and with it the network
        // check, until the result is subscribed.
        return Observable.just(observable)
                .flatMap(filtrateMovieBeanResponseObservable -> cacheFiltrate(filtrateMovieBeanResponseObservable, key));
    }
    /**
     * Casts the Reply payload to the response bean; the unchecked cast relies on the provider
     * storing only this type.
     */
    private static FiltrateMovieBeanResponse extractFiltrateMovies(Reply reply) throws Exception {
        return (FiltrateMovieBeanResponse)reply.getData();
    }
    /**
     * The key holds every request argument, so offline each filter combination returns its own
     * cached result. With the network up, EvictDynamicKey(true) drops the entry and fetches fresh
     * data. This reads application, which must not be null.
     */
    private ObservableSource cacheFiltrate(Observable<FiltrateMovieBeanResponse> Observable, String key) throws Exception {
        return mRepositoryManager.
                obtainCacheService(CacheProviders.class)
                .filtrateMovieCache(Observable, new DynamicKey(key),
                        new EvictDynamicKey(NetworkUtils.isNetworkAvailable(application.getBaseContext())))
                .map(reply -> extractFiltrateMovies(reply));
    }
}
