/*
 * Reachability check and a keyword match against configured version strings. pingHost reduces a
 * URL to its host name with getHost2 and then runs the system ping command, treating exit code 0
 * as reachable.
 */
package com.mh.tv.main.utility;

import android.util.Log;

import com.mh.tv.main.mvp.AppConfig;

import java.net.MalformedURLException;
import java.net.URL;

public class NetworkUtils2 {
    public static boolean pingHost(String host) {
        Process process = null;
        int returnVal = -1;
        // A malformed URL gives a null host. Building the command then fails, and the catch below
        // turns that into false.
        host = getHost2(host);
        Log.e("host","host : " + host);
        try {
            // The call blocks until ping exits, for up to 30 seconds, so it must not run on the
            // main thread.
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "3", "-w", "30", host}); // 3 packets, 30 seconds deadline
            returnVal = process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        // A failure, an interrupt or a non-zero exit all return false.
        return returnVal == 0;
    }

    public static String getHost2(String url) {
        String host = null;
        try {
            URL url2 = new URL(url);
            host = url2.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return host;
    }

    // 检查字符串是否包含任一关键字
    public static boolean containsAnyKeyword(String text) {
        // Returns true on the first configured entry found as a substring. text must not be null.
        for (String keyword : AppConfig.versions) {
            if (text.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
