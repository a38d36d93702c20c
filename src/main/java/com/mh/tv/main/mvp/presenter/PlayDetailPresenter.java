/*
 * Drives a video detail screen: title detail, signed stream addresses, episode lists, ads,
 * recommendations, favourites, account calls and play-history saves are each sent through the
 * injected model and answered through view or VideoListCallback methods. loadTvDetail starts a
 * chain in which its success stores the detail and a client-to-server clock offset and then calls
 * loadAds. loadAds, loadUserLikes and loadHotPlays then run one after another, and each starts the
 * next whether or not it succeeded. loadClarity signs its request with the stored offset, and
 * loadAds reads the stored detail, so both depend on loadTvDetail having succeeded. Episode loads
 * pair showLoading with hideLoading on every path.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.movie.cipher.CryptoUtils;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.MhApplicaiton;
import com.mh.tv.main.mvp.contract.MediaContract;
import com.mh.tv.main.mvp.ui.bean.BootadsListBean;
import com.mh.tv.main.mvp.ui.bean.ClarityBean;
import com.mh.tv.main.mvp.ui.bean.VideoBean;
import com.mh.tv.main.mvp.ui.bean.response.AdResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.ClarityResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.FavoriteResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.HotPlayResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.LoginOutBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.bean.response.TvDetailBean;
import com.mh.tv.main.mvp.ui.bean.response.TvDetailResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserInfoBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserLikeResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserPlayLogResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.VideoAddressRep;
import com.mh.tv.main.mvp.ui.bean.response.VideoListResultResponse;
import com.mh.tv.main.mvp.ui.selector2.VideoListCallback;
import com.mh.tv.main.utility.LogUtils2;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.utility.ToastUtils;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class PlayDetailPresenter extends BasePresenter<MediaContract.MediaModel, MediaContract.MediaView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * Holds the detail from the last successful loadTvDetail and stays null until then; loadAds
     * reads its id and type.
     */
    private TvDetailBean tvDetail;
    /**
     * Device clock minus server clock, in seconds, from the last successful loadTvDetail; it is 0
     * until then, so loadClarity signs with the device's own time.
     */
    private long serverTimeOffset;
    /**
     * Page number passed to loadUserLikes; nothing shown changes it from 1.
     */
    private int page = 1;

    @Inject
    public PlayDetailPresenter(MediaContract.MediaModel model, MediaContract.MediaView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs before the injected references are set to null.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void loadTvDetail(int tvId, int deviceType) {
        mModel.loadTvDetail(tvId, deviceType).compose(a(application, mRootView)).subscribe(new ErrorHandleSubscriber<TvDetailResultResponse>(errorHandler) {


            @Override
            public void onNext(TvDetailResultResponse tvDetailResultResponse) {
                handleTvDetailResponse(tvDetailResultResponse);
            }

            public void handleTvDetailResponse(TvDetailResultResponse tvDetailResultResponse) {
                // On failure the stored detail and offset keep their old values, and the ad chain
                // does not start; the view only receives the description with a false flag.
                if (tvDetailResultResponse.isSuccess()) {
                    tvDetail = tvDetailResultResponse.getData();
                    long serverTime = tvDetail.getServerTime();
                    long systemTime = System.currentTimeMillis() / 1000;
                    // Example: a device clock of 1000 s and a server time of 990 s give an offset
                    // of 10, so a later loadClarity at device time 1100 sends 1090.
                    serverTimeOffset = systemTime - serverTime;

                    if (mRootView != null) {
                        mRootView.showTvDetail(tvDetail);
                    }
                    // Starts the ad, recommendation and hot-play chain only after tvDetail has
                    // been assigned, because loadAds dereferences it.
                    loadAds(4);
                } else {
                    if (mRootView != null) {
                        mRootView.onFlagUpdated(tvDetailResultResponse.getDescription(), false);
                    }
                }
            }

            // Transport errors are passed on to the injected error handler.
            @Override
            public void onError(@NonNull Throwable t) {
                super.onError(t);
            }
        });
    }

    public void loadClarity(int tvId, VideoListCallback callback) {
        // Whole seconds, the same unit the offset was computed in, so subtracting the offset
        // yields the server-side estimate.
        long systemTime = System.currentTimeMillis() / 1000;
        long authTimestamp = systemTime - serverTimeOffset;
        String authKey = String.valueOf(authTimestamp);
        // The cipher is built from the timestamp string and the tvId string, and it then replaces
        // authKey; from here on the plain timestamp travels as its own argument and authKey
        // carries the cipher.
        String cipherUrl = CryptoUtils.cipherUrl(MhApplicaiton.getInstance().getApplicationContext(), authKey, String.valueOf(tvId));
        LogUtils2.debug("PlayDetailPresenter", "authKeyCrypto generated");
        authKey = cipherUrl;
        // The second argument is always passed as 0.
        mModel.loadClarity(tvId, 0, authTimestamp, authKey).compose(a(application, mRootView)).subscribe(new ErrorHandleSubscriber<ClarityResultResponse>(errorHandler) {

            @Override
            public void onNext(ClarityResultResponse clarityResultResponse) {
                handleClarityResponse(clarityResultResponse);
            }

            public void handleClarityResponse(ClarityResultResponse clarityResultResponse) {
                if (clarityResultResponse.isSuccess()) {
                    VideoAddressRep videoRep = clarityResultResponse.getData();
                    // Null data ends handling silently, with no callback and no view message.
                    if (videoRep == null)
                        return;
                    // Only encode 1 reaches the callback; any other value is dropped with no
                    // callback and no message.
                    if (videoRep.encode == 1) {
                        String data = videoRep.data;
                        try {
                            // The data is decrypted with the key sent alongside it, and the
                            // resulting text is parsed as JSON into the ClarityBean handed to the
                            // callback.
                            String dencodedata = CryptoUtils.decryptUrl(MhApplicaiton.getInstance().getApplicationContext(), data, videoRep.key);
                            String dataResults = new String(dencodedata);
                            timber.log.Timber.tag("TTT").d("dataResults:" + dataResults);
                            Gson gson = new Gson();
                            ClarityBean clarityBean = gson.fromJson(dataResults, ClarityBean.class);
                            callback.onClaritySelected(clarityBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorHandler.handleError(e);
                        }
                    }
                } else {
                    if (mRootView != null) {
                        mRootView.onFlagUpdated(clarityResultResponse.getDescription(), false);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable t) {
                super.onError(t);
            }
        });
    }

    /**
     * Public, static and shared by every instance; it is used as the page size for the
     * recommendation request.
     */
    public static int pageSize = 20;

    public void loadVideoList(int tvId, int deviceType, VideoListCallback callback) {
        // Shown before the request; success, failure and transport error all hide it again and
        // call the callback, passing an empty list when no data came back.
        mRootView.showLoading();
        mModel.loadVideoList(tvId, deviceType).compose(a(application, mRootView)).subscribe(new ErrorHandleSubscriber<VideoListResultResponse>(errorHandler) {

            @Override
            public void onNext(VideoListResultResponse videoListResultResponse) {
                handleVideoListResponse(videoListResultResponse);
            }

            public void handleVideoListResponse(VideoListResultResponse videoListResultResponse) {
                if (videoListResultResponse.isSuccess()) {
                    List<VideoBean> data = videoListResultResponse.getData();
                    callback.onEpisodesLoaded(data);
                } else {
                    ToastUtils.show(application, videoListResultResponse.getDescription());
                    callback.onEpisodesLoaded(new ArrayList<>());
                }
                mRootView.hideLoading();
            }

            @Override
            public void onError(@NonNull Throwable t) {
                // This onError does not call super, so the injected error handler never sees these
                // errors; the view only loses its loading state and the callback gets an empty
                // list.
                mRootView.hideLoading();
                callback.onEpisodesLoaded(new ArrayList<>());
            }
        });
    }

    public void loadVideoListMore(int tvId, int deviceType, VideoListCallback callback) {
        mRootView.showLoading();
        // Sends the same request as loadVideoList, and the results go to onEpisodesAppended
        // instead of onEpisodesLoaded.
        mModel.loadVideoList(tvId, deviceType).compose(a(application, mRootView)).subscribe(new ErrorHandleSubscriber<VideoListResultResponse>(errorHandler) {

            @Override
            public void onNext(VideoListResultResponse videoListResultResponse) {
                handleVideoListResponse(videoListResultResponse);
            }

            public void handleVideoListResponse(VideoListResultResponse videoListResultResponse) {
                if (videoListResultResponse.isSuccess()) {
                    List<VideoBean> data = videoListResultResponse.getData();
                    callback.onEpisodesAppended(data);
                } else {
                    ToastUtils.show(application, videoListResultResponse.getDescription());
                    callback.onEpisodesAppended(new ArrayList<>());
                }
                mRootView.hideLoading();
            }

            @Override
            public void onError(@NonNull Throwable t) {
                mRootView.hideLoading();
                callback.onEpisodesAppended(new ArrayList<>());
            }
        });
    }

    public void loadAds(int type) {
        mModel.loadAds(type).compose(a(application, mRootView)).subscribe(new ErrorHandleSubscriber<AdResultResponse>(errorHandler) {
            @Override
            public void onNext(AdResultResponse adResultResponse) {
                handleAdResponse(adResultResponse);
            }

            public void handleAdResponse(AdResultResponse adResultResponse) {
                if (adResultResponse.isSuccess()) {
                    List<BootadsListBean> data = adResultResponse.getData();
                    // A successful but empty list shows no ads.
                    if (!data.isEmpty()) {
                        mRootView.showAds(data);
                    }
                }
                // Runs after both success and failure, and onError below does the same, so the
                // chain always moves on; tvDetail must already be set by loadTvDetail.
                loadUserLikes(tvDetail.getId(), page, pageSize, tvDetail.getType());
            }

            @Override
            public void onError(@NonNull Throwable t) {
                loadUserLikes(tvDetail.getId(), page, pageSize, tvDetail.getType());
            }
        });

    }

    /*
     * 获取猜你喜欢数据
     * */
    public void loadUserLikes(int tvId, int page, int pageSize, int type) {
        mModel.loadUserLikes(tvId, page, pageSize, type).compose(a(application, mRootView)).subscribe(new ErrorHandleSubscriber<UserLikeResultResponse>(errorHandler) {
            @Override
            public void onNext(UserLikeResultResponse userLikeResultResponse) {
                handleUserLikeResponse(userLikeResultResponse);
            }

            public void handleUserLikeResponse(UserLikeResultResponse userLikeResultResponse) {
                if (userLikeResultResponse.isSuccess()) {
                    List<MainMovieResponse> data = userLikeResultResponse.getData();
                    if (!data.isEmpty()) {
                        mRootView.showMainMovies(data);
                    }
                }
                // Called whatever the outcome, with the type this method was given.
                loadHotPlays(type);
            }

            @Override
            public void onError(@NonNull Throwable t) {
                loadHotPlays(type);
            }
        });

    }

    /*
     * 获取热播数据
     * */
    public void loadHotPlays(int type) {
        // Last link of the chain. With no onError override here, errors only reach the injected
        // handler through the base subscriber.
        mModel.loadHotPlays(type).compose(a(application, mRootView)).subscribe(new ErrorHandleSubscriber<HotPlayResultResponse>(errorHandler) {
            @Override
            public void onNext(HotPlayResultResponse hotPlayResultResponse) {
                handleHotPlayResponse(hotPlayResultResponse);
            }

            public void handleHotPlayResponse(HotPlayResultResponse hotPlayResultResponse) {
                if (hotPlayResultResponse.isSuccess()) {
                    if (!hotPlayResultResponse.getData().isEmpty()) {
                        // Uses appendMainMovies, so these entries go after any recommendations
                        // that showMainMovies displayed earlier in the chain.
                        mRootView.appendMainMovies(hotPlayResultResponse.getData());
                    }
                }
            }
        });

    }

    /*
    取消收藏 (the view's favourite state goes to 0)
     */
    public void addFavorite(int vid, VideoListCallback callback) {
        // On success the callback receives 0, and on failure the server's description is shown;
        // transport errors go only to the injected handler.
        mModel.loadFavorites(vid).compose(a(application, mRootView)).subscribe(new ErrorHandleSubscriber<FavoriteResultResponse>(errorHandler) {
            @Override
            public void onNext(FavoriteResultResponse favoriteResultResponse) {
                handleFavoriteResponse(favoriteResultResponse);
            }

            public void handleFavoriteResponse(FavoriteResultResponse favoriteResultResponse) {
                if (favoriteResultResponse.isSuccess()) {
                    callback.onEpisodeSelected2(0);
                } else {
                    mRootView.showMessage(favoriteResultResponse.getDescription());
                }
            }
        });
    }

    /*
  添加收藏 (the view's favourite state goes to 1)
   */
    public void removeFavorite(int vid, VideoListCallback callback) {
        // Same handling as addFavorite, except that success reports 1 to the callback.
        mModel.toggleFavorite(vid).compose(a(application, mRootView)).subscribe(new ErrorHandleSubscriber<FavoriteResultResponse>(errorHandler) {
            @Override
            public void onNext(FavoriteResultResponse favoriteResultResponse) {
                handleFavoriteResponse(favoriteResultResponse);
            }

            public void handleFavoriteResponse(FavoriteResultResponse favoriteResultResponse) {
                if (favoriteResultResponse.isSuccess()) {
                    callback.onEpisodeSelected2(1);
                } else {
                    mRootView.showMessage(favoriteResultResponse.getDescription());
                }
            }
        });
    }

    /*
  获取新token
   */
    public void logout() {
        mModel.logout().compose(a(application, mRootView)).subscribe(new ErrorHandleSubscriber<LoginOutBeanResponse>(errorHandler) {
            @Override
            public void onNext(LoginOutBeanResponse logoutBeanResponse) {
                handleLogoutResponse(logoutBeanResponse);
            }

            public void handleLogoutResponse(LoginOutBeanResponse logoutBeanResponse) {
                if (logoutBeanResponse.isSuccess()) {
                    if (logoutBeanResponse.getData() != null) {
                        // The view receives the token after StringUtils.transform, together with
                        // the uid; success with null data does nothing.
                        mRootView.onLoggedOut(StringUtils.transform(logoutBeanResponse.getData().getToken()), logoutBeanResponse.getData().getUid());
                    }
                } else {
                    mRootView.showMessage(logoutBeanResponse.getDescription());
                }
            }
        });
    }

    public void loadUserInfo() {
        mModel.loadUserInfo().compose(a(application, mRootView)).subscribe(new ErrorHandleSubscriber<UserInfoBeanResponse>(errorHandler) {
            @Override
            public void onNext(UserInfoBeanResponse logoutBeanResponse) {
                handleUserInfoResponse(logoutBeanResponse);
            }

            public void handleUserInfoResponse(UserInfoBeanResponse logoutBeanResponse) {
                if (logoutBeanResponse.isSuccess()) {
                    if (logoutBeanResponse.getData() != null) {
                        // User info and the client token are stored before the message, and only
                        // when data is present.
                        AppConfig.setUserInfo(logoutBeanResponse.getData());
                        AppConfig.setClientToken(application, logoutBeanResponse.getData().getLoginToken());
                        mRootView.showMessage("退出成功");
                    }
                } else {
                    mRootView.showMessage(logoutBeanResponse.getDescription());
                }
            }

            // Errors are passed on to the injected error handler.
            @Override
            public void onError(@NonNull Throwable t) {
                super.onError(t);
            }
        });
    }

    /**
     * 保存播放记录
     */
    public void savePlayLog(int id, int vid, long position) {
        // The three arguments are sent to the model under these map keys.
        HashMap<String, Object> params = new HashMap<>();
        params.put("videoInfoId", id);
        params.put("videoId", vid);
        params.put("playTime", position);
        mModel.loadPlayLogs(params).compose(a(application, mRootView)).subscribe(new ErrorHandleSubscriber<UserPlayLogResultResponse>(errorHandler) {

            @Override
            public void onNext(UserPlayLogResultResponse playLogResultResponse) {
                handlePlayLogResponse(playLogResultResponse);
            }

            public void handlePlayLogResponse(UserPlayLogResultResponse playLogResultResponse) {
                if (playLogResultResponse.isSuccess()) {
                    // Posts the value 1 under the tag history_list so that subscribers registered
                    // for that tag are notified; a failed save posts nothing.
                    EventBus.getDefault().post(1, "history_list");
                }
            }
        });
    }

}
