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
        // Non-empty strings come back unchanged, so whitespace-only input is kept as it is.
        return !TextUtils.isEmpty(value) ? value : "";
    }

    /**
     * Return defaultValue when input is null/empty.
     */
    public static String defaultIfEmpty(String value, String defaultValue) {
        // defaultValue is returned unchecked, so it may itself be null.
        return !TextUtils.isEmpty(value) ? value : defaultValue;
    }
}
