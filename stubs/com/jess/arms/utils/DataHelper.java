// Stands in for MVPArms' utils.DataHelper (com.jess.arms, not served); the work is in its obfuscated
// twin com.jess.arms.c.c.
package com.jess.arms.utils;

import android.content.Context;

import com.jess.arms.c.c;

public final class DataHelper {

    public static String getStringSF(Context context, String key) {
        return c.a(context, key);
    }

    public static void setStringSF(Context context, String key, String value) {
        c.a(context, key, value);
    }
}
