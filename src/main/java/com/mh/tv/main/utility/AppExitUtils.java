package com.mh.tv.main.utility;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.ymex.widget.banner.Banner;

public class AppExitUtils {

    /**
     * Leaves the app as the exit dialog of MainActivity does: every activity of the task is
     * finished and the process ends.
     */
    public static void exit(Activity activity) {
        activity.finishAffinity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Puts the mipmap above the text of a "more" tile, at its own size.
     */
    public static void setTextDrawable(Context context, TextView textView, int res) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, res), null, null);
    }

    public static void setTextIcon(Context context, TextView textView, int res) {
        setTextDrawable(context, textView, res);
    }

    /**
     * A held banner (its row or list has the focus, or it is locked on an entry) does not auto-play.
     */
    public static void updateBannerState(boolean hold, Banner banner) {
        if (hold) banner.stopAutoPlay();
    }

    public static void update(boolean hold, Banner banner) {
        updateBannerState(hold, banner);
    }
}
