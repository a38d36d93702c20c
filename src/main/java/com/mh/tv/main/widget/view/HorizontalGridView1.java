/*
 * A HorizontalGridView that drops left and right key events arriving within 280 ms of the last one
 * it let through, which slows fast scrolling; all other keys pass straight on.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.open.leanback23.widget.HorizontalGridView;

public class HorizontalGridView1 extends HorizontalGridView {

    long  lastKeyTime = 0;
    /**
     * Example: a press at 1000 ms passes, a repeat at 1200 ms (200 ms later) is dropped, and one
     * at 1300 ms (300 ms later) passes. Presses and releases are timed alike.
     */
    long keyRepeatIntervalMs = 280;

    public HorizontalGridView1(Context context) {
        super(context);
    }

    public HorizontalGridView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalGridView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            long currentTime = System.currentTimeMillis();
            if((currentTime - lastKeyTime) <= keyRepeatIntervalMs) {//拦截掉延迟太快的按键事件
                return true;
            }
            lastKeyTime = currentTime;
        }
        return super.dispatchKeyEvent(event);
    }
}
