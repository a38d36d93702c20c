/*
 * Normalises nullable strings. A null or empty value becomes "" or a caller-given default, and any
 * other value is returned unchanged. Every other method is an alias of these two.
 */
package com.mh.tv.main.utility;

import android.text.TextUtils;

/**
 * Small string utility helpers.
 */
public class StringUtils {

    /**
     * Return an empty string when the input is null/empty, otherwise return the original string.
     */
    public static String emptyIfNull(String value) {
        // TextUtils.isEmpty is true for both null and "", so null and "" both give "", and "abc"
        // gives "abc".
        return !TextUtils.isEmpty(value) ? value : "";
    }

    /**
     * Return defaultValue when input is null/empty.
     */
    public static String defaultIfEmpty(String value, String defaultValue) {
        // For example, (null, "x") gives "x" and ("", "x") gives "x". A blank string of spaces is
        // not empty and is returned as is.
        return !TextUtils.isEmpty(value) ? value : defaultValue;
    }

    /**
     * emptyIfNull and defaultIfEmpty under the names the callers use.
     */
    public static String clean(String value) { return emptyIfNull(value); }
    /**
     * All the one-argument aliases that follow only substitute "" and do no formatting or
     * transforming.
     */
    public static String displayText(String value) { return emptyIfNull(value); }
    public static String format(String value) { return emptyIfNull(value); }
    public static String formatTitle(String value) { return emptyIfNull(value); }
    public static String formatToken(String value) { return emptyIfNull(value); }
    public static String nullToEmpty(String value) { return emptyIfNull(value); }
    public static String orEmpty(String value) { return emptyIfNull(value); }
    public static String safe(String value) { return emptyIfNull(value); }
    public static String safeString(String value) { return emptyIfNull(value); }
    public static String safeText(String value) { return emptyIfNull(value); }
    public static String toDisplayText(String value) { return emptyIfNull(value); }
    public static String toSafeString(String value) { return emptyIfNull(value); }
    public static String transform(String value) { return emptyIfNull(value); }
    /**
     * The default is returned unchecked, so a null default can still give null.
     */
    public static String orDefault(String value, String defaultValue) { return defaultIfEmpty(value, defaultValue); }
    public static String safeString(String value, String defaultValue) { return defaultIfEmpty(value, defaultValue); }
    /**
     * No base URL is joined. The result is the value or the default.
     */
    public static String withBaseUrl(String value, String defaultValue) { return defaultIfEmpty(value, defaultValue); }
}
