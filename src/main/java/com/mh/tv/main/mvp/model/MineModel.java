/*
 * Loads the favorite list and the play-log list from ApiService, routing each through an RxCache
 * provider so that a stored reply can stand in for the network. Both methods wrap the unsubscribed
 * Retrofit Observable in Observable.just, hand it to a CacheProviders method inside flatMap, and
 * unwrap the Reply into the plain response. The Application field feeds the network check that
 * decides eviction, and that check runs inside flatMap. A subscription made after onDestroy has
 * nulled the field therefore fails with a NullPointerException delivered through onError.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.app.CacheProviders;
import com.mh.tv.main.mvp.contract.CollectionMovieContract;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieBeanResponse;
import com.mh.tv.main.utility.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.Reply;

import javax.inject.Inject;

public class MineModel extends BaseModel implements CollectionMovieContract.CollectionMovieModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public MineModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling these fields releases the injected objects, but the cache lookups below still
        // read application when subscribed.
        this.gson = null;
        this.application = null;
    }


    @Override
    public Observable<CollectionMovieBeanResponse> loadCollectionMovies() {
        // Observable.just carries the Retrofit Observable itself, not its result, so the request
        // only runs if the cache provider subscribes to it.
        return Observable
                .just(mRepositoryManager.obtainRetrofitService(ApiService.class).favoriteLogList())
                .flatMap(new Function<Observable<CollectionMovieBeanResponse>, ObservableSource<CollectionMovieBeanResponse>>() {
                    @Override
                    public ObservableSource<CollectionMovieBeanResponse> apply(Observable<CollectionMovieBeanResponse> observable) throws Exception {
                        // When isNetworkAvailable returns true the "favorite" entry is evicted and
                        // the request runs; when it returns false RxCache serves the stored reply,
                        // so an offline caller sees the last fetched list.
                        return mRepositoryManager.obtainCacheService(CacheProviders.class)
                                .collectionFavoriteCache(observable, new DynamicKey("favorite"), new EvictDynamicKey(NetworkUtils.isNetworkAvailable(application.getBaseContext())))
                                .map(new Function<Reply<CollectionMovieBeanResponse>, CollectionMovieBeanResponse>() {
                                    @Override
                                    public CollectionMovieBeanResponse apply(Reply<CollectionMovieBeanResponse> listReply) throws Exception {
                                        // Reply also carries cache metadata; only the payload is
                                        // passed to the caller.
                                        return listReply.getData();
                                    }
                                });
                    }
                });
    }

    @Override
    public Observable<CollectionMovieBeanResponse> loadCollectionListPage() {
        return Observable
                .just(mRepositoryManager.obtainRetrofitService(ApiService.class).playLogList())
                .flatMap(new Function<Observable<CollectionMovieBeanResponse>, ObservableSource<CollectionMovieBeanResponse>>() {
                    @Override
                    public ObservableSource<CollectionMovieBeanResponse> apply(Observable<CollectionMovieBeanResponse> observable) throws Exception {
                        // Play logs are stored under the fixed key "QueryUserInfo", separate from
                        // the "favorite" entry, with the same network check deciding eviction.
                        return mRepositoryManager.obtainCacheService(CacheProviders.class)
                                .collectionPlayLogCache(observable, new DynamicKey("QueryUserInfo"), new EvictDynamicKey(NetworkUtils.isNetworkAvailable(application.getBaseContext())))
                                .map(new Function<Reply<CollectionMovieBeanResponse>, CollectionMovieBeanResponse>() {
                                    @Override
                                    public CollectionMovieBeanResponse apply(Reply<CollectionMovieBeanResponse> patentReportDetailResponseReply) throws Exception {
                                        return patentReportDetailResponseReply.getData();
                                    }
                                });
                    }
                });
    }
}
