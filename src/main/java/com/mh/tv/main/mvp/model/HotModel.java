/*
 * Loads the hot-TV list through a single RxCache entry. loadHotTvList builds the Retrofit call and
 * flatMaps it into cacheHotTvList. cacheHotTvList passes the call to the cache provider under the
 * fixed key hot_tv and unwraps the Reply into the response bean.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.app.CacheProviders;
import com.mh.tv.main.mvp.contract.HotTvContract;
import com.mh.tv.main.mvp.ui.bean.response.HotTvResultResponse;
import com.mh.tv.main.utility.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.Reply;

import javax.inject.Inject;

public class HotModel extends BaseModel implements HotTvContract.HotTvModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public HotModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<HotTvResultResponse> loadHotTvList() {
        Observable<HotTvResultResponse> observable = mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .hotVideoToTv();
        // just().flatMap() postpones the cache call, and the network check inside it, until
        // subscription.
        return Observable.just(observable)
                .flatMap(tvResultResponseObservable -> cacheHotTvList(tvResultResponseObservable));
    }

    private static HotTvResultResponse extractHotTvResult(Reply reply) throws Exception {
        return (HotTvResultResponse)reply.getData();
    }

    private ObservableSource cacheHotTvList(Observable<HotTvResultResponse> Observable) throws Exception {
        // The evict flag is true whenever the network is up, so the list is fetched again then;
        // offline, the entry stored under hot_tv answers. application is read here, and onDestroy
        // sets it to null.
        return mRepositoryManager.
                obtainCacheService(CacheProviders.class)
                .hotTvCache(Observable, new DynamicKey("hot_tv"),
                        new EvictDynamicKey(NetworkUtils.isNetworkAvailable(application.getBaseContext())))
                .map(reply -> extractHotTvResult(reply));
    }
}
