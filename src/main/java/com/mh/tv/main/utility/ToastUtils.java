/*
 * Shows short or long toasts, and all of them can be switched off through one static flag. The
 * aliases route to showToast or showLongToast.
 */
package com.mh.tv.main.utility;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Global and mutable. Setting it to false silences every method here across the whole app.
     */
    public static boolean enabled = true;

    public static void showToast(Context context, CharSequence message) {
        if (enabled) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * A String argument picks this overload, and it behaves the same as the CharSequence one.
     */
    public static void showToast(Context context, String message) {
        if (enabled) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as showToast but uses LENGTH_LONG.
     */
    public static void showLongToast(Context context, CharSequence message) {
        if (enabled) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * show and showText both give a short toast.
     */
    public static void show(Context context, CharSequence message) {
        showToast(context, message);
    }

    public static void showText(Context context, CharSequence message) {
        showToast(context, message);
    }

    public static void showLong(Context context, CharSequence message) {
        showLongToast(context, message);
    }
}
