/*
 * Implements an on-screen playback controller for a TV player. It drives a MediaPlayerControl
 * through buttons, D-pad keys and a 0–1000 progress bar, and it can instead show a vertical grid
 * of related-movie rows fetched by keyword through a MobclickDelegate. setAnchorView must be
 * called first, because it inflates the layout and binds every child view. show and hide then
 * slide either the list or the bottom controls in or out, together with the title bar; they are
 * guarded by the controllerShown flag and the running title animation. While the controller is
 * shown and playing, a posted runnable refreshes the bar and time labels once per media second,
 * and a delayed runnable hides the controller after the timeout; key seeking builds up a pending
 * progress value in seekByKey and commits it to the player in reset.
 */
package com.mh.tv.main.widget.media;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.ui.bean.ClarityBean;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.selector.presenter.RelationPresenter;
import com.mh.tv.main.mvp.ui.selector2.PreviewRowPresenter;
import com.mh.tv.main.mvp.ui.selector2.PreviewSelector;
import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.mh.tv.main.utility.mobclick.AnalysisEventCache;
import com.mh.tv.main.utility.mobclick.MobclickDelegate;
import com.mh.tv.main.utility.mobclick.eventBean.WatchCauseEvent;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.HeaderItem;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.OnChildSelectedListener;
import com.open.leanback23.widget.VerticalGridView;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * A view containing controls for a media player: play/pause, rewind,
 * fast forward and a progress bar, plus a list of rows loaded by keyword.
 * It keeps the controls in sync with the player and hides itself
 * after three seconds without input.
 */
public class MediaController extends FrameLayout implements PreviewRowPresenter.LoadMoreListener, VerticalGridView.OnLoadMoreListener {
    /**
     * Must be set through setMediaPlayer before show, key handling or any listener runs, because
     * those call it without a null check; only updateProgress accepts a null player.
     */
    private MediaPlayerControl player;
    private final Context context;
    private View anchorView;
    private boolean showNextPrev;
    /**
     * True while the keyword row list, rather than the bottom playback controls, is the panel that
     * show and hide slide. setListMode can set it only when keywords exist, and hide and hideNow
     * clear it.
     */
    private boolean showingList;
    private VerticalGridView tagList;
    private ImageButton pauseButton;
    private ImageButton fastForwardButton;
    private ImageButton rewindButton;
    private ImageButton nextButton;
    private ImageButton prevButton;
    protected NumberProgressBar progressBar;
    private TextView currentTimeView;
    private View.OnClickListener nextListener, prevListener;
    private boolean compactMode;
    private TextView totalTimeView;
    private TextView titleView;
    /**
     * Appended after titleSrc with a space when the title is shown in full-screen mode.
     */
    private String sortNum;
    private String titleSrc;
    private ArrayObjectAdapter rowAdapter;
    private PreviewSelector loadMoreView;
    private TextView introView;
    /**
     * Set by setKeyWords when the given keywords are null or empty; it stops setListMode from
     * switching to the list.
     */
    private boolean noKeyWords;
    private CharSequence pauseDescription;
    /**
     * Handle on the title bar's slide animation. show and hide return early while it is running,
     * so a new transition cannot start mid-slide; only the slide-out end callback resets it to
     * null.
     */
    private YoYo.YoYoString slideAnimation;
    private boolean fullScreen;
    private View titleContainer;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is set, updateProgress
     * leaves the views alone, the periodic refresh stops and hide refuses to run.
     */
    private boolean dragging;
    /**
     * Logical shown state. hide clears it at once, even though the views stay visible until the
     * slide-out ends.
     */
    private boolean controllerShown;
    private View rootView;
    private CharSequence playDescription;
    /**
     * Time of the last key press accepted by isThrottled, in milliseconds since the epoch.
     */
    private long lastActionTime;
    /**
     * Pending bar position on the 0–1000 scale, built up by seekByKey and committed by reset.
     */
    private int seekProgress;
    /**
     * Bar units moved per seekByKey call. It grows by one on each call and reset puts it back to
     * 10, so holding a key speeds up the seek.
     */
    private int seekStep = 10;
    private View bottomController;
    /**
     * Index of the focused list row, updated by the grid's selection listener; it stays -1 until a
     * row is selected.
     */
    private int selectedRow = -1;
    /**
     * Shared by formatTime; the builder is emptied before each format because the Formatter
     * appends into it.
     */
    StringBuilder formatBuilder;
    Formatter formatter;
    /**
     * Source of keyword rows and of extra pages for a row; setKeyWords resets its keywords.
     */
    private MobclickDelegate dataLoader;
    /**
     * Set the view that acts as the anchor for the control view.
     * This can for example be a VideoView, or your Activity's main view.
     *
     * @param view The view to which to anchor the controller when it is visible.
     */
    public void setAnchorView(View view) {
        // Only the first anchor takes effect; later calls keep the existing view hierarchy.
        if (anchorView == null) {
            anchorView = view;
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            // Any existing children are replaced by the inflated controller, which fills this
            // frame.
            removeAllViews();
            addView(createView(), frameParams);
        }
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
    }

    /**
     * Create the view that holds the widgets that control playback.
     * Derived classes can override this to create their own.
     *
     * @return The controller view.
     */
    protected View createView() {
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; setAnchorView adds it with match-parent layout params.
        rootView = inflate.inflate(R.layout.media_controller2, null);
        // bindViews also builds the row list and the time formatter, so none of those exist until
        // this runs.
        bindViews(rootView);
        return rootView;
    }

    public void setTitleSrc(String titleSrc) {
        this.titleSrc = titleSrc;
    }

    public void setSortNum(String num) {
        sortNum = num;
    }

    public void setFullScreen(boolean state) {
        fullScreen = state;
    }

    public void setKeyWords(String keywords) {
        // Existing rows are dropped so that the next show in list mode fetches rows for the new
        // keywords, because show requests keywords only when the row count is zero.
        if (getRowSize() != 0) {
            rowAdapter.clear();
        }
        dataLoader.clear();
        dataLoader.addKeywords(keywords);
        if (TextUtils.isEmpty(keywords)) {
            noKeyWords = true;
        } else {
            noKeyWords = false;
        }
    }

    private void bindViews(View v) {

        tagList = (VerticalGridView) v.findViewById(R.id.tag_list);
        // The grid must be found before initList, which attaches the row adapter and listeners to
        // it.
        initList();
        titleView = (TextView) v.findViewById(R.id.tv_controll_title);
        introView = (TextView) v.findViewById(R.id.title_right_intro);

        // Pre-fills the title only when setTitleSrc was called before the view was bound; show
        // sets the title again in full-screen mode.
        if (!TextUtils.isEmpty(titleSrc)) {
            titleView.setText(titleSrc);
        }
        Resources res = context.getResources();
        playDescription = res
                .getText(R.string.lockscreen_transport_play_description);
        pauseDescription = res
                .getText(R.string.lockscreen_transport_pause_description);
        bottomController = v.findViewById(R.id.bottom_controller);
        titleContainer = v.findViewById(R.id.title_container);

        pauseButton = (ImageButton) v.findViewById(R.id.pause);
        if (pauseButton != null) {
            pauseButton.setOnClickListener(playPauseListener);
        }

        fastForwardButton = (ImageButton) v.findViewById(R.id.ffwd);
        if (fastForwardButton != null) {
            fastForwardButton.setOnClickListener(forwardListener);
            // In compact mode (the AttributeSet constructor) the layout's own visibility is kept;
            // otherwise ffwdVisible decides.
            if (!compactMode) {
                fastForwardButton.setVisibility(ffwdVisible ? VISIBLE : GONE);
            }
        }

        rewindButton = (ImageButton) v.findViewById(R.id.rew);
        if (rewindButton != null) {
            rewindButton.setOnClickListener(rewindListener);
            if (!compactMode) {
                rewindButton.setVisibility(ffwdVisible ? VISIBLE : GONE);
            }
        }

        // Hidden unless next/previous navigation is enabled
        nextButton = (ImageButton) v.findViewById(R.id.next);
        if (nextButton != null && !compactMode && !showNextPrev) {
            nextButton.setVisibility(View.GONE);
        }
        prevButton = (ImageButton) v.findViewById(R.id.prev);
        if (prevButton != null && !compactMode && !showNextPrev) {
            prevButton.setVisibility(View.GONE);
        }
        progressBar = (NumberProgressBar) v.findViewById(R.id.mediacontroller_progress);
        if (progressBar != null) {
            // The bar works on a fixed 0–1000 scale, and updateProgress and the seek code convert
            // between that scale and milliseconds.
            progressBar.setMax(1000);
            progressBar.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
        }
        totalTimeView = (TextView) v.findViewById(R.id.time);
        currentTimeView = (TextView) v.findViewById(R.id.time_current);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        // Wires the next and previous buttons to the current listeners and disables each button
        // whose listener is null.
        updateNavButtons();
    }

    public void showDefault() {
        show(sDefaultTimeout);
    }

    public void setListMode(boolean state) {
        // The list can be chosen only when keywords are set. The mode takes effect on the next
        // slide-in, and this show call changes nothing visible if the controller is already shown.
        showingList = state && !noKeyWords;
        show(sDefaultTimeout);
    }

    /**
     * Only ever disables the controls the player reports it cannot use; re-enabling happens
     * through setEnabled.
     */
    private void updateButtonStates() {

        try {
            if (pauseButton != null && !player.canPause()) {
                pauseButton.setEnabled(false);
            }

            if (rewindButton != null && !player.canSeekBackward()) {
                rewindButton.setEnabled(false);
            }

            if (fastForwardButton != null && !player.canSeekForward()) {
                fastForwardButton.setEnabled(false);
            }
            // The bar is disabled only when seeking is impossible in both directions.
            if (progressBar != null && !player.canSeekBackward()
                    && !player.canSeekForward()) {
                progressBar.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
            // We were given an old version of the interface, that doesn't have
            // the canPause/canSeekXYZ methods. This is OK, it just means we
            // assume the media can be paused and seeked, and so we don't disable
            // the buttons.
        }
    }

    /**
     * Fixed at construction; decides whether the rewind and fast-forward buttons are shown when
     * not in compact mode.
     */
    final private boolean ffwdVisible;

    public int getRowSize() {
        // Before the list is built there are no rows, so the count is zero.
        if (rowAdapter == null) {
            return 0;
        }
        return rowAdapter.size();
    }

    public void show(int timeout) {
        // The slide-in runs only on a change from hidden, with an anchor set and the player
        // prepared. In the other cases the play/pause icon refresh, the progress post and the hide
        // timer below still run.
        if (!controllerShown && anchorView != null && player.isPrepared()) {
            // Returns early, without restarting the hide timer, while a title slide is still
            // running.
            if (slideAnimation != null && slideAnimation.isRunning()) {
                return;
            }
            setVisibility(VISIBLE);
            controllerShown = true;

            titleView.setVisibility(fullScreen ? VISIBLE : INVISIBLE);
            if (fullScreen) {
                titleView.setVisibility(VISIBLE);
                // Full screen shows titleSrc, with sortNum appended after a space when set, plus
                // the loading tip; otherwise the title is hidden and a different tip is shown.
                String titleAll = titleSrc;
                if (!TextUtils.isEmpty(sortNum)) {
                    titleAll = titleAll + " " + sortNum;
                }
                titleView.setText(titleAll);
                introView.setText(context.getResources().getString(R.string.loading_tips));
            } else {
                titleView.setVisibility(INVISIBLE);
                introView.setText(context.getResources().getString(R.string.media_right_tips1));
            }
            updateButtonStates();
            View slideView = null;
            if (showingList) {
                rootView.setBackgroundResource(R.drawable.media_controller_bg);
                bottomController.setVisibility(GONE);
                slideView = tagList;
                // Rows are fetched only when the list is empty. On success, one row is appended
                // for the returned title and focus moves into the grid.
                if (getRowSize() == 0) {
                    dataLoader.requestKeywords(new MobclickDelegate.SearchCallback() {
                        @Override
                        public void onSuccess(List<MainMovieResponse> bean, String title) {
                            RelationPresenter adapter = new RelationPresenter(context);
                            ArrayObjectAdapter itemAdapter = new ArrayObjectAdapter(adapter);
                            itemAdapter.addAll(0, bean);

                            HeaderItem headerItem = new HeaderItem(title);
                            RowTypes.MovieListRow item = new RowTypes.MovieListRow(headerItem, itemAdapter);

                            rowAdapter.add(item);
                            tagList.requestFocus();
                        }
                    });
                }
            } else {
                // In control mode the list is hidden and the bar is refreshed before the controls
                // slide in.
                rootView.setBackgroundColor(getResources().getColor(R.color.transparent));
                tagList.setVisibility(GONE);
                slideView = bottomController;
                updateProgress();
            }
            final View animTarget = slideView;
            // Slides the chosen panel up over 400 ms, making it visible when the animation starts;
            // in full screen the controller and the panel are also raised above their siblings and
            // the panel takes focus.
            YoYo.with(Techniques.valueOf(Techniques.SlideInUp.name())).duration(400)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator())
                    .onStart(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {
                            animTarget.setVisibility(View.VISIBLE);
                            if (fullScreen) {
                                MediaController.this.bringToFront();
                                animTarget.bringToFront();
                                animTarget.requestFocus();
                            }

                        }
                    }).playOn(slideView);
            // The title bar slides down at the same time, and this animation's handle is what show
            // and hide check to avoid overlapping transitions.
            slideAnimation = YoYo.with(Techniques.valueOf(Techniques.SlideInDown.name())).duration(400)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(titleContainer);
        }
        updatePlayPauseButton();
        // cause the progress bar to be updated even if dragging is true
        post(progressRunnable);

        // A timeout of zero leaves the controller up until it is hidden explicitly. Otherwise any
        // earlier hide is cancelled and rescheduled, so each call extends the window.
        if (timeout != 0) {
            removeCallbacks(hideRunnable);
            postDelayed(hideRunnable, timeout);
        }
    }

    public boolean isShowing() {
        return controllerShown;
    }

    public boolean isListShown() {
        if (tagList == null) {
            return false;
        }
        // True only when the grid and all its ancestors are visible, so it is false while this
        // controller is gone.
        return tagList.isShown();
    }

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Reschedules to land on the next whole media second: at position 12345 ms it waits
            // 1000 - 345 = 655 ms. The loop stops while dragging, once hidden, or when playback is
            // paused, and show posts it again.
            int pos = updateProgress();
            if (!dragging && controllerShown && player.isPlaying()) {
                postDelayed(progressRunnable, 1000 - (pos % 1000));
            }
        }
    };

    /**
     * Hides at once with no animation and stops the progress refresh; list mode is reset even when
     * the controller is already hidden.
     */
    public void hideNow() {
        showingList = false;
        if (controllerShown) {
            removeCallbacks(progressRunnable);
            setVisibility(GONE);
            controllerShown = false;
        }
    }

    /*
     * Remove the controller from the screen.
     */
    public void hide() {
        // Never hides while the user is dragging the bar or before an anchor is set.
        if (anchorView == null || dragging) {
            Log.e("hide", "hide==mDragging :" + dragging);
            return;
        }

        if (controllerShown) {
            try {
                // Returns without changing state while a title animation runs, so a hide requested
                // mid-slide is dropped and is not rescheduled.
                if (slideAnimation != null && slideAnimation.isRunning()) {
                    return;
                }
                final View slideView;
                // Only the panel that is currently up slides out and the other is hidden at once;
                // leaving list mode here means the next show defaults to the playback controls.
                if (showingList) {
                    slideView = tagList;
                    bottomController.setVisibility(GONE);
                    showingList = false;
                } else {
                    slideView = bottomController;
                    tagList.setVisibility(GONE);
                }

                removeCallbacks(progressRunnable);
                final View anim = slideView;
                // The whole controller goes GONE only when the 500 ms slide-out ends.
                YoYo.with(Techniques.valueOf(Techniques.SlideOutDown.name()))
                        .duration(500)
                        .onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                                setVisibility(View.GONE);
                                anim.setVisibility(GONE);
                            }
                        })
                        .pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator())
                        .playOn(slideView);
                // Clearing the handle when the title slide-out ends lets the next show start.
                slideAnimation = YoYo.with(Techniques.valueOf(Techniques.SlideOutUp.name())).duration(400)
                        .onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                                slideAnimation = null;
                            }
                        })
                        .pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator())
                        .playOn(titleContainer);
            } catch (IllegalArgumentException ex) {
                Log.w("MediaController", "already removed");
            }
            // Marked hidden right away, before the slide-out finishes, so isShowing is already
            // false during the animation.
            controllerShown = false;
        }
    }

    /**
     * Default auto-hide delay in milliseconds.
     */
    private final int sDefaultTimeout = 3000;

    private String formatTime(int timeMs) {
        // Example: 3725000 ms is 3725 s, which gives 1 hour, 2 minutes and 5 seconds, formatted as
        // "1:02:05"; 65000 ms has no hours and gives "01:05".
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // Emptied first because the Formatter appends to this shared builder.
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    private int updateProgress() {
        // Returns 0 without touching the views when no player is set or the user is dragging.
        if (player == null || dragging) {
            return 0;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        // Clamps the position into the range 0 to duration.
        if (position < 0) {
            position = 0;
        }
        if (position > duration) {
            position = duration;
        }

        if (progressBar != null) {
            // Example: 30000 ms of a 120000 ms duration gives 1000 * 30000 / 120000 = 250 on the
            // bar. A zero or negative duration leaves the bar's main progress unchanged.
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                progressBar.setCurrentPosition(position);
                progressBar.setProgress((int) pos);

            }
            int percent = player.getBufferPercentage();
            // The buffer percentage is scaled by 10 to the bar's 0–1000 range, so 45 becomes 450.
            progressBar.setSecondaryProgress(percent * 10);
        }

        if (totalTimeView != null)
            totalTimeView.setText(formatTime(duration));
        if (currentTimeView != null)
            currentTimeView.setText(formatTime(position));

        // The clamped position lets progressRunnable align its next tick to a whole second.
        return position;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        // Any trackball event shows the controller but is not consumed.
        show(sDefaultTimeout);
        return false;
    }

    private void updatePlayPauseButton() {
        // Nothing to update before the layout is bound, or when the layout has no pause button.
        if (rootView == null || pauseButton == null) {
            return;
        }
        if (player.isPlaying()) {
            pauseButton.setImageResource(R.mipmap.media_pause);
            pauseButton.setContentDescription(pauseDescription);
        } else {
            pauseButton.setImageResource(R.mipmap.media_play);
            pauseButton.setContentDescription(playDescription);
        }
    }

    /**
     * Flips playback based on the player's current state, then syncs the icon.
     */
    private void togglePlayPause() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        updatePlayPauseButton();
    }

    private final OnClickListener playPauseListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            togglePlayPause();
            show(sDefaultTimeout);
        }
    };

    @Override
    public void setEnabled(boolean enabled) {
        // Applies the flag to every control, but next and previous stay disabled without a
        // listener; updateButtonStates then disables whatever the player cannot do.
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }
        if (fastForwardButton != null) {
            fastForwardButton.setEnabled(enabled);
        }
        if (rewindButton != null) {
            rewindButton.setEnabled(enabled);
        }
        if (nextButton != null) {
            nextButton.setEnabled(enabled && nextListener != null);
        }
        if (prevButton != null) {
            prevButton.setEnabled(enabled && prevListener != null);
        }
        if (progressBar != null) {
            progressBar.setEnabled(enabled);
        }
        updateButtonStates();
        super.setEnabled(enabled);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return MediaController.class.getName();
    }

    private final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // Shows for one hour (3600000 ms) so the controller stays up during a drag. It then
            // marks dragging and stops the periodic refresh so the refresh cannot overwrite the
            // thumb.
            show(3600000);
            dragging = true;
            removeCallbacks(progressRunnable);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress,
                                      boolean fromuser) {
            // Only user changes seek the player, and not while the list is visible.
            if (!fromuser || isListShown()) {
                return;
            }
            Log.e("onProgressChanged", "onProgressChanged");
            long duration = player.getDuration();
            // Maps the 0–1000 value back to milliseconds: progress 250 with a 120000 ms duration
            // seeks to 30000 ms. The long arithmetic keeps the product from overflowing an int.
            long newposition = (duration * progress) / 1000L;
            player.seekTo((int) newposition);
            if (currentTimeView != null)
                currentTimeView.setText(formatTime((int) newposition));
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Clearing dragging first lets updateProgress and later hides run again.
            dragging = false;
            updateProgress();
            updatePlayPauseButton();
            show(sDefaultTimeout);
            // Ensure that progress is properly updated in the future,
            // the call to show() does not guarantee this because it is a
            // no-op if we are already showing.
            post(progressRunnable);
        }
    };

    /**
     * A key press within 300 ms of the last accepted one is throttled. Throttled presses do not
     * move the timestamp, so the window always runs from the last accepted press.
     */
    private boolean isThrottled() {
        final long now = System.currentTimeMillis();
        if (now - lastActionTime < 300) {
            return true;
        }
        lastActionTime = now;
        return false;
    }

    private final OnClickListener rewindListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Steps back 15 s, clamped to 1 ms: from 10000 ms the target -5000 becomes 1.
            int pos = player.getCurrentPosition();
            int duration = 15000; // milliseconds;
            pos -= duration;
            if (pos <= 0) {
                pos = 1;
            }

            player.seekTo(pos);
            updateProgress();

            show(sDefaultTimeout);
        }
    };

    private final OnClickListener forwardListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Steps forward 15 s, clamped to the duration: at 110000 of 120000 ms the target
            // 125000 becomes 120000.
            int pos = player.getCurrentPosition();
            int duration = player.getDuration();
            int addDuration = 15000; // milliseconds;
            pos += addDuration;
            if (pos >= duration) {
                pos = duration;
            }

            player.seekTo(pos);
            updateProgress();
            show(sDefaultTimeout);
        }
    };

    /**
     * A button has no action and is disabled while its listener is null.
     */
    private void updateNavButtons() {
        if (nextButton != null) {
            nextButton.setOnClickListener(nextListener);
            nextButton.setEnabled(nextListener != null);
        }

        if (prevButton != null) {
            prevButton.setOnClickListener(prevListener);
            prevButton.setEnabled(prevListener != null);
        }
    }

    @Override
    public void onLoadMore() {
        tagList.endMoreRefreshComplete();
        dataLoader.requestKeywords(new MobclickDelegate.SearchCallback() {
            @Override
            public void onSuccess(List<MainMovieResponse> bean, String title) {
                RelationPresenter adapter = new RelationPresenter(context);
                ArrayObjectAdapter itemAdapter = new ArrayObjectAdapter(adapter);
                itemAdapter.addAll(0, bean);

                HeaderItem headerItem = new HeaderItem(title);
                RowTypes.MovieListRow item = new RowTypes.MovieListRow(headerItem, itemAdapter);

                rowAdapter.add(item);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    @Override
    public void onLoadMore2() {
        // Falls back to the grid's current selection when no child selection has been reported;
        // with nothing selected there is no row to extend.
        if (selectedRow == -1) {
            selectedRow = tagList.getSelectedPosition();
            if (selectedRow == -1) {
                return;
            }
        }

        // The row's header name is used as the search keyword for its next page.
        final String keyWorld = ((RowTypes.MovieListRow) rowAdapter.get(selectedRow)).getHeaderItem().getName();
        final ArrayObjectAdapter adapter = (ArrayObjectAdapter) ((RowTypes.MovieListRow) rowAdapter
                .get(selectedRow)).getAdapter();
        dataLoader.requestPage(keyWorld, new MobclickDelegate.SearchCallback() {
            @Override
            public void onSuccess(List<MainMovieResponse> bean, String title) {
                // New results are appended after the row's existing items.
                adapter.addAll(adapter.size(), bean);
            }
        });
    }

    @Override
    public void onPageSelected(int position) {
        // Selecting a page hides the controller with its slide-out animation.
        hide();
    }

    /**
     * Playback operations the controller calls. Positions and durations are in milliseconds, as
     * formatTime and the 15 s steps assume, and the buffer percentage is 0–100, as its scaling by
     * 10 assumes.
     */
    public interface MediaPlayerControl {
        void start();

        void pause();

        int getDuration();

        int getCurrentPosition();

        void seekTo(int pos);

        boolean isPlaying();

        boolean isPrepared();

        int getBufferPercentage();

        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();

        void setClarity(ClarityBean clarity);
    }

    public MediaController(Context context) {
        // Defaults to showing the rewind and fast-forward buttons.
        this(context, true);
    }

    public MediaController(Context context, boolean ffwdVisible) {
        super(context);
        this.context = context;
        this.ffwdVisible = ffwdVisible;
        dataLoader = new MobclickDelegate();
        setupFocus();
    }

    public MediaController(Context context, AttributeSet attrs) {
        // Inflation constructor: compact mode keeps the layout's button visibility, and rootView
        // starts as this view until createView replaces it.
        super(context, attrs);
        rootView = this;
        this.context = context;
        this.ffwdVisible = true;
        this.compactMode = true;
        dataLoader = new MobclickDelegate();
        setupFocus();
    }

    private void setupFocus() {
        // Makes the controller focusable so it can receive keys, while FOCUS_AFTER_DESCENDANTS
        // lets child views take focus first.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    private void initList() {
        // PreviewSelector presents each row and reports back to this controller through its
        // load-more listener.
        loadMoreView = new PreviewSelector(getContext());
        loadMoreView.setOnLoadMoreListener(this);
        rowAdapter = new ArrayObjectAdapter(loadMoreView);
        ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(rowAdapter);

        tagList.setAdapter(itemBridgeAdapter);
        tagList.setOnLoadMoreListener(this);

        // Tracks the focused row so onLoadMore2 knows which row to extend.
        tagList.setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public void onChildSelected(ViewGroup parent, View view, int position, long id) {
                selectedRow = position;
            }
        });

        // Bottom padding comes from the base_bottom dimension, passed through dpToPixel.
        tagList.setPadding(0, 0, 0,
                (int) DeviceUtils.dpToPixel(getContext(), getResources().getDimension(R.dimen.base_bottom)));
        tagList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide image loads pause while the grid scrolls and resume when it is idle (state
                // 0).
                if (newState == 0) {
                    Glide.with(getContext()).resumeRequests();
                } else {
                    Glide.with(getContext()).pauseRequests();
                }
            }
        });

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // A fresh press: the first ACTION_DOWN, not a key repeat.
        final boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
        // Back, volume, up/down, menu and call keys skip this handling and go straight to the
        // normal dispatch without showing the controller.
        if (keyCode != KeyEvent.KEYCODE_BACK
                && keyCode != KeyEvent.KEYCODE_VOLUME_UP
                && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
                && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE
                && keyCode != KeyEvent.KEYCODE_DPAD_UP
                && keyCode != KeyEvent.KEYCODE_DPAD_DOWN
                && keyCode != KeyEvent.KEYCODE_MENU
                && keyCode != KeyEvent.KEYCODE_CALL
                && keyCode != KeyEvent.KEYCODE_ENDCALL) {
            // A fresh press within the throttle window is passed on unhandled and does not show
            // the controller.
            if (uniqueDown && isThrottled()) {
                return super.dispatchKeyEvent(event);
            }
            switch (keyCode) {
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_SPACE:
                    // With the list visible, center and similar keys go to the focused list item
                    // instead of toggling playback.
                    if (uniqueDown && !isListShown()) {
                        togglePlayPause();
                        show(sDefaultTimeout);
                        if (pauseButton != null) {
                            pauseButton.requestFocus();
                        }
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    // Play and pause keys are always consumed, but they act only on a fresh press
                    // that changes the playback state.
                    if (uniqueDown && !player.isPlaying()) {
                        player.start();
                        updatePlayPauseButton();
                        show(sDefaultTimeout);
                    }
                    return true;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    if (uniqueDown && player.isPlaying()) {
                        player.pause();
                        updatePlayPauseButton();
                        show(sDefaultTimeout);
                    }
                    return true;
                case KeyEvent.KEYCODE_MENU:
                case KeyEvent.KEYCODE_BACK:
                    if (uniqueDown) {
                        hide();
                    }
                    return true;
            }
            // Any other handled key, including repeats, shows the controller before the normal
            // dispatch.
            show(sDefaultTimeout);
        }
        return super.dispatchKeyEvent(event);
    }

    void reset() {
        // Commits a key seek. It records a fast-watch event, seeks the player to the pending
        // seekProgress as a user bar change (skipped while the list is visible), ends the drag so
        // refreshes resume, and restores the step size; call it after one or more seekByKey calls.
        DataHelper.a(true);
        reportFastWatch();
        seekListener.onProgressChanged(null, seekProgress, true);
        seekListener.onStopTrackingTouch(null);
        seekStep = 10;
        seekProgress = 0;
    }

    void reportFastWatch() {
        // Queues an analytics event of type watch and secondary type fastWatch, tagged with the
        // current video ids from AppConfig.
        WatchCauseEvent event = new WatchCauseEvent();
        event.setType("watch");
        event.setSecondaryType("fastWatch");
        event.setVideoInfoId(AppConfig.getVideoInfoId(context));
        event.setVideoId(AppConfig.getVideoId(context));
        event.setVideoType("" + AppConfig.getVideoType(context));
        AnalysisEventCache.addEvent(event);
    }

    void seekByKey(int keyCode) {
        // Starts a drag, which shows the controller for an hour and stops the periodic refresh. It
        // then moves the bar from its current value by seekStep without seeking the player.
        seekListener.onStartTrackingTouch(null);

        seekProgress = progressBar.getProgress();
        long duration = 0;
        // Keys other than left and right leave the value unchanged.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                seekProgress += seekStep;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                seekProgress -= seekStep;
                break;
        }
        duration = player.getDuration();
        // Values below 0 become 1, and values above the bar's max of 1000 become 999.
        seekProgress = seekProgress < 0 ? 1 : seekProgress;
        seekProgress = (seekProgress > progressBar.getMax() ? progressBar.getMax() - 1 : seekProgress);
        // Example: progress 500 with step 10 and the right key gives 510, and with a 120000 ms
        // duration the shown position is 120000 * 510 / 1000 = 61200 ms.
        long newposition = (duration * seekProgress) / progressBar.getMax();
        progressBar.setCurrentPosition(newposition);
        progressBar.setProgress(seekProgress);
        // Each call widens the next step (10, 11, 12 and so on) until reset.
        seekStep++;
    }
}
