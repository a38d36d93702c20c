/*
 * Watches playback stalls and shows a low-resolution hint at most once per instance. setStartTime
 * counts stalls that start within 3 seconds of the previous end and shows the hint after three
 * within a minute. setEndTime resets the state for stalls of 2500 ms or less and shows the hint
 * after one longer than 15 seconds.
 */
package com.mh.tv.main.utility.mobclick.eventBean;

import android.content.Context;

import com.mh.tv.main.utility.ToastUtils;

//回调的时候 设置  开始时间 和  结束时间
public class PlaySlowEvent {

    private long startTime;

    //  记录的时候使用
    private long recordStartTime;

    private long endTime;

    /**
     * initialize never clears this, so after one toast neither check shows another.
     */
    private boolean alreadyToast;
    private int retryCount;
    private String url;


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStartTime(long startTime, Context context) {
        if (this.startTime == 0
                && this.recordStartTime == 0) {
            // Holds the first start of a series, which is the base of the one-minute window.
            this.recordStartTime = startTime;
        }
        this.startTime = startTime;
        // startTime is updated first, so the check compares the new start with the last end.
        ToastLong1(context);
    }

    public void setEndTime(long endTime, Context context) {
        this.endTime = endTime;
        if (exceed25MillSecond()) {
            initialize();
        } else {
            ToastLong2(context);
        }
    }


    /**
     * 结束的时间 -开始的时间>15 秒 （15000）
     */
    private boolean exceed10Second() {
        return endTime - startTime > 15000;
    }

    /**
     * 结束的时间 -开始的时间<=2500 毫秒
     */
    private boolean exceed25MillSecond() {
        return endTime - startTime <= 25 * 100;
    }

    private boolean less3Second() {
        if (startTime == 0
                || endTime == 0) {
            return false;
        }
        // For example, an end of 5000 and a new start of 6000 give 1000, which is under 3000, so
        // the stall counts.
        return startTime - endTime < 3 * 1000 ? true : false;
    }

    private int getAndIncrement() {
        if (less3Second()) {
            retryCount++;
        }
        return retryCount;
    }

    private boolean exceed3TimesWithin1Mints() {
        boolean within1Mints = startTime - recordStartTime <= 60 * 1000 ? true : false;

        // Reached only while no toast has been shown, because ToastLong1 checks that first.
        boolean exceed3Times = getAndIncrement() >= 3 ? true : false;

        if (exceed3Times
                && within1Mints) {
            return true;
        } else if (exceed3Times
                && !within1Mints) {
            // Three stalls spread over more than a minute start a new series instead of showing
            // the hint.
            initialize();
        }
        return false;
    }


    private boolean isToast() {
        return alreadyToast;
    }


    private void ToastLong1(Context context) {
        if (!isToast() && exceed3TimesWithin1Mints()) {
            ToastUtils.showLong(context, "您当前的网络状况较差，建议您选择较低分辨率播放");
            alreadyToast = true;
        }
    }

    private void ToastLong2(Context context) {
        if (!isToast() && exceed10Second()) {
            ToastUtils.showLong(context, "您当前的网络状况较差，建议您选择较低分辨率播放");
            alreadyToast = true;
        }
    }

    private void initialize() {
        startTime = 0;
        recordStartTime = 0;
        endTime = 0;
        retryCount = 0;
    }
}
