/*
 * Extends the base MediaController to toggle the progress bar's percentage text: the text is
 * hidden when the default controls appear and shown while seeking with keys. Both constructors
 * call initView, which is empty. hide and reset only delegate to the base class.
 */
package com.mh.tv.main.widget.media;

import android.content.Context;
import android.util.AttributeSet;

import com.daimajia.numberprogressbar.NumberProgressBar;

public class AndroidMediaController extends MediaController implements MediaControlListener {

    private OnVolumeChangedListener volumeChangedListener;

    public AndroidMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AndroidMediaController(Context context) {
        super(context);
        initView(context);
    }

    public void setOnVolumnChangedListener(OnVolumeChangedListener listener) {
        this.volumeChangedListener = listener;
    }

    @Override
    public void showDefault() {
        super.showDefault();
        // progressBar comes from the base class and may be null, so each visibility toggle is
        // guarded.
        if (progressBar != null) {
            progressBar.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
        }
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void seekByKey(int direction) {
        super.seekByKey(direction);
        if (progressBar != null) {
            progressBar.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Visible);
        }
    }

    @Override
    public void reset() {
        super.reset();
    }

    private void initView(Context context) {
    }

    public interface OnVolumeChangedListener {

    }
}
