package com.mh.tv.main.utility;

import android.util.Log;

/**
 * Logging of the app's own diagnostics: debug lines and plain info lines, each under a tag.
 */
public class LogUtils2 {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
