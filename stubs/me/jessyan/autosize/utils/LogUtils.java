// Stands in for AndroidAutoSize's utils.LogUtils (me.jessyan, not served).
package me.jessyan.autosize.utils;

import android.util.Log;

public final class LogUtils {

    public static void d(String message) {
        Log.d("AndroidAutoSize", message);
    }
}
