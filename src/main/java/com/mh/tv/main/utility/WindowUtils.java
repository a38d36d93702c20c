/*
 * Date and clock formatting, plus throttles whose last-run timestamps are kept in shared
 * preferences through DataHelper. Each throttle returns true at most once per window and stores
 * the current time when it does. resetRetryTimes starts every window again from now.
 */
package com.mh.tv.main.utility;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import com.jess.arms.utils.DataHelper;

public class WindowUtils {
    /**
     * The listener is stored but never called, and OnTimeTickListener declares no methods.
     */
    public OnTimeTickListener listener;

    public void setOnTimeTickListener(OnTimeTickListener listener) {
        this.listener = listener;
    }

    public interface OnTimeTickListener {
    }

    /**
     * Uses the device's default time zone and gives the year, month and day with Chinese unit
     * characters.
     */
    public static String formatDate(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(time);
        return formatter.format(date);
    }

    /**
     * 格式化时间
     */
    public static String formatTime() {
        // 获取当前系统时间
        long currentTime = System.currentTimeMillis();
        // 格式化时间为 HH:mm
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(currentTime));
    }

    /**
     * The 10-minute window is kept under "DOMAIN_KEY_RETRY". For example, if the saved time is
     * 12:00:00, a call at 12:09:00 returns false and changes nothing, while a call at 12:10:01
     * returns true and saves 12:10:01.
     */
    public static boolean isTenMinutesElapsed(Context context) {
        // 获取上次保存的时间
        long lastTime = DataHelper.getLongSF(context, "DOMAIN_KEY_RETRY");
        // 获取当前系统时间（毫秒精度）
        long currentTime = System.currentTimeMillis();
        // 计算时间差（毫秒单位），并判断是否超过10分钟（600,000毫秒）
        if ((currentTime - lastTime) > 600000) {
            // 更新时间戳
            DataHelper.setLongSF(context, "DOMAIN_KEY_RETRY", currentTime);
            return true; // 超过10分钟，返回true
        } else {
            return false; // 未超过10分钟，返回false
        }
    }


    /**
     * A saved time of 0 or less counts as a first run: the current time is saved and the method
     * returns false, so the first true comes more than an hour later.
     */
    public static boolean isOneHourElapsed(Context context) {
        // 获取上次保存的时间，并检查是否存在
        long lastTime = DataHelper.getLongSF(context, "0x100000");
        // 获取当前时间
        long currentTime = System.currentTimeMillis();
        // 如果是第一次启动（没有保存的时间），将当前时间保存并直接返回 false
        if (lastTime <= 0) {
            DataHelper.setLongSF(context, "0x100000", currentTime); // 保存当前时间
            return false;
        }
        // 计算时间差（毫秒为单位）
        long timeDiff = currentTime - lastTime;
        // 判断是否超过1小时（3600000毫秒），如果超过则更新时间并返回 true
        if (timeDiff > 3600000) {
            DataHelper.setLongSF(context, "0x100000", currentTime); // 更新时间戳
            return true;
        }
        return false; // 如果未超过1小时，返回 false
    }

    /**
     * Writes the current time under all three keys, so the checks above return false until their
     * windows pass again. The "0x100001" key is not read in this class.
     */
    public static void resetRetryTimes(Context context) {
        long currentTime = System.currentTimeMillis();
        DataHelper.setLongSF(context, "DOMAIN_KEY_RETRY", currentTime);
        DataHelper.setLongSF(context,"0x100000", currentTime);
        DataHelper.setLongSF(context,"0x100001", currentTime);
    }

    /**
     * The clock of the title bars, as formatTime gives it.
     */
    public static String getCurrentTime() {
        // The current time as HH:mm.
        return formatTime();
    }

    /**
     * Whether the domain check of a resumed screen may run: at most once an hour (isOneHourElapsed).
     */
    public static boolean isAvailable(Context context) {
        // Has the side effect of saving the current time whenever it returns true.
        return isOneHourElapsed(context);
    }
}
