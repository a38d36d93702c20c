package com.mh.tv.main.utility;

/**
 * Which API paths get the signed, encrypted treatment of ApiInterceptor: those of the API versions
 * in AppConfig.versions.
 */
public class PathUtils {

    public static boolean shouldSign(String path) {
        return path != null && NetworkUtils2.containsAnyKeyword(path);
    }
}
