/*
 * Application subclass that prepares the process before any screen runs. onCreate applies default
 * preferences, configures AutoSize, loads AppConfig fields from preferences, decrypts and parses
 * the pack info, and starts Flurry, in that order. Any exception in these steps is logged, skips
 * the remaining steps and leaves getInstance returning null. It also keeps one lazily built
 * HttpProxyCacheServer for video playback, reached through the application context.
 */
package com.mh.tv.main.mvp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.TotalSizeLruDiskUsage;
import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.utils.DataHelper;
import com.mh.movie.cipher.BaseInfo;
import com.mh.tv.main.mvp.ui.bean.PackInfo;
import com.mh.tv.main.utility.CryptoUtils2;
import com.mh.tv.main.utility.DeviceInfo;
import com.mh.tv.main.utility.ForegroundDetector;
import com.mh.tv.main.utility.LogUtils2;
import com.mh.tv.main.utility.DomainConfig;
import com.mh.tv.main.utility.mobclick.AnalysisEventCache;

import java.io.InputStream;
import java.util.Locale;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.LogUtils;

public class MhApplicaiton extends BaseApplication {
    /**
     * Assigned only after every step in onCreate succeeds.
     */
    static MhApplicaiton instance;
    /**
     * 程序是否在前台，由前后台自动监听.
     */
    public static boolean inForeground = false;

    @Override
    public void onCreate() {
        // Order matters: loadPackInfo reads AppConfig.deviceInfo, which initAppConfig creates, and
        // initFlurry runs only after the pack info has been stored.
        super.onCreate();
        try {
            initSettings();
            initAutoSize();
            initAppConfig();
            loadPackInfo();
            initFlurry();
            instance = this;
        } catch (Exception e) {
            Log.e("no packInfo", e.toString());
        }
    }

    public static MhApplicaiton getInstance() {
        return instance;
    }

    private void initSettings() {
        // A stored value of -1 is treated as unset, and each of the three settings then defaults
        // to 1; values already set by the user are kept.
        if (DataHelper.getIntergerSF(this, "clarity_id") == -1) {
            //默认清晰度
            DataHelper.setIntergerSF(this, "clarity_id", 1);
        }

        if (DataHelper.getIntergerSF(this, "local_cache") == -1) {
            //默认视频缓存
            DataHelper.setIntergerSF(this, "local_cache", 1);
        }

        if (DataHelper.getIntergerSF(this, "auto_luntch11") == -1) {
            DataHelper.setIntergerSF(this, "auto_luntch11", 1);
        }
    }

    private void initFlurry() {
        // Sessions resumed within 10000 ms continue the previous Flurry session instead of
        // starting a new one.
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withContinueSessionMillis(10000l)
                .build(this, DomainConfig.getFlurryApiKey());
        FlurryAgent.setReportLocation(false);
    }

    private void initAppConfig() {
        ForegroundDetector.install(this);
        // The listener keeps inForeground current and tells AnalysisEventCache when the app is
        // restored or sent to the background.
        ForegroundDetector.getInstance().addListener(new ForegroundDetector.ForegroundListener() {
            @Override
            public void onForeground() {
                inForeground = true;
                AnalysisEventCache.restore();
            }

            @Override
            public void onBackground() {
                inForeground = false;
                AnalysisEventCache.recordQuit();
            }
        });
        //初始化清晰度
        AppConfig.clarityId = DataHelper.getIntergerSF(this, "clarity_id");
        //得到设备信息
        AppConfig.deviceInfo = new DeviceInfo(this);
        // Fields are loaded from the same preference keys the AppConfig setters write, except
        // photoGroupTv, which is read from the saveInvitation key.
        AppConfig.uid = DataHelper.getLongSF(this, AppConfig.ConfigKeys.sharedPreferencesUid);

        AppConfig.authToken = DataHelper.getStringSF(this, AppConfig.ConfigKeys.authToken);
        AppConfig.authTimestamp = DataHelper.getStringSF(this, AppConfig.ConfigKeys.authTimestamp);
        AppConfig.authSign = DataHelper.getStringSF(this, AppConfig.ConfigKeys.authSign);
        AppConfig.photoGroupTv = DataHelper.getStringSF(this, AppConfig.ConfigKeys.saveInvitation);
        AppConfig.clientToken = DataHelper.getStringSF(this, AppConfig.ConfigKeys.clientToken);
    }

    /**
     * 加载打包信息
     *
     * @throws Exception
     */
    private void loadPackInfo() throws Exception {

        // A stored pack info string takes priority; the bundled asset is used only when none is
        // stored or it is empty.
        String raw = DomainConfig.readPackInfo(this);
        if (TextUtils.isEmpty(raw)) {
            InputStream is = getAssets().open("pack_info");
            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer);
            is.close();
            raw = new String(buffer, "utf8");
        }
        // When decrypt returns null the raw text is parsed as-is, so either encrypted or plain
        // JSON input reaches Gson.
        String decrypted = CryptoUtils2.decrypt(raw, CryptoUtils2.getSecretKey(true));
        if (decrypted != null) {
            raw = decrypted;
        }
        PackInfo info = new Gson().fromJson(raw, PackInfo.class);
        if (!"real".equals("real") && !"real".equals("real2")) {
            info.setPackageId("");
            info.setAppKey("");
        }
        DomainConfig.setPackInfo(info);

        // BaseInfo is built from the parsed pack info together with the device id from
        // AppConfig.deviceInfo.
        BaseInfo.getInstance().initBaseInfo(DomainConfig.getPackageId(), DomainConfig.getAppKey(),
                AppConfig.deviceInfo.getDeviceId(), DomainConfig.getChannelId(), true);
        LogUtils2.log("BaseInfo", "BaseInfo :" + BaseInfo.getInstance().toString());

    }

    private void initAutoSize() {
        // Enables adaptation for custom fragments and logs each target's class name before and
        // after AutoSize adapts it.
        AutoSizeConfig.getInstance()
                .setCustomFragment(true)
                .setOnAdaptListener(new onAdaptListener() {
                    @Override
                    public void onAdaptBefore(Object target, Activity activity) {
                        LogUtils.d(String.format(Locale.ENGLISH, "%s onAdaptBefore!", target.getClass().getName()));
                    }

                    @Override
                    public void onAdaptAfter(Object target, Activity activity) {
                        LogUtils.d(String.format(Locale.ENGLISH, "%s onAdaptAfter!", target.getClass().getName()));
                    }
                });
    }

       /*播放缓存开始*/

    private HttpProxyCacheServer videoCache;

    private static boolean needsNewVideoCache(Context context) {
        // The cast requires the application context to be this class.
        MhApplicaiton application = (MhApplicaiton) context.getApplicationContext();
        return application.videoCache == null || application.videoCache.b();
    }

    public static HttpProxyCacheServer getVideoCache(Context context) {
        MhApplicaiton application = (MhApplicaiton) context.getApplicationContext();
        // A new cache is built only when none exists or when b() on the current one returns true;
        // otherwise the stored instance is reused.
        HttpProxyCacheServer videoCache = !needsNewVideoCache(context) ? application.videoCache : application.createVideoCache();
        // Stored back on the application so later calls from any Context share the same server.
        application.videoCache = videoCache;
        return videoCache;
    }

    private HttpProxyCacheServer createVideoCache() {
        return new HttpProxyCacheServer.Builder(this)
                .diskUsage(new TotalSizeLruDiskUsage(31457280)) //设置缓存大小 单位字节，30M 30*1024*1024
                .cacheDirectory(DataHelper.getCacheFile(this)) //缓存目录
                .build();
    }


}
