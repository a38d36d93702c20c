/*
 * Declares RxCache providers that wrap API Observables so their results are kept for one day. Each
 * method takes the network Observable and a DynamicKey whose value separates entries, so keys 1
 * and 2 cache two independent results. It also takes an EvictProvider that, when created with
 * true, drops the cached entry and reloads it. Results come back wrapped in Reply, which also
 * reports whether the data came from memory, disk or the network.
 */
package com.mh.tv.main.app;

import com.mh.tv.main.mvp.ui.bean.response.AdResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.BannerBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.FiltrateMovieBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.HotTopicResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.HotTvResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.LoginResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.MovieChildTypeResponse;
import com.mh.tv.main.mvp.ui.bean.response.TopicSeeRankResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserLikeResultResponse;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;

import java.util.concurrent.TimeUnit;

/**
 * The one-day lifetime counts from when an entry is saved. Because GlobalConfiguration sets
 * useExpiredDataIfLoaderNotAvailable, an expired entry is still returned when the wrapped
 * Observable fails.
 */
public interface CacheProviders {

    //登录
    @LifeCache(duration=1,timeUnit= TimeUnit.DAYS)
    Observable<Reply<LoginResultResponse>> loginCache(Observable<LoginResultResponse> logins, DynamicKey key, EvictProvider evictProvider);

    //猜你喜欢列表
    @LifeCache(duration=1,timeUnit= TimeUnit.DAYS)
    Observable<Reply<UserLikeResultResponse>> userLikeCache(Observable<UserLikeResultResponse> logins, DynamicKey key, EvictProvider evictProvider);

    //我的收藏
    @LifeCache(duration=1,timeUnit=TimeUnit.DAYS)
    Observable<Reply<CollectionMovieBeanResponse>> collectionFavoriteCache(Observable<CollectionMovieBeanResponse> observable,DynamicKey key,EvictProvider evictProvider);

    //历史记录
    @LifeCache(duration=1,timeUnit=TimeUnit.DAYS)
    Observable<Reply<CollectionMovieBeanResponse>> collectionPlayLogCache(Observable<CollectionMovieBeanResponse> observable,DynamicKey key,EvictProvider evictProvider);

    /**
     * Every provider in this interface uses the same one-day lifetime, so changing one list's
     * lifetime only needs its own annotation edited.
     */
    @LifeCache(duration=1,timeUnit=TimeUnit.DAYS)
    Observable<Reply<BannerBeanResponse>> bannerCache(Observable<BannerBeanResponse> observable,DynamicKey key,EvictProvider evictProvider);

    @LifeCache(duration=1,timeUnit=TimeUnit.DAYS)
    Observable<Reply<AdResultResponse>> adCache(Observable<AdResultResponse> observable,DynamicKey key,EvictProvider evictProvider);

    @LifeCache(duration=1,timeUnit=TimeUnit.DAYS)
    Observable<Reply<MovieChildTypeResponse>> movieChildTypeCache(Observable<MovieChildTypeResponse> observable,DynamicKey key,EvictProvider evictProvider);

    @LifeCache(duration=1,timeUnit=TimeUnit.DAYS)
    Observable<Reply<HotTopicResultResponse>> hotTopicCache(Observable<HotTopicResultResponse> observable,DynamicKey key,EvictProvider evictProvider);

    @LifeCache(duration=1,timeUnit=TimeUnit.DAYS)
    Observable<Reply<TopicSeeRankResultResponse>> topicSeeRankCache(Observable<TopicSeeRankResultResponse> observable,DynamicKey key,EvictProvider evictProvider);

    @LifeCache(duration=1,timeUnit=TimeUnit.DAYS)
    Observable<Reply<HotTvResultResponse>> hotTvCache(Observable<HotTvResultResponse> observable,DynamicKey key,EvictProvider evictProvider);

    /**
     * Filter results are cached as well, so a repeated filter under the same key can be served
     * without the network until it expires or is evicted.
     */
    @LifeCache(duration=1,timeUnit=TimeUnit.DAYS)
    Observable<Reply<FiltrateMovieBeanResponse>> filtrateMovieCache(Observable<FiltrateMovieBeanResponse> observable,DynamicKey key,EvictProvider evictProvider);
}
