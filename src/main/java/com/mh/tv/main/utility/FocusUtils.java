package com.mh.tv.main.utility;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.mh.tv.main.utility.anim.Techniques;
import com.mh.tv.main.utility.anim.YoYo2;

public class FocusUtils {

    private static FocusUtils instance;
    private YoYo2.AnimationHandle animator;

    /**
     * Lazy and unsynchronized, so call it only from the main thread to keep a single shared
     * instance.
     */
    public static FocusUtils getInstance() {
        if (instance == null) {
            instance = new FocusUtils();
        }
        return instance;
    }

    /**
     * Ignored while the previous shake is started or running, even on a different view, so
     * repeated focus events do not stack animations.
     */
    public void shake(View v) {
        if (animator != null && (animator.isRunning() || animator.isStarted()))
            return;
        animator = YoYo2.with(Techniques.valueOf(Techniques.MyShake.name()))
                .duration(600L)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(new AccelerateDecelerateInterpolator())
                .onStart(new YoYo2.AnimationCallback() {
                    @Override
                    public void call(Animator animator) {

                    }
                }).onEnd(new YoYo2.AnimationCallback() {
                    @Override
                    public void call(Animator animator) {

                    }
                })
                .playOn(v);
    }
}
