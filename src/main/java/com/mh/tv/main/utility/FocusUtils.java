/*
 * Plays a shake animation on a view as feedback when focus cannot move further. One lazily created
 * shared instance holds the last animation handle, so a shake that is still running or starting
 * blocks any new shake on any view until it ends. Every public method ends in shake, and
 * playSoundEffect plays the click sound first.
 */
package com.mh.tv.main.utility;

import android.animation.Animator;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class FocusUtils {

    /**
     * Created on the first getInstance call and then shared by all callers; there is no lock, so
     * this assumes calls come from one thread.
     */
    private static FocusUtils instance;
    /**
     * Only the most recent shake is held. A request arriving during a shake on another view is
     * dropped rather than queued.
     */
    private YoYo.YoYoString animator;

    public static FocusUtils getInstance() {
        if (instance == null) {
            instance = new FocusUtils();
        }
        return instance;
    }

    public void shake(View v) {
        // This guard keeps a held D-pad key from restarting the 600 ms shake on every repeat.
        if (animator != null && (animator.isRunning() || animator.isStarted()))
            return;
        // The start and end callbacks do nothing.
        animator = YoYo.with(Techniques.valueOf(Techniques.Shake.name()))
                .duration(600L)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(new AccelerateDecelerateInterpolator())
                .onStart(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {

                    }
                }).onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {

                    }
                })
                .playOn(v);
    }

    /**
     * Edge feedback under the names the callers use: each shakes the view as shake does.
     */
    public void animateView(View v) { shake(v); }
    public void blockFocus(View v) { shake(v); }
    public void handleEdge(View v) { shake(v); }
    public void handleEdgeKey(View v) { shake(v); }
    public void keepFocus(View v) { shake(v); }
    public void moveFocus(View v) { shake(v); }
    public void onBoundaryReached(View v) { shake(v); }
    public void onEdgeReached(View v) { shake(v); }
    public void onFocusBlocked(View v) { shake(v); }
    public void onFocusEdge(View v) { shake(v); }
    public void playBoundaryAnimation(View v) { shake(v); }
    public void saveFocus(View v) { shake(v); }
    public void shakeView(View v) { shake(v); }
    public void showEdgeFeedback(View v) { shake(v); }

    /**
     * The same shake, with the system click sound.
     */
    public void playSoundEffect(View v) {
        // The sound plays even when the guard in shake skips the animation.
        v.playSoundEffect(SoundEffectConstants.CLICK);
        shake(v);
    }
}
