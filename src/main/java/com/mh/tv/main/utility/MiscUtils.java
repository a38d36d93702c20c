package com.mh.tv.main.utility;

import android.content.Context;

import com.mh.tv.main.mvp.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MiscUtils {

    /**
     * At most n items of the list, in random order; a shorter list comes back whole, and null gives
     * an empty list. The list passed in is left as it was.
     */
    public static <T> List<T> pickRandom(List<T> list, int n) {
        List<T> copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
        Collections.shuffle(copy);
        return new ArrayList<>(copy.subList(0, Math.max(0, Math.min(n, copy.size()))));
    }

    /**
     * Text of the share QR code: the home page address, null when none is known yet.
     */
    public static String getShareText(Context context) {
        return AppConfig.getHtmlAddrUrl(context);
    }

    /**
     * Bytes as MiB, rounded to one decimal, e.g. 13107200 gives 12.5.
     */
    public static float bytesToMb(long bytes) {
        return Math.round(bytes * 10f / (1024 * 1024)) / 10f;
    }
}
