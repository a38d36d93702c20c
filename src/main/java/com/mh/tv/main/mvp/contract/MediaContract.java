/*
 * Gathers the data calls for a media screen. The model returns Observables for a TV detail by
 * movie id and play index, liked titles paged by class, clarity by movie, class, play id and flag,
 * play logs from a free parameter map, hot plays, a video list by year, user info, favorites by
 * class, a favorite toggle by movie id, ads by code, and logout. The view receives the detail, the
 * token and uid after logout, named boolean flags, ads, and main movie lists that it either shows
 * fresh or appends.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.tv.main.mvp.ui.bean.BootadsListBean;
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
import com.mh.tv.main.mvp.ui.bean.response.VideoListResultResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MediaContract {
    interface MediaView extends IView {
        void showTvDetail(TvDetailBean detail);
        void onLoggedOut(String token, long uid);
        void onFlagUpdated(String field, boolean value);
        void showMainMovies(List<MainMovieResponse> movies);
        void showAds(List<BootadsListBean> ads);
        void appendMainMovies(List<MainMovieResponse> movies);
    }

    interface MediaModel extends IModel {
        Observable<TvDetailResultResponse> loadTvDetail(int movieId, int playIndex);
        Observable<UserLikeResultResponse> loadUserLikes(int movieId, int classId, int pageNumber, int pageSize);
        Observable<ClarityResultResponse> loadClarity(int movieId, int classId, long playId, String flag);
        Observable<UserPlayLogResultResponse> loadPlayLogs(@QueryMap Map<String, Object> params);
        Observable<LoginOutBeanResponse> logout();
        Observable<HotPlayResultResponse> loadHotPlays(@Query("type") int type);
        Observable<VideoListResultResponse> loadVideoList(int year, int pageSize);
        Observable<UserInfoBeanResponse> loadUserInfo();
        Observable<FavoriteResultResponse> loadFavorites(int classId);
        Observable<FavoriteResultResponse> toggleFavorite(int movieId);
        Observable<AdResultResponse> loadAds(int code);
    }
}
