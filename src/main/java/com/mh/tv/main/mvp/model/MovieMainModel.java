/*
 * Loads banners, hand-picked column pages and child categories for ChildTypeContract. Banners and
 * child types go through the Observable.just plus flatMap pattern: the unsubscribed Retrofit
 * Observable is handed to a CacheProviders method, and the Reply is unwrapped into the response.
 * Hand-picked pages skip the cache. Both cached methods read application at call time, not at
 * subscription, so calling them after onDestroy throws at once.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.app.CacheProviders;
import com.mh.tv.main.mvp.contract.ChildTypeContract;
import com.mh.tv.main.mvp.ui.bean.response.BannerBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.HandPickBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.MovieChildTypeResponse;
import com.mh.tv.main.utility.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.Reply;

import javax.inject.Inject;

public class MovieMainModel extends BaseModel implements ChildTypeContract.ChildTypeModel {
    @Inject
    Gson gson;
    @Inject
    Application application;


    @Inject
    public MovieMainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BannerBeanResponse> loadChildBanners(final int typeId, final boolean needRefresh) {
        boolean refresh = NetworkUtils.isNetworkAvailable(application.getBaseContext());
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).sysBanners(typeId))
                .flatMap(new Function<Observable<BannerBeanResponse>, ObservableSource<BannerBeanResponse>>() {
                    @Override
                    public ObservableSource<BannerBeanResponse> apply(Observable<BannerBeanResponse> observable) throws Exception {
                        // Entries are keyed per type, for example typeId 3 gives "BannerInfo3".
                        // Eviction is the negation of needRefresh: needRefresh true keeps any
                        // stored banners, while false evicts them and runs the request.
                        return mRepositoryManager.obtainCacheService(CacheProviders.class).bannerCache(observable, new DynamicKey("BannerInfo" + typeId), new EvictDynamicKey(!needRefresh)).map(new Function<Reply<BannerBeanResponse>, BannerBeanResponse>() {
                            @Override
                            public BannerBeanResponse apply(Reply<BannerBeanResponse> MovieContractReply) throws Exception {
                                return MovieContractReply.getData();
                            }
                        });
                    }
                });
    }

    @Override
    public Observable<HandPickBeanResponse> loadHandPickPage(int id, int page, int pageSize) {
        // The request is sent unchanged, without caching, so each page call reaches the server.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).handPickColumn(id, page, pageSize);
    }

    @Override
    public Observable<MovieChildTypeResponse> loadChildTypes(int categoryId, boolean needRefresh) {
        boolean refresh = NetworkUtils.isNetworkAvailable(application.getBaseContext());
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).classifyList(categoryId))
                .flatMap(new Function<Observable<MovieChildTypeResponse>, ObservableSource<MovieChildTypeResponse>>() {
                    @Override
                    public ObservableSource<MovieChildTypeResponse> apply(Observable<MovieChildTypeResponse> observable) throws Exception {
                        // Keyed per category, for example categoryId 5 gives "movie_type5". Here
                        // needRefresh maps straight to eviction: true drops the stored list and
                        // refetches, false serves the cache. This is the opposite of the banner
                        // call above, so callers must pass the flag accordingly.
                        return mRepositoryManager.obtainCacheService(CacheProviders.class).movieChildTypeCache(observable, new DynamicKey("movie_type" + categoryId), new EvictDynamicKey(needRefresh)).map(new Function<Reply<MovieChildTypeResponse>, MovieChildTypeResponse>() {
                            @Override
                            public MovieChildTypeResponse apply(Reply<MovieChildTypeResponse> movieChildTypeContractReply) throws Exception {
                                return movieChildTypeContractReply.getData();
                            }
                        });
                    }
                });

    }
}
