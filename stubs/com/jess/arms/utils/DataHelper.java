// Stands in for MVPArms' utils.DataHelper (com.jess.arms, not served): values kept in the
// SharedPreferences file "config" (a missing int reads -1, a missing long 0), the cache directory
// and its deletion.
package com.jess.arms.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

public final class DataHelper {

    private static SharedPreferences prefs;

    /** The store opened last also serves a context not attached yet (an activity's field initialisers). */
    private static SharedPreferences prefs(Context context) {
        if (!(context instanceof ContextWrapper) || ((ContextWrapper) context).getBaseContext() != null) {
            prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String getStringSF(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void setStringSF(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setIntergerSF(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getIntergerSF(Context context, String key) {
        return prefs(context).getInt(key, -1);
    }

    public static void setLongSF(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLongSF(Context context, String key) {
        return prefs(context).getLong(key, 0);
    }

    public static void setBooleanSF(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanSF(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void removeSF(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /** The cache directory: on external storage when mounted, else the app's own. */
    public static File getCacheFile(Context context) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? context.getExternalCacheDir() : null;
        return dir != null ? dir : context.getCacheDir();
    }

    /** Deletes a file or a directory with everything in it. */
    public static boolean deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteDir(child);
        return file.delete();
    }

    /**
     * Called by the player's seek end with no context, under the obfuscated name whose real one is
     * not known: there is no store to write to, so nothing happens.
     */
    public static void a(boolean value) {
    }
}
