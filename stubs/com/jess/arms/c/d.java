// Stands in for MVPArms' utils.DeviceUtils under its obfuscated name (com.jess.arms, not served):
// a(Context, float) = dpToPixel, b(Context) = Wi-Fi connected, c()/b()/a() = brand/model/release.
package com.jess.arms.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public final class d {

    public static float a(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static boolean b(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String a() {
        return Build.VERSION.RELEASE;
    }

    public static String b() {
        return Build.MODEL;
    }

    public static String c() {
        return Build.BRAND;
    }
}
