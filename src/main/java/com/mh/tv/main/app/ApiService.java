/*
 * Declares the HTTP endpoints the app calls through Retrofit, each returning an RxJava Observable
 * that carries the parsed JSON response. Paths start with "/", so Retrofit resolves them against
 * the host of the configured base URL. ApiInterceptor may then rewrite the host and path and add
 * signing headers before the call goes out. Most inputs are query parameters, even for calls that
 * change server data such as deleting logs or adding favorites. Only submitFeedback and
 * addCommonLog are POST calls with a request body.
 */
package com.mh.tv.main.app;

import com.mh.tv.main.mvp.ui.bean.request.FeedbackRequest;
import com.mh.tv.main.mvp.ui.bean.response.AdResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.BannerBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.BaseResponse;
import com.mh.tv.main.mvp.ui.bean.response.ChannelBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.ClarityResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.CodeResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.FavoriteResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.FiltrateMovieBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.HandPickBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.HotPermissonResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.HotPlayResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.HotSearchBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.HotTopicDetailResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.HotTopicResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.HotTvResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.LoginOutBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.LoginResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.MovieChildTypeResponse;
import com.mh.tv.main.mvp.ui.bean.response.PhoneLoginResponse;
import com.mh.tv.main.mvp.ui.bean.response.QuaryResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.QueryListBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.SearchInfoBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.TopicSeeRankResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.TvDetailResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserInfoBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserLikeResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserPlayLogResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.VideoListResultResponse;
import com.mh.tv.main.utility.mobclick.eventBean.CommonLogResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * A call declared here is made when its returned Observable is subscribed to, through the Retrofit
 * instance configured in GlobalConfiguration. Responses are mapped to the response types by the
 * Gson converter registered there, so JSON null string fields arrive as "" rather than null.
 */
public interface ApiService {

    /**
     * No query parameters are sent, so anything the request carries beyond the path comes from the
     * headers ApiInterceptor adds. playLogList returns the same CollectionMovieBeanResponse type,
     * and CacheProviders keeps separate cache methods for the two lists.
     */
    @GET("/api/app/video/ver2/user/queryUserFavoriteLog/")
    Observable<CollectionMovieBeanResponse> favoriteLogList();

    /**
     * tvDetail and tvDetailWithVideo share one endpoint. This one sends only videoInfoId, while
     * the other also sends videoId, giving a query such as videoInfoId=12&videoId=34.
     */
    @GET("/api/app/video/ver2/video/searchVideoInfoDetail_tv/")
    Observable<TvDetailResultResponse> tvDetail(@Query("videoInfoId") int videoInfoId);

    /**
     * Both parameters are primitive ints, so Retrofit always sends them and videoId cannot be left
     * out here. Call tvDetail when no specific video should be passed.
     */
    @GET("/api/app/video/ver2/video/searchVideoInfoDetail_tv/")
    Observable<TvDetailResultResponse> tvDetailWithVideo(@Query("videoInfoId") int videoInfoId,@Query("videoId") int videoId);

    //精选专栏
    @GET("/api/app/video/ver2/video/columnNewPage/")
    Observable<HandPickBeanResponse> handPickColumn(@Query("plateId") int plateId, @Query("currentPage") int current, @Query("pageSize") int pageSize);

    //点击影片进行判断
    @GET("/api/app/video/ver2/user/clickPlayVideo_2_5/")
    Observable<ClarityResultResponse> clarityForPlay(@Query("videoId") int videoId ,@Query("playType") int playType, @Query("serverTime") long time, @Query("authKey") String authKey);

    //根据条件筛选影片
    @GET("/api/app/video/ver2/video/queryVideoInfoPage/")
    Observable<FiltrateMovieBeanResponse> filtrateMovies(@Query("flag") int flag,@Query("type") int type, @Query("typeList") String list, @Query("episodeState") int episodestate, @Query("currentPage") int current, @Query("pageSize") int pageSize);

    /**
     * The parameter order differs from filtrateMovies: pageSize comes before currentPage here.
     * Retrofit names each query by its annotation, so searchVideos(1, "abc", 20, 2) sends
     * entry=1&searchContent=abc&pageSize=20&currentPage=2. A null searchContent is dropped from
     * the URL.
     */
    @GET("/api/app/video/ver2/video/searchVideoInfo/")
    Observable<SearchInfoBeanResponse> searchVideos(@Query("entry") int entry, @Query("searchContent") String content, @Query("pageSize") int pageSize, @Query("currentPage") int current);

    //意见反馈
    @POST("/api/app/member/ver2/user/submitFeedback/")
    Observable<BaseResponse> submitFeedback(@Body FeedbackRequest feedbackRequest);

    //获取电视标识码
    @GET("/api/app/member/ver2/user/getSignCode/")
    Observable<CodeResultResponse> signCode(@Query("device") String device);

    //扫码登录
    @GET("/api/app/member/ver2/user/login/")
    Observable<LoginResultResponse> login(@Query("uuid")String id, @Query("model")String model,@Query("invitation") String deviceVersion);

    //删除收藏
    @GET("/api/app/video/ver2/user/deleteFavoriteLog/")
    Observable<BaseResponse> deleteFavorites(@Query("idList") List<Integer> ids);

    //获取猜你喜欢列表
    @GET("/api/app/video/ver2/video/searchUserShouldLike/")
    Observable<UserLikeResultResponse> userLikeList(@QueryMap Map<String, Object> map);

    //获取历史记录
    @GET("/api/app/video/ver2/user/queryUserPlayLog/")
    Observable<CollectionMovieBeanResponse> playLogList();

    //获取广告banner列表
    @GET("/api/app/video/ver2/video/queryVideoBannerList/")
    Observable<AdResultResponse> bannerAds(@Query("aByte") int type);

    //获取分集列表
    @GET("/api/app/video/ver2/video/searchVideoByPage_tv/")
    Observable<VideoListResultResponse> videoListByPage(@Query("videoInfoId") int videoInfoId, @Query("currentPage") int current);

    //精选专栏更多
    @GET("/api/app/video/ver2/video/columnContentMore/")
    Observable<QueryListBeanResponse> columnContentMore(@Query("columnId") int columnId, @Query("currentPage") int current, @Query("pageSize") int pageSize);

    //查询标识码的登录状态
    @GET("/api/app/member/ver2/user/checkCodeSign/")
    Observable<CodeResultResponse> checkSignCode(@Query("code") String code);

    //删除播放记录
    @GET("/api/app/video/ver2/user/deletePlayLog/")
    Observable<BaseResponse> deletePlayLogs(@Query("idList") List<Integer> ids);

    //添加记录
    @GET("/api/app/video/ver2/user/addPlayLog/")
    Observable<UserPlayLogResultResponse> addPlayLog(@QueryMap Map<String, Object> map);

    //获取我的信息
    @GET("/api/app/member/ver2/user/queryDetail/")
    Observable<UserInfoBeanResponse> userDetail();

    //获取Banner列表
    @GET("/api/app/video/ver2/sys/queryBannerList/")
    Observable<BannerBeanResponse> sysBanners(@Query("plateId") int plateId);

    //获取热点列表
    @GET("/api/app/video/ver2/video/hotTopic/")
    Observable<HotTopicResultResponse> hotTopics(@Query("currentPage") int current, @Query("pageSize") int pageSize);

    //退出登录
    @GET("/api/app/member/ver2/user/signOut/")
    Observable<LoginOutBeanResponse> signOut(@Query("uuid") String uuid);

    //手机号登录
    @GET("/api/app/member/ver2/user/accountSiginIn/")
    Observable<PhoneLoginResponse> accountSignIn(@QueryMap Map<String, String> map);

    //热搜列表
    @GET("/api/app/video/ver2/video/queryVideoInfoRank/")
    Observable<HotSearchBeanResponse> hotSearchRank();

    //影片分类
    @GET("/api/app/video/ver2/video/queryClassifyList/")
    Observable<MovieChildTypeResponse> classifyList(@Query("videoType") int videoType);

    //热点影片观看排行
    @GET("/api/app/video/ver2/video/topicSeeVideoRank/")
    Observable<TopicSeeRankResultResponse> topicSeeRank(@Query("videoType") int videoType,@Query("type") int type);


    @POST("/api/app/logger/ver2/logging/addCommonLog/")
    Observable<CommonLogResponse> addCommonLog(@Body String logBean);

    //一键登录
    @GET("/api/app/member/ver2/user/fastSiginIn/")
    Observable<PhoneLoginResponse> fastSignIn(@QueryMap Map<String, String> map);

    //获取电视上热播影片
    @GET("/api/app/video/ver2/video/hotVideoToTV/")
    Observable<HotTvResultResponse> hotVideoToTv();

    //获取热播列表
    @GET("/api/app/video/ver2/video/queryHotPlayList/")
    Observable<HotPlayResultResponse> hotPlayList(@Query("type") int type);

    //获取验证码
    @GET("/api/app/member/ver2/user/phoneCaptchaSend/")
    Observable<BaseResponse> phoneCaptchaSend(@QueryMap Map<String, String> map);

    //是否拥有热播权限
    @GET("/api/app/member/ver2/user/queryTvHotAuth/")
    Observable<HotPermissonResultResponse> tvHotAuth();

    //取消收藏
    @GET("/api/app/video/ver2/user/cancelFavorite/")
    Observable<FavoriteResultResponse> cancelFavorite(@Query("videoInfoId") int videoInfoId);

    //忘记密码
    @GET("/api/app/member/ver2/user/phonePasswordForgot/")
    Observable<PhoneLoginResponse> phonePasswordForgot(@QueryMap Map<String, String> map);

    //添加收藏
    @GET("/api/app/video/ver2/user/addFavorite/")
    Observable<FavoriteResultResponse> addFavorite(@Query("videoInfoId") int videoInfoId);

    //渠道列表
    @GET("/api/app/video/ver2/sys/queryChannel/")
    Observable<ChannelBeanResponse> channelList(@Query("request") int request);

    //获取可用地址
    @GET("/api/app/video/ver2/sys/queryAppAddr/")
    Observable<QuaryResultResponse> appAddress(@Query("request") int request);

    //获取热点详情
    @GET("/api/app/video/ver2/video/hotTopicDetail/")
    Observable<HotTopicDetailResultResponse> hotTopicDetail(@Query("topicId") int topicId);

}
