/*
 * Loads a topic's ranking pages for RankingContract through RxCache. The unsubscribed Retrofit
 * Observable is wrapped in Observable.just, given to topicSeeRankCache inside flatMap, and the
 * resulting Reply is unwrapped into the response. The Application field drives the eviction check
 * at subscription time, so it must not have been nulled by onDestroy. Each topic and page pair
 * gets its own cache entry.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.app.CacheProviders;
import com.mh.tv.main.mvp.ui.bean.response.TopicSeeRankResultResponse;
import com.mh.tv.main.mvp.ui.topic.RankingContract;
import com.mh.tv.main.utility.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.Reply;

import javax.inject.Inject;

/**
 * Des：排行榜
 */

public class RankingModel extends BaseModel implements RankingContract.RankingAdapter {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public RankingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<TopicSeeRankResultResponse> loadRank(final int topicId, final int page, final boolean needRefresh) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).topicSeeRank(topicId, page))
                .flatMap(new Function<Observable<TopicSeeRankResultResponse>, ObservableSource<TopicSeeRankResultResponse>>() {
                    @Override
                    public ObservableSource<TopicSeeRankResultResponse> apply(Observable<TopicSeeRankResultResponse> observable) throws Exception {
                        // The key joins topicId and page, for example topic 7 and page 2 give
                        // "topick_ranking7_2". Eviction follows the network check on the
                        // Application itself: when it returns true the stored page is dropped and
                        // refetched, and when false the stored page is served.
                        return mRepositoryManager.obtainCacheService(CacheProviders.class).topicSeeRankCache(observable, new DynamicKey("topick_ranking" + topicId + "_" + page), new EvictDynamicKey(NetworkUtils.isNetworkAvailable(application)))
                                .map(new Function<Reply<TopicSeeRankResultResponse>, TopicSeeRankResultResponse>() {
                                    @Override
                                    public TopicSeeRankResultResponse apply(Reply<TopicSeeRankResultResponse> topicSeeRankResultResponseReply) throws Exception {
                                        // Only the payload is passed on; the Reply's cache
                                        // metadata is discarded.
                                        return topicSeeRankResultResponseReply.getData();
                                    }
                                });
                    }
                });
    }
}
