package com.mh.tv.main.utility;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import com.jess.arms.utils.DeviceUtils;

public class RoundDrawables {

    /**
     * The radius is passed through DeviceUtils.dpToPixel with ctx before use, so its unit follows
     * that call.
     */
    public static GradientDrawable createRoundedDrawable(Context ctx, int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(DeviceUtils.dpToPixel(ctx, radius));
        return drawable;
    }

    public static GradientDrawable create(Context ctx, int color, float radius) {
        return createRoundedDrawable(ctx, color, radius);
    }
}
