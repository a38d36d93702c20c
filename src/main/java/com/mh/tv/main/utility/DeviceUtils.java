package com.mh.tv.main.utility;

import android.app.ActivityManager;
import android.content.Context;

public class DeviceUtils {

    /**
     * True on devices that the system itself marks as low on memory.
     */
    public static boolean isLowEndDevice(Context context) {
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
    }
}
