/*
 * Wraps one player engine instance at a time behind the MediaPlayerControl interface. playClarity
 * sets the stream and resume point. openVideo builds a fresh engine and prepares it
 * asynchronously, and the prepared callback applies the pending seek and starts playback if asked.
 * Two fields drive this: state is where the engine is, and targetState is where callers want it.
 * Because of that, start or pause called before preparation take effect once preparation finishes.
 * A ticker on the main thread runs only while the view is attached.
 */
package com.mh.tv.main.widget.media;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Process;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.mh.tv.main.mvp.ui.bean.ClarityBean;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays one address at a time through the player engine on a SurfaceView, and serves as the player
 * of the control bar and the clarity panel given to it. The free stream (suffix "free") is a trial:
 * no seek passes TRIAL_MS, and reaching that point or the stream's end ends the trial, which only a
 * new playClarity clears. Once a second it checks the trial, shows the download speed while loading
 * or buffering, and fills the info table.
 */
public class IjkVideoView extends FrameLayout implements MediaController.MediaPlayerControl {
    /**
     * Only PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED pass isInPlaybackState, which guards
     * every call into the engine.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    /**
     * The trial length in milliseconds: 600 * 1000 = 600000, which is ten minutes.
     */
    private static final int TRIAL_MS = 600 * 1000;

    private IMediaPlayer player;
    private SurfaceHolder surfaceHolder;
    private int state = STATE_IDLE;
    /**
     * This is where callers want playback to be. start and pause set it even when no engine is
     * ready, and onPrepared starts playing when it finds STATE_PLAYING here.
     */
    private int targetState = STATE_IDLE;
    /**
     * suspendPlayback saves targetState here, so resumePlayback restarts only what was meant to
     * play.
     */
    private int suspendedState = STATE_IDLE;
    private ClarityBean clarity;
    /**
     * The milliseconds to seek to once the engine is prepared; seekTo stores the target here while
     * there is no playback state yet.
     */
    private int seekWhenPrepared;
    /** The last position read, kept after release so the resume point survives it. */
    private int lastPosition;
    /** While a seek runs, its target stands for the position. */
    private boolean seeking;
    /**
     * The last percentage from the engine's buffering callback, reset to 0 for each new engine.
     */
    private int bufferPercent;
    /**
     * This is set by completion of the free stream or by the ticker reaching TRIAL_MS, and start
     * refuses to play while it is set.
     */
    private boolean trialEnded;
    /**
     * The bytes this app's uid had received at the previous tick. It is -1 before the first
     * reading, so no speed shows until two readings exist.
     */
    private long lastRxBytes = -1;

    private AndroidMediaController controller;
    private View loadView;
    private TextView bufferingView, speedView;
    private MediaInfoTable hudTable;
    private View clarityRow, sizeRow, speedRow;

    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnInfoListener infoListener;
    private IMediaPlayer.onStartAndPauseListener startAndPauseListener;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(surfaceCallback);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // The view takes focus so the remote's keys reach onKeyDown.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** The player may run before the surface exists; the picture joins when it is there. */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The holder is kept so an engine created later in openVideo can attach to it.
            surfaceHolder = holder;
            if (player != null) {
                player.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceHolder = null;
            // Only the display is detached, not the engine; surfaceCreated attaches the picture
            // again.
            if (player != null) {
                player.setDisplay(null);
            }
        }
    };

    public void setMediaController(AndroidMediaController mediaController) {
        if (controller != null) {
            // The previous bar is hidden at once so it does not linger beside the new one.
            controller.hideNow();
        }
        controller = mediaController;
        if (controller != null) {
            controller.setMediaPlayer(this);
            // The bar is anchored to the parent when there is one, else to this view.
            controller.setAnchorView(getParent() instanceof View ? (View) getParent() : this);
            // The bar stays disabled until the engine is ready; onPrepared enables it later.
            controller.setEnabled(isInPlaybackState());
        }
    }

    public void setMediaClarityController(MediaClarityView clarityView) {
        if (clarityView != null) {
            clarityView.setMediaPlayer(this);
        }
    }

    public void setHudView(TableLayout hudView) {
        // Three rows are added per call, and their handles are kept so the ticker can update
        // values in place.
        hudTable = new MediaInfoTable(getContext(), hudView);
        clarityRow = hudTable.addRow("清晰度", "");
        sizeRow = hudTable.addRow("分辨率", "");
        speedRow = hudTable.addRow("网速", "");
    }

    public void setLoadView(View view) {
        loadView = view;
    }

    public void setInfoViews(TextView buffering, TextView speed) {
        bufferingView = buffering;
        speedView = speed;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnStartAndPauseListener(IMediaPlayer.onStartAndPauseListener listener) {
        startAndPauseListener = listener;
    }

    /** Plays the bean's default_url from its lastPlayTime (seconds). */
    public void playClarity(ClarityBean bean) {
        // release reads the old position into lastPosition, but the lines below replace it with
        // the new resume point.
        release(false);
        clarity = bean;
        trialEnded = false;
        // The cast applies to lastPlayTime before the multiplication, so 125 seconds gives 125 *
        // 1000 = 125000 ms.
        seekWhenPrepared = (int) bean.getLastPlayTime() * 1000;
        // getCurrentPosition reports this resume point until the engine is ready.
        lastPosition = seekWhenPrepared;
        targetState = STATE_PLAYING;
        openVideo();
    }

    /** A pick in the clarity panel; the trial's free stream stays as it is. */
    @Override
    public void setClarity(ClarityBean bean) {
        // While the free stream plays, picks are dropped. Any other stream restarts at the picked
        // bean's own lastPlayTime, not at the current position.
        if (!isTrial()) {
            playClarity(bean);
        }
    }

    public String getClarityStr() {
        return clarity == null ? "" : clarity.getDefault_suffix();
    }

    private boolean isTrial() {
        return clarity != null && "free".equals(clarity.getDefault_suffix());
    }

    public boolean isTrialEnded() {
        return trialEnded;
    }

    private void openVideo() {
        // release(false) keeps targetState, so a start asked for before the reopen still applies
        // after preparation.
        release(false);
        bufferPercent = 0;
        seeking = false;
        // The load view stays up until preparation or an error hides it.
        setLoadVisible(true);
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(onPrepared);
        player.setOnCompletionListener(onCompletion);
        player.setOnErrorListener(onError);
        player.setOnInfoListener(onInfo);
        // These two callbacks feed getBufferPercentage and getCurrentPosition.
        player.setOnBufferingUpdateListener((mp, percent) -> bufferPercent = percent);
        player.setOnSeekCompleteListener(mp -> seeking = false);
        try {
            player.setDataSource(clarity.getDefault_url());
            // surfaceHolder may still be null here; surfaceCreated attaches it later.
            player.setDisplay(surfaceHolder);
            player.setScreenOnWhilePlaying(true);
            player.prepareAsync();
            // state becomes PREPARING only after prepareAsync returns without throwing.
            state = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException e) {
            // A bad address or data source goes through the same path as engine errors, with
            // MEDIA_ERROR_UNKNOWN and extra 0.
            onError.onError(player, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /** The resume point is applied before the listener hears of it, playback starts after. */
    private final IMediaPlayer.OnPreparedListener onPrepared = mp -> {
        state = STATE_PREPARED;
        setLoadVisible(false);
        if (controller != null) {
            controller.setEnabled(true);
        }
        // The seek is issued while state is PREPARED, so seekTo sends it to the engine instead of
        // storing it again; on the free stream it is capped at TRIAL_MS.
        if (seekWhenPrepared != 0) {
            seekTo(seekWhenPrepared);
        }
        seekWhenPrepared = 0;
        if (preparedListener != null) {
            preparedListener.onPrepared(mp);
        }
        // A pause before preparation left targetState at PAUSED, and then the stream stays paused.
        if (targetState == STATE_PLAYING) {
            start();
        }
    };

    private final IMediaPlayer.OnCompletionListener onCompletion = mp -> {
        state = STATE_PLAYBACK_COMPLETED;
        targetState = STATE_PLAYBACK_COMPLETED;
        // Only the free stream's end counts as the trial ending; other streams can be started
        // again after completion.
        trialEnded = isTrial();
        if (controller != null) {
            controller.hide();
        }
        if (completionListener != null) {
            completionListener.onCompletion(mp);
        }
    };

    private final IMediaPlayer.OnErrorListener onError = (mp, what, extra) -> {
        // With ERROR, isInPlaybackState is false, so no start or seek reaches this engine until a
        // new openVideo.
        state = STATE_ERROR;
        targetState = STATE_ERROR;
        setLoadVisible(false);
        if (controller != null) {
            controller.hide();
        }
        if (errorListener != null) {
            errorListener.onError(mp, what, extra);
        }
        // Returning true marks the error as handled, so the engine does not go on to report
        // completion.
        return true;
    };

    /**
     * Info events pass through to the listener; with no listener they count as unhandled.
     */
    private final IMediaPlayer.OnInfoListener onInfo = (mp, what, extra) ->
            infoListener != null && infoListener.onInfo(mp, what, extra);

    private void setLoadVisible(boolean visible) {
        if (loadView != null) {
            loadView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** Stops the current address before the next one is asked for. */
    public void prepareForLoading() {
        release(false);
    }

    /** Frees the player; with clearTargetState a later resumePlayback no longer starts it. */
    public void release(boolean clearTargetState) {
        if (player != null) {
            // The result is unused; the call refreshes lastPosition while state still allows
            // reading the engine.
            getCurrentPosition();
            player.release();
            player = null;
            state = STATE_IDLE;
            // Without clearing, targetState keeps PLAYING, so the next onPrepared starts playback
            // again.
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    /** The title has ended: the player is freed and the control bar goes. */
    public void finishPlayback() {
        release(true);
        if (controller != null) {
            controller.hideNow();
        }
    }

    public void suspendPlayback() {
        // This saves what callers wanted, not what the engine is doing, so a stream still
        // preparing counts as playing. pause then sets targetState to PAUSED, so onPrepared will
        // not start it.
        suspendedState = targetState;
        pause();
    }

    /** Starts again only what suspendPlayback found playing or about to play. */
    public void resumePlayback() {
        if (suspendedState == STATE_PLAYING) {
            start();
        }
        suspendedState = STATE_IDLE;
    }

    public boolean isInPlaybackState() {
        // IDLE and PREPARING have no ready engine, and ERROR has a failed one.
        return player != null && state != STATE_ERROR && state != STATE_IDLE && state != STATE_PREPARING;
    }

    public boolean isErrorState() {
        return state == STATE_ERROR;
    }

    @Override
    public void start() {
        // Before preparation, or after the trial ended, the engine is left alone. targetState
        // still records the wish, so onPrepared can act on it.
        if (isInPlaybackState() && !trialEnded) {
            player.start();
            state = STATE_PLAYING;
            if (startAndPauseListener != null) {
                startAndPauseListener.onStart();
            }
        }
        targetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        // Pausing only while the engine really plays keeps onPause from firing twice.
        if (isInPlaybackState() && player.isPlaying()) {
            player.pause();
            state = STATE_PAUSED;
            if (startAndPauseListener != null) {
                startAndPauseListener.onPause();
            }
        }
        targetState = STATE_PAUSED;
    }

    @Override
    public int getDuration() {
        return isInPlaybackState() ? (int) player.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        // While a seek runs or no engine is ready, the stored value is returned: the seek target,
        // the resume point or the last reading.
        if (isInPlaybackState() && !seeking) {
            lastPosition = (int) player.getCurrentPosition();
        }
        return lastPosition;
    }

    @Override
    public void seekTo(int msec) {
        // For example, a seek to 700000 on the free stream becomes 600000.
        if (isTrial()) {
            msec = Math.min(msec, TRIAL_MS);
        }
        if (isInPlaybackState()) {
            player.seekTo(msec);
            lastPosition = msec;
            seeking = true;
        } else {
            // With no engine ready, the target waits here for onPrepared.
            seekWhenPrepared = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && player.isPlaying();
    }

    @Override
    public boolean isPrepared() {
        return isInPlaybackState();
    }

    @Override
    public int getBufferPercentage() {
        // This gives 0 with no engine, since bufferPercent can still hold the old engine's value
        // until openVideo resets it.
        return player != null ? bufferPercent : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    /** OK and the play/pause keys pause (showing the bar) or play (hiding it). */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // OK, Enter, the headset hook and play/pause all toggle.
        boolean toggle = keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
        // Without a controller or a ready engine, the key falls through to default handling.
        if (toggle && isInPlaybackState() && controller != null) {
            if (isPlaying()) {
                pause();
                controller.showDefault();
            } else {
                start();
                controller.hide();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting here starts the ticker; onDetachedFromWindow removes it, so it runs only while
        // the view is attached.
        post(ticker);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    /** The speed is what this app received in the last second; empty where the host can't tell. */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // For example, the free stream at 600500 ms is paused and then handled as finished.
            // That sets trialEnded, sets the completed states and calls the completion listener.
            if (isTrial() && !trialEnded && isInPlaybackState() && getCurrentPosition() >= TRIAL_MS) {
                pause();
                onCompletion.onCompletion(player);
            }
            // A negative value means per-uid counts are not supported, and then the speed stays
            // empty.
            long rxBytes = TrafficStats.getUidRxBytes(Process.myUid());
            // The speed is in whole KB, so 153600 more bytes than at the last tick gives 150KB/s.
            String speed = rxBytes < 0 || lastRxBytes < 0 ? "" : (rxBytes - lastRxBytes) / 1024 + "KB/s";
            lastRxBytes = rxBytes;
            // The speed label shows the speed only while the load view or the buffering label is
            // visible; the info table always gets it.
            boolean waiting = (loadView != null && loadView.getVisibility() == VISIBLE)
                    || (bufferingView != null && bufferingView.getVisibility() == VISIBLE);
            if (speedView != null) {
                speedView.setText(waiting ? speed : "");
            }
            if (hudTable != null) {
                hudTable.setRowValue(clarityRow, getClarityStr());
                // The resolution shows only while the engine is in a playback state.
                hudTable.setRowValue(sizeRow, isInPlaybackState() ? player.getVideoWidth() + "x" + player.getVideoHeight() : "");
                hudTable.setRowValue(speedRow, speed);
            }
            // The ticker reschedules itself on each run, so the single post in onAttachedToWindow
            // keeps it going.
            postDelayed(this, 1000);
        }
    };
}
