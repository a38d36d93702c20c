/*
 * Makes a vertical grid that can slide itself off screen. It implements AutoHideView through
 * isShowing, hide and setEnabled1. hide runs a 500 ms slide-out-down animation, makes the grid
 * GONE when the animation ends, and clears visibleFlag right away, so a second call does nothing.
 */
package com.mh.tv.main.widget.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mh.tv.main.widget.media.AutoHideView;
import com.open.leanback23.widget.VerticalGridView;

public class MediaCLarityVerticalGridView extends VerticalGridView implements AutoHideView {

    /**
     * Holds the last animation started, so a new hide can stop it before starting another.
     */
    private YoYo.YoYoString animator;
    private Context context;
    /**
     * Cleared as soon as hide starts, so isShowing returns false even while the slide-out is still
     * playing.
     */
    private boolean visibleFlag = true;
    public MediaCLarityVerticalGridView(Context context) {
        super(context);
        this.context=context;
    }

    public MediaCLarityVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public MediaCLarityVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }

    @Override
    public boolean isShowing() {
        return visibleFlag;
    }



    /**
     * Wraps hide so it can be posted to run later, for example after a delay.
     */
    private final Runnable hideRunnable=new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    @Override
    public void hide() {

        // Does nothing once hidden: visibleFlag starts set, as the grid starts visible.
        if(visibleFlag) {
            try {
                // Stops an earlier animation so two slide-outs never run on the grid at once.
                if (animator != null) {
                    animator.stop();
                }
                // Techniques.valueOf of SlideOutDown's own name gives back SlideOutDown. The large
                // pivot values and the ease-in-out interpolator shape a 500 ms slide down.
                animator = YoYo.with(Techniques.valueOf(Techniques.SlideOutDown.name())).duration(500).onStart(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {

                    }
                }).onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        // The grid becomes GONE only when the animation ends, so it keeps its
                        // layout space during the slide.
                        setVisibility(View.GONE);
                    }
                }).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator()).playOn(MediaCLarityVerticalGridView.this);
            } catch (IllegalArgumentException e) {
                // If starting the animation throws IllegalArgumentException, only a warning is
                // logged, and visibleFlag is still cleared below.
                Log.w("MediaController", "already removed");
            }
            visibleFlag = false;
        }
    }

    /**
     * Forwards the interface's setEnabled1 to the view's own setEnabled.
     */
    @Override
    public void setEnabled1(boolean enabled) {
        setEnabled(enabled);
    }
}
