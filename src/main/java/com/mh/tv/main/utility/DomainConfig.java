package com.mh.tv.main.utility;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.jess.arms.utils.DataHelper;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.ui.bean.PackInfo;
import com.mh.tv.main.utility.domainUtils.CheckDomainUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.List;

/**
 * The pack info (pack id, app key, channel, Flurry key, API/HTML/domain-service addresses) and the
 * app's cache. The API address in use is kept in the config prefs under
 * CheckDomainUtils.DOMAIN_AVAILABLE_URL, seeded from the pack info's first API_URL.
 */
public class DomainConfig {
    /** The splash label that shows the API address in use. */
    public static TextView domainText;
    /** Path of the invite page on the HTML domain. */
    public static String path = "/invite/";

    private static final DomainConfig instance = new DomainConfig();
    private static PackInfo packInfo;
    private static Context context;

    public static DomainConfig getInstance(Context ctx) {
        context = ctx.getApplicationContext();
        return instance;
    }

    /**
     * A pack info delivered after installation (file "pack_info" in the files dir) overrides the
     * shipped asset; "" when there is none.
     */
    public static String readPackInfo(Context ctx) {
        context = ctx.getApplicationContext();
        File file = new File(ctx.getFilesDir(), "pack_info");
        if (!file.isFile()) {
            return "";
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] buffer = new byte[(int) file.length()];
            in.readFully(buffer);
            return new String(buffer, "utf8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void setPackInfo(PackInfo info) {
        packInfo = info;
        List<String> api = info.getAPI_URL();
        if (context != null && TextUtils.isEmpty(DataHelper.getStringSF(context, CheckDomainUtils.DOMAIN_AVAILABLE_URL)) && api != null && !api.isEmpty()) {
            DataHelper.setStringSF(context, CheckDomainUtils.DOMAIN_AVAILABLE_URL, api.get(0));
        }
    }

    public static PackInfo getPackInfo(Context ctx) {
        return packInfo != null ? packInfo : new PackInfo();
    }

    public List<String> getDOMAIN_URL() {
        List<String> urls = getPackInfo(context).getDOMAIN_URL();
        return urls != null ? urls : Collections.<String>emptyList();
    }

    public static String getAppKey() {
        return getPackInfo(context).getAppKey();
    }

    public static String getPackageId() {
        return getPackInfo(context).getPackageId();
    }

    public static String getChannelId() {
        return getPackInfo(context).getChannelId();
    }

    public static String getFlurryApiKey() {
        return getPackInfo(context).getFlurryApiKey();
    }

    /** The last path segment of every API request: the pack id. */
    public static String getPathSegment() {
        return getPackageId();
    }

    /** The HTML domain for shared pages: the one from the login answer, else the pack's first. */
    public static String getDomain(Context ctx) {
        String html = AppConfig.getHtmlAddrUrl(ctx);
        List<String> urls = getPackInfo(ctx).getHTML_URL();
        return !TextUtils.isEmpty(html) ? html : (urls != null && !urls.isEmpty() ? urls.get(0) : "");
    }

    public static String versionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static long getCacheSize(Context ctx) {
        return size(ctx.getCacheDir()) + size(ctx.getExternalCacheDir());
    }

    /** Empties the internal and external cache dirs; false when anything stays. */
    public static boolean clearAllCache(Context ctx) {
        return clear(ctx.getCacheDir()) & clear(ctx.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        long total = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    private static boolean clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        boolean ok = true;
        if (children != null) {
            for (File child : children) {
                ok &= clear(child) & child.delete();
            }
        }
        return ok;
    }
}
