/*
 * Data for the hand-picked screen: banners for a pick id, the column list for a page, and the
 * play-log list. Banners and the play-log list go through RxCache providers in the same way. The
 * Retrofit call is wrapped in just().flatMap() so the cache lookup happens on subscription, and
 * the Reply is cast back to its bean. The column list comes straight from ApiService with no
 * cache.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.app.CacheProviders;
import com.mh.tv.main.mvp.contract.HandPickContract;
import com.mh.tv.main.mvp.ui.bean.response.BannerBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.HandPickBeanResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.Reply;

import javax.inject.Inject;

public class HandPickModel extends BaseModel implements HandPickContract.HandPickModel2 {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public HandPickModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * Unchecked casts of the Reply payload; each provider must hold only its own bean type.
     */
    private static BannerBeanResponse extractBannerResponse(Reply reply) throws Exception {
        return (BannerBeanResponse)reply.getData();
    }

    @Override
    public Observable<BannerBeanResponse> loadBanners(int handPickId, boolean clear) {
        Observable<BannerBeanResponse> observable =  mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .sysBanners(handPickId);
        return Observable.just(observable)
                .flatMap(bannerBeanResponseObservable -> cacheBanners(handPickId, clear, bannerBeanResponseObservable));
    }

    private ObservableSource cacheBanners(int handPickId, boolean clear, Observable<BannerBeanResponse> observable) throws Exception {
        // There is one key per pick id; for example, 5 gives "BannerInfo5". The evict flag is
        // !clear: clear=true keeps a stored entry so the cache can answer, and clear=false evicts
        // it and runs the network call.
        return mRepositoryManager
                .obtainCacheService(CacheProviders.class)
                .bannerCache(observable, new DynamicKey("BannerInfo" + handPickId), new EvictDynamicKey(!clear))
                .map(reply -> extractBannerResponse(reply));
    }

    @Override
    public Observable<HandPickBeanResponse> loadHandPickList(int page, int type, int catcheType) {
        // Uncached: every subscription hits the service with the page, type and catcheType as
        // given.
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .handPickColumn(page, type, catcheType);
    }

    @Override
    public Observable<CollectionMovieBeanResponse> loadFavoriteMovies(boolean clear) {
        // The request is playLogList, and its result is cached under the fixed key below.
        Observable<CollectionMovieBeanResponse> observable =  mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .playLogList();
        return Observable.just(observable)
                .flatMap(collectionMovieBeanResponseObservable -> cacheFavoriteMovies(clear, collectionMovieBeanResponseObservable));
    }

    private ObservableSource cacheFavoriteMovies(boolean clear, Observable<CollectionMovieBeanResponse> observable) throws Exception {
        // The key is fixed, so every call shares a single cache entry whatever the arguments; the
        // evict flag follows !clear as it does for banners.
        return mRepositoryManager
                .obtainCacheService(CacheProviders.class)
                .collectionPlayLogCache(observable, new DynamicKey("QueryUserInfo"), new EvictDynamicKey(!clear))
                .map(reply -> extractCollectionMovies(reply));
    }

    private static CollectionMovieBeanResponse extractCollectionMovies(Reply reply) throws Exception {
        return (CollectionMovieBeanResponse)reply.getData();
    }
}
