/*
 * Loads pages of hot topics for HotTopicContract through RxCache. The unsubscribed Retrofit
 * Observable is wrapped in Observable.just, passed to hotTopicCache inside flatMap, and the Reply
 * is unwrapped into the response. The network check reads the Application field at subscription,
 * so subscribing after onDestroy fails through onError.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.app.CacheProviders;
import com.mh.tv.main.mvp.ui.activity.hottopic.HotTopicContract;
import com.mh.tv.main.mvp.ui.bean.response.HotTopicResultResponse;
import com.mh.tv.main.utility.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.Reply;

import javax.inject.Inject;

public class SpecialTopicModel extends BaseModel implements HotTopicContract.HotTopicModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public SpecialTopicModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }


    @Override
    public Observable<HotTopicResultResponse> loadHotTopics(final int page, int pageSize) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).hotTopics(page, pageSize))
                .flatMap(new Function<Observable<HotTopicResultResponse>, ObservableSource<HotTopicResultResponse>>() {
                    @Override
                    public ObservableSource<HotTopicResultResponse> apply(Observable<HotTopicResultResponse> observable) throws Exception {
                        // Entries are keyed by page alone, for example page 1 gives "hot_pick1",
                        // so pageSize does not separate entries. An available network evicts the
                        // entry and refetches it; otherwise the stored page is returned.
                        return mRepositoryManager.obtainCacheService(CacheProviders.class).hotTopicCache(observable, new DynamicKey("hot_pick" + page), new EvictDynamicKey(NetworkUtils.isNetworkAvailable(application))).map(new Function<Reply<HotTopicResultResponse>, HotTopicResultResponse>() {
                            @Override
                            public HotTopicResultResponse apply(Reply<HotTopicResultResponse> hotTopicResultResponseReply) throws Exception {
                                return hotTopicResultResponseReply.getData();
                            }
                        });
                    }
                });
    }
}
