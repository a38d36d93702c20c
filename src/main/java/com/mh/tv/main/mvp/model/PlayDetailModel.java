/*
 * Backs the media detail screen: show details, episode lists, playback clarity, recommendations,
 * ads, hot plays, favorites, sign-out, user info and play logs. Most methods forward their
 * arguments to a single ApiService call with no caching. The recommendation and ad lists instead
 * wrap the unsubscribed Retrofit Observable, pass it through an RxCache provider inside flatMap,
 * and unwrap the Reply. Eviction there depends on the Application field at subscription time, so
 * those two streams fail through onError if subscribed after onDestroy.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.app.CacheProviders;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.contract.MediaContract;
import com.mh.tv.main.mvp.ui.bean.response.AdResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.ClarityResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.FavoriteResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.HotPlayResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.LoginOutBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.TvDetailResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserInfoBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserLikeResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserPlayLogResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.VideoListResultResponse;
import com.mh.tv.main.utility.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.Reply;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PlayDetailModel extends BaseModel implements MediaContract.MediaModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public PlayDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<TvDetailResultResponse> loadTvDetail(int id, int videoId) {
        // A videoId of -1 means no video was chosen, so only the show id is sent; any other value,
        // including 0, selects the request that also carries videoId.
        if (videoId == -1) {
            return mRepositoryManager.obtainRetrofitService(ApiService.class).tvDetail(id);
        }
        return mRepositoryManager.obtainRetrofitService(ApiService.class).tvDetailWithVideo(id, videoId);

    }

    @Override
    public Observable<VideoListResultResponse> loadVideoList(int id, int params) {

        return mRepositoryManager.obtainRetrofitService(ApiService.class).videoListByPage(id, params);
    }

    @Override
    public Observable<ClarityResultResponse> loadClarity(int clarityId, int videoInfoId, long validTime, String signature) {

        // validTime and signature are passed through unchanged; this method neither creates nor
        // checks the signature.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).clarityForPlay(clarityId, videoInfoId, validTime, signature);
    }

    @Override
    public Observable<UserLikeResultResponse> loadUserLikes(final int videoId, final int currentPage, int pageSize, final int interval) {

        // The map is built with boxed values so that userLikeList receives all four fields in one
        // request.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("videoInfoId", videoId);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        params.put("type", interval);

        // A raw Function is used, so apply receives Object and casts it to the Retrofit Observable
        // before delegating to cacheSource. The cast is unchecked, which holds only because
        // Observable.just emits that single Observable.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).userLikeList(params))
                .flatMap(new Function() {
                    public ObservableSource<UserLikeResultResponse> cacheSource(@NonNull Observable<UserLikeResultResponse> observable) throws Exception {
                        return PlayDetailModel.this
                                .mRepositoryManager
                                .obtainCacheService(CacheProviders.class)
                                .userLikeCache(observable, new DynamicKey("searchUserShouldLike" + videoId + "_" + interval + "_" + currentPage), new EvictDynamicKey(NetworkUtils.isNetworkAvailable(application.getBaseContext())))
                                .map(new Function<Reply<UserLikeResultResponse>, UserLikeResultResponse>() {
                                    @Override
                                    public UserLikeResultResponse apply(@NonNull Reply<UserLikeResultResponse> listReply) throws Exception {
                                        return listReply.getData();
                                    }
                                });
                    }

                    @Override
                    public Object apply(@NonNull Object o) throws Exception {
                        return cacheSource((Observable<UserLikeResultResponse>) o);
                    }
                });
    }

    @Override
    public Observable<AdResultResponse> loadAds(final int adId) {

        // The ad stream uses the same raw-Function pattern as loadUserLikes: apply casts the
        // emitted Object back to the Retrofit Observable and hands it to cacheSource.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).bannerAds(adId))
                .flatMap(new Function() {
                    @Override
                    public Object apply(@NonNull Object o) throws Exception {
                        return cacheSource((Observable<AdResultResponse>) o);
                    }

                    public ObservableSource<AdResultResponse> cacheSource(@NonNull Observable<AdResultResponse> observable) throws Exception {
                        return PlayDetailModel.this
                                .mRepositoryManager
                                .obtainCacheService(CacheProviders.class)
                                .adCache(observable, new DynamicKey("queryVideoBannerList" + adId), new EvictDynamicKey(NetworkUtils.isNetworkAvailable(application.getBaseContext())))
                                .map(new Function<Reply<AdResultResponse>, AdResultResponse>() {
                                    @Override
                                    public AdResultResponse apply(@NonNull Reply<AdResultResponse> listReply) throws Exception {
                                        return listReply.getData();
                                    }
                                });
                    }
                });
    }

    @Override
    public Observable<HotPlayResultResponse> loadHotPlays(int videoId) {

        return mRepositoryManager.obtainRetrofitService(ApiService.class).hotPlayList(videoId);
    }

    @Override
    public Observable<FavoriteResultResponse> loadFavorites(int id) {

        // This method sends the cancelFavorite request for the id.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).cancelFavorite(id);
    }

    @Override
    public Observable<FavoriteResultResponse> toggleFavorite(int id) {

        // This method sends the addFavorite request for the id.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).addFavorite(id);
    }

    /**
     * Sign-out identifies the device by the uuid from AppConfig.deviceInfo.
     */
    @Override
    public Observable<LoginOutBeanResponse> logout() {
        // AppConfig.deviceInfo must be set before this call, since getUuid is called on it
        // directly.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).signOut(AppConfig.deviceInfo.getUuid());
    }

    @Override
    public Observable<UserInfoBeanResponse> loadUserInfo() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).userDetail();
    }

    @Override
    public Observable<UserPlayLogResultResponse> loadPlayLogs(Map<String, Object> log) {

        // The log map goes to addPlayLog as given, so the caller decides its keys and values.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).addPlayLog(log);
    }
}
