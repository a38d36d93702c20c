/*
 * Serves the LoginAdsContract data calls. login sends the device id and the request's model and
 * invitation values to ApiService, then routes the reply through the RxCache login provider under
 * the key "login". loadQueryResult calls ApiService.appAddress with the given id and applies no
 * caching. Both services come from the IRepositoryManager given to the constructor, while gson and
 * application are field-injected afterwards and cleared in onDestroy.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.app.CacheProviders;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.contract.LoginAdsContract;
import com.mh.tv.main.mvp.ui.bean.request.LoginRequest;
import com.mh.tv.main.mvp.ui.bean.response.LoginResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.QuaryResultResponse;
import com.mh.tv.main.utility.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.Reply;

import javax.inject.Inject;

public class SplashModel extends BaseModel implements LoginAdsContract.LoginAdsModel {
    @Inject
    Gson gson;
    @Inject
    Application application;


    @Inject
    public SplashModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The injected fields are nulled after the base teardown. login reads application for its
     * network check, so it must not run after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * The Retrofit observable is only built here, not subscribed, and flatMap hands it to
     * loginCache. When the network is connected, the evict flag is true, so the cached "login"
     * entry is dropped and the request runs again. When it is not connected, a stored reply can be
     * served instead. The map step then unwraps the Reply to its data.
     */
    @Override
    public Observable<LoginResultResponse> login(LoginRequest request) {
        Observable<LoginResultResponse> responseObservable= mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .login(
                        AppConfig.deviceInfo.getDeviceId(),
                        request.getModel(),
                        request.getInvitation()
                );
        // The cached copy is evicted whenever the network is available
        return Observable.just(responseObservable).flatMap(new Function<Observable<LoginResultResponse>, ObservableSource<LoginResultResponse>>() {
            @Override
            public ObservableSource<LoginResultResponse> apply(@NonNull Observable<LoginResultResponse> loginModelObservable) throws Exception {
                return mRepositoryManager.obtainCacheService(CacheProviders.class)
                        .loginCache(loginModelObservable,
                                new DynamicKey("login"),
                                new EvictDynamicKey(NetworkUtils.isNetworkConnected(application)))
                        .map((Reply<LoginResultResponse> reply)-> {
                                return reply.getData(); });
            }
        });
    }

    /**
     * The Retrofit observable is returned as is, so each subscription hits the service.
     */
    @Override
    public Observable<QuaryResultResponse> loadQueryResult(int id) {
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .appAddress(id);
    }


}
