/*
 * Process-wide settings and session state held in static fields, most of them mirrored into
 * SharedPreferences through DataHelper under the names in ConfigKeys. MhApplicaiton fills several
 * fields from preferences at start-up, and the setters write both the field and the stored value
 * so the next launch sees the same data. Getters that take a Context mostly read preferences
 * directly, while getHtmlAddrUrl and the video-type checks prefer the in-memory copy. The
 * handleSlideKey methods run two press counters on the view's UI thread and post an "auto_slide"
 * EventBus event once a count reaches a multiple of three.
 */
package com.mh.tv.main.mvp;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.jess.arms.utils.DataHelper;
import com.mh.tv.main.mvp.ui.bean.response.HotPermissionResponse;
import com.mh.tv.main.mvp.ui.bean.response.OtherAppLinkUrlResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserInfoResponse;
import com.mh.tv.main.utility.DeviceInfo;
import com.mh.tv.main.utility.DomainConfig;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.simple.eventbus.EventBus;

public class AppConfig {

    public static String baseUrl = "http://tvapp.example";
    public static String domain = null;
    public static boolean crashHandlerEnabled = true;
    public static boolean isReady;
    public static String crashLogFileName = "tvapp_crash.txt";
    public static int clarityId = 0;
    public static DeviceInfo deviceInfo;
    public static long uid = 0;
    public static String authToken = "";
    public static String authTimestamp = "";
    public static String authSign = "";
    public static String clientToken = "";
    public static String potatoUrl = "";//土豆配置
    public static String videoId = "";
    public static String htmlAddrUrl = "";
    public static String invitationCode = "";//邀请码.
    public static String updateUrl = "";
    //邀请功能
    public static String photoGroupTv;
    /**
     * Starts as an empty response object, so getUserInfo never returns null before setUserInfo is
     * called with a non-null value.
     */
    public static UserInfoResponse userInfo = new UserInfoResponse();//保存用户信息
    public static OtherAppLinkUrlResponse otherAppLinks  = new OtherAppLinkUrlResponse();//保存其他app下载地址
    /**
     * Both counters start at 1 and are reset to 1 after an event fires or one second after a fresh
     * key press, so an event needs two presses within that second.
     */
    public static AtomicInteger slideCounterA = new AtomicInteger(1);
    public static AtomicInteger slideCounterB = new AtomicInteger(1);
    /**
     * Kept in fields so the same Runnable instances are posted on every press.
     */
    public static final Runnable slideTaskA = AppConfig::onCodeCountdownStart;
    public static Runnable slideTaskB = AppConfig::autoSlideB;
    public static long timestamp;
    public static String [] versions = {"ver2"};


    public static void handleSlideKeyA(View v, KeyEvent event){
        // Held keys deliver repeated KeyEvents with a repeat count above zero; only the first
        // event of a press is counted.
        if(event.getRepeatCount() == 0){
            v.post(slideTaskA);
            // Each counted press schedules its own reset one second later, so a second press
            // arriving after that has happened starts again from 2 instead of reaching 3.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    slideCounterA.set(1);
                }
            },1000);
        }
    }

    public static void handleSlideKeyB(View v, KeyEvent event){
        if(event.getRepeatCount() == 0){
            v.post(slideTaskB);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    slideCounterB.set(1);
                }
            },1000);
        }
    }


    /**
     * Left presses that may slide the tabs (handleSlideKeyA), under the names the callers use.
     */
    public static void dispatchLeftKey(View v, KeyEvent event) { handleSlideKeyA(v, event); }
    public static void handleSlideLeft(View v, KeyEvent event) { handleSlideKeyA(v, event); }
    public static void handleSlideKey(View v, KeyEvent event) { handleSlideKeyA(v, event); }

    /**
     * Right presses that may slide the tabs (handleSlideKeyB).
     */
    public static void dispatchRightKey(View v, KeyEvent event) { handleSlideKeyB(v, event); }
    public static void handleSlideRight(View v, KeyEvent event) { handleSlideKeyB(v, event); }
    public static void handleAutoSlide(View v, KeyEvent event) { handleSlideKeyB(v, event); }

    /**
     * The device uuid, which the sign-out request sends.
     */
    public static String getToken() {
        // deviceInfo is assigned in MhApplicaiton.initAppConfig, so this must not be called before
        // the application has created it.
        return deviceInfo.getUuid();
    }

    /**
     * Runs on the UI thread through View.post. Worked example: the counter is 1, the first press
     * makes it 2, and a second press within a second makes it 3; 3 % 3 == 0, so event 1 is posted
     * with tag "auto_slide" and the counter goes back to 1.
     */
    private static void onCodeCountdownStart() {
        int x = slideCounterA.incrementAndGet();
        if (x % 3 == 0) {
            EventBus.getDefault().post(1,"auto_slide");
            slideCounterA.set(1);
        }
    }
    /**
     * Same counting as onCodeCountdownStart but with its own counter, posting event 2 so
     * subscribers can tell right-side slides from left-side ones.
     */
    private static void autoSlideB() {
        int x = slideCounterB.incrementAndGet();
        if (x % 3 == 0) {
            EventBus.getDefault().post(2,"auto_slide");
            slideCounterB.set(1);
        }
    }

    /**
     * 设置其他app链接地址
     * @param otherAppLinks
     */
    public static void setOtherAppLinks(OtherAppLinkUrlResponse otherAppLinks){
        AppConfig.otherAppLinks=otherAppLinks;

    }
    public static UserInfoResponse getUserInfo() {
        timber.log.Timber.tag("toKen === " + (userInfo.getToken() != null ? "***" : "null"));
        return userInfo;
    }

    public static void setUserInfo(UserInfoResponse u) {
        timber.log.Timber.tag("toKen === " + (u.getToken() != null ? "***" : "null"));
        synchronized (userInfo) {
            userInfo = u;
        }
    }

    /**
     * Both day counts come from preferences written by saveHotPermission.
     */
    public static int getNewInviteDay(Context context){
        return DataHelper.getIntergerSF(context, ConfigKeys.newInviteDay);
    }

    public static int getHotRestDays(Context context) {
        return DataHelper.getIntergerSF(context, ConfigKeys.hotRestDay);
    }

    /**
     * isAllowed returns true for any context, so the rest-day count is written on every call; the
     * new-user count and the expiry time are written unconditionally.
     */
    public static void saveHotPermission(Context context, HotPermissionResponse permissionResponse) {
        if(isAllowed(context)) {
            DataHelper.setIntergerSF(context, ConfigKeys.hotRestDay, permissionResponse.getRestDays());
        }
        DataHelper.setIntergerSF(context, ConfigKeys.newInviteDay, permissionResponse.getTvHotConfVo().getNewUserNum());
        DataHelper.setLongSF(context, ConfigKeys.hotExpireTime, permissionResponse.getExpireTime());
    }

    public static long getHotExpireTime(Context context) {
        return DataHelper.getLongSF(context, ConfigKeys.hotExpireTime);
    }

    public static void setUid(Context context, long id) {
        // Ids of zero or below are ignored, leaving both the field and the stored uid unchanged.
        if (id > 0) {
            AppConfig.uid = id;
            DataHelper.setLongSF(context, ConfigKeys.sharedPreferencesUid, AppConfig.uid);
        }
    }

    public static void setAuthToken(Context context, String token) {
        // Only null is rejected; an empty string still overwrites the stored token.
        if (token != null) {
            AppConfig.authToken = token;
            DataHelper.setStringSF(context, ConfigKeys.authToken, token);
        }
    }

    public static void setClientToken(Context context, String token) {
        if (token != null) {
            AppConfig.clientToken = token;
            DataHelper.setStringSF(context, ConfigKeys.clientToken, token);
        }
    }

    /**
     * Writes only the preference and leaves the photoGroupTv field unchanged; getPhotoGroupTv
     * reads the value back from preferences.
     */
    public static void setPhotoGroupTv(Context context, String token) {
        if (token != null) {
            DataHelper.setStringSF(context, ConfigKeys.photoGroupTv, token);
        }
    }

    public static void setPotatoUrl(Context context, String token) {
        if (token != null) {
            AppConfig.potatoUrl = token;
            DataHelper.setStringSF(context, ConfigKeys.potatoUrl, token);
        }
    }

    public static void setHtmlAddrUrl(Context context, String token) {
        // An empty or null value falls back to the first entry of the pack info HTML_URL list; if
        // that list is null or empty, neither the field nor the preference changes.
        if (!TextUtils.isEmpty(token)) {
            AppConfig.htmlAddrUrl = token;
            DataHelper.setStringSF(context, ConfigKeys.htmlAddrUrl, token);
        }else {
            List<String> listUrl = DomainConfig.getPackInfo(context).getHTML_URL();
            if (listUrl != null && !listUrl.isEmpty())
            {
                AppConfig.htmlAddrUrl = DomainConfig.getPackInfo(context).getHTML_URL().get(0);
                DataHelper.setStringSF(context, ConfigKeys.htmlAddrUrl,AppConfig.htmlAddrUrl);
            }

        }
    }

    public static void setInvitationCode(Context context, String token) {
        //将邀请码放入缓存
        if (token != null) {
            AppConfig.invitationCode = token;
            DataHelper.setStringSF(context, ConfigKeys.invitationCode, token);
        }
    }

    public static String getHtmlAddrUrl(Context context) {
        // The in-memory value wins, and preferences are read only while the field is still empty,
        // such as right after a restart.
        if (TextUtils.isEmpty(htmlAddrUrl)) {
            return DataHelper.getStringSF(context, ConfigKeys.htmlAddrUrl);
        } else {
            return htmlAddrUrl;
        }
    }

    //最新版本地址
    public static void setUpdateUrl(Context context, String token) {
        if (token != null) {
            AppConfig.updateUrl = token;
            DataHelper.setStringSF(context, ConfigKeys.updateConfig, token);
        }
    }
    //闪屏获取缓存图片
    public static String getSplashCacheImg(Context context){
        return DataHelper.getStringSF(context,ConfigKeys.splashCacheImg);
    }
     //缓存闪屏图片
    public static void setSplashCacheImg(Context context,String url){
        DataHelper.setStringSF(context,ConfigKeys.splashCacheImg,url);
    }

    //设置播放的id
    public static void setVideoId(Context context, int id) {
        DataHelper.setIntergerSF(context, ConfigKeys.videoId, id);
    }

    public static int getVideoId(Context context) {
      return DataHelper.getIntergerSF(context,ConfigKeys.videoId);
    }

    //设置播放的videoInfoId
    public static void setVideoInfoId(Context context, int id) {
        DataHelper.setIntergerSF(context, ConfigKeys.videoInfoId, id);
    }

    public static int getVideoInfoId(Context context) {
        return DataHelper.getIntergerSF(context,ConfigKeys.videoInfoId);
    }

    //设置电影标题
    public static void setMovieTitle(Context context, String title) {
        DataHelper.setStringSF(context, ConfigKeys.movieTitle, title);
    }

    public static String getMovieTitle(Context context) {
        return DataHelper.getStringSF(context, ConfigKeys.movieTitle);
    }

    public static String getPhotoGroupTv(Context context) {
        return DataHelper.getStringSF(context, ConfigKeys.photoGroupTv);
    }


    public static boolean isHotPermission(Context context) {
        return DataHelper.getBooleanSF(context, ConfigKeys.isHotPermission);
    }

    //设置hotPermission权限
    public static void setHotPermission(Context context, boolean val) {
        DataHelper.setBooleanSF(context, ConfigKeys.isHotPermission, val);
    }


    /**
     * -1 means not yet loaded; setVideoType updates it, and the two type checks below fill it from
     * preferences on first use.
     */
    private static int cachedVideoType = -1;
    public static void setVideoType(Context context, int videoType) {
        cachedVideoType = videoType;
        DataHelper.setIntergerSF(context, ConfigKeys.videoType, videoType);
    }

    public static int getVideoType(Context context) {
        // Always reads preferences and ignores cachedVideoType.
        return DataHelper.getIntergerSF(context, ConfigKeys.videoType);
    }

    /**
     * Types 2 and 3 count as series, matching the second and third labels in getTypeName. If the
     * stored value is also -1, the cache stays -1 and preferences are read again on each call.
     */
    public static boolean isSeriesType(Context context) {
        if(cachedVideoType == -1){
            cachedVideoType = getVideoType(context);
        }
        return cachedVideoType == 2 || cachedVideoType == 3;
    }

    /**
     * Type 4 is the fourth label in getTypeName; it shares cachedVideoType with isSeriesType.
     */
    public static boolean isVarietyType(Context context) {
        if(cachedVideoType == -1){
            cachedVideoType = DataHelper.getIntergerSF(context, ConfigKeys.videoType);
        }
        return cachedVideoType == 4;
    }

    /**
     * Maps the numeric video type to a display label for types 1 to 4 and returns null for any
     * other value, so callers must handle null.
     */
    public static String getTypeName(int type) {
        switch (type) {
            case 1:
                return "\u7535\u5f71";
            case 2:
                return "\u7535\u89c6\u5267";
            case 3:
                return "\u52a8\u6f2b";
            case 4:
                return "\u7efc\u827a";
            default:
                return null;
        }
    }

    /**
     * Returns true for any context, which makes the rest-day check in saveHotPermission always
     * pass.
     */
    public static boolean isAllowed(Context context) {
        return true;
    }

    /**
     * Preference key names; a field and its stored key do not always share a name, for example
     * invitationCode is stored as "mInvitationCode" and updateConfig as "updata".
     */
    public static class ConfigKeys {
        public static String skipFeatures = "skipfeatures";
        public static String sharedPreferencesUid = "sharedPreferencesUid";
        public static String photoGroupTv = "photo_group_tv";
        public static String authToken = "auth_token";
        public static String authTimestamp = "auth_timestamp";
        public static String authSign = "auth_sign";
        public static String saveInvitation = "saveInvitation";
        public static String keyIsLogin = "key_islogin";
        public static String isHotPermission = "is_hot_permission";
        public static String hotRestDay = "hot_rest_day";
        public static String newInviteDay = "new_invite_day";
        public static String hotExpireTime = "hot_expire_time";
        public static String clientToken = "client_token";
        public static String videoType = "video_type";
        public static String videoId = "video_id";
        public static String videoInfoId = "video_info_id";
        public static String qrcode = "qrcode";
        public static String movieTitle = "movie_title";
        public static String potatoUrl = "potato_url";
        public static String mainUrl = "main_url";
        public static String htmlAddrUrl = "html_addr_url";
        public static String invitationCode = "mInvitationCode";
        public static String splashCacheImg = "splash_cache_img";
        public static String updateConfig = "updata";
        public static String autoLaunch = "auto_launch";
    }

}
