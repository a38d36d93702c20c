/*
 * Shows one detail row for a video: a player area that can grow to full screen, the title, score
 * and intro texts, the favorite and brief buttons, and paged episode lists for series and variety
 * content. bindDetail groups the video list by sort number and then into pages of pageSize. It
 * then picks the initial episode and asks the callback to load it, and the callback answers
 * through the interface methods here, such as onClaritySelected, onEpisodesLoaded and
 * onEpisodeSelected2. selectedPage and selectedIndex mark the episode being played, while
 * focusedPage marks the page the list row shows; the list row, the page tabs and the clarity panel
 * all read the same episodeGroups map. Watch time is summed over start, pause and buffering events
 * and reported to the analytics cache, and a timer reports the play position every three minutes.
 * createRowViewHolder must run before bindDetail, because it builds the views, the maps and the
 * row adapter that bindDetail fills.
 */
package com.mh.tv.main.mvp.ui.selector2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.ui.activity.MovieIntroActivity;
import com.mh.tv.main.mvp.ui.bean.ClarityBean;
import com.mh.tv.main.mvp.ui.bean.M3u8FormatBean;
import com.mh.tv.main.mvp.ui.bean.VideoBean;
import com.mh.tv.main.mvp.ui.bean.VideoPageBean;
import com.mh.tv.main.mvp.ui.bean.response.TvDetailBean;
import com.mh.tv.main.mvp.ui.selector.variety.EpisodeGridPresenter;
import com.mh.tv.main.utility.mobclick.AnalysisEventCache;
import com.mh.tv.main.utility.mobclick.eventBean.PlaySlowEvent;
import com.mh.tv.main.utility.mobclick.eventBean.WatchFromEvent;
import com.mh.tv.main.widget.media.AndroidMediaController;
import com.mh.tv.main.widget.media.IjkVideoView;
import com.mh.tv.main.widget.media.MediaClarityView;
import com.mh.tv.main.widget.view.BriefBtnVIew;
import com.mh.tv.main.widget.view.HistoryHeaderBtn;
import com.mh.tv.main.widget.view.LargeTextBtnView;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.BrowseFrameLayout;
import com.open.leanback23.widget.HeaderItem;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.OnChildViewHolderSelectedListener;
import com.open.leanback23.widget.RowPresenter;
import com.open.leanback23.widget.VerticalGridView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import me.codeboy.android.aligntextview.CBAlignTextView;
import me.jessyan.autosize.utils.ScreenUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Serves as the leanback row presenter and also as the listener for episode, clarity-panel and
 * fullscreen events, so every event path ends in the same selection and playback state held below.
 */
public class VideoDetailPresenter extends RowPresenter implements VideoListCallback, EpisodeListener, DetailFocusListener {

    private Context context;

    /**
     * Both retry buttons replay the current page and index through onEpisodeRangeChanged; one sits
     * in the playback-error overlay and one in the network-error overlay.
     */
    private HistoryHeaderBtn errorRetryButton, networkRetryButton;

    /**
     * experienceView is shown when playback completes for a user who is not allowed; fullErrorView
     * and smallErrorView are the two size variants inside errorView.
     */
    private View experienceView, fullErrorView, smallErrorView, errorView;

    private FrameLayout networkErrorView;

    /**
     * Full and small variants inside networkErrorView; updateErrorView shows one of them according
     * to the fullscreen state.
     */
    private View fullNetworkErrorView, smallNetworkErrorView;

    /**
     * Panel used in fullscreen to pick clarity and episodes; it receives episodeGroups and the
     * current page and index, and its episode choices come back through this presenter as
     * listener.
     */
    private MediaClarityView clarityView;

    /**
     * Set by enterFullScreen and cleared by exitFullScreen right after their animations start, so
     * it already holds the new mode while the animation runs; it decides focus handling, error
     * layout and how completion advances.
     */
    private boolean fullScreen = false;

    /**
     * 1 means favorited and 0 means not; it is set by bindDetail and by onEpisodeSelected2, and
     * the favorite button only reacts to these two values.
     */
    private int favorited;

    /**
     * Replaced by a new set on every fullscreen transition; only the latest one is kept.
     */
    private AnimatorSet animatorSet;

    /**
     * Episodes per page: sort number n falls on page (n - 1) / 15 + 1, so 15 is on page 1 and 16
     * on page 2.
     */
    private int pageSize = 15;
    /**
     * Page and index of the episode being played, -1 until bindDetail finds the initial episode;
     * the index is a position in the episodeGroups list for that page.
     */
    private int selectedPage = -1;
    private int selectedIndex = -1;

    /**
     * Sort number to every video that carries that number, filled only by bindDetail; the key
     * order is descending for variety content and ascending otherwise.
     */
    private TreeMap<Integer, List<VideoBean>> episodesBySortNum;
    /**
     * Page number to one representative video per sort number, in the same key order; the list
     * row, the page tabs and the clarity panel all read this map.
     */
    private TreeMap<Integer, List<VideoBean>> episodeGroups;

    /**
     * Blocks further page requests to the callback until onEpisodesLoaded or onEpisodesAppended
     * clears it.
     */
    private boolean loadingMore;
    /**
     * Page shown in the list row, which can differ from selectedPage while the user browses other
     * pages.
     */
    private int focusedPage = -1;

    private AndroidMediaController mediaController;

    /**
     * At most one timer runs, because startProgressTimer stops the old one before creating a new
     * one.
     */
    private Timer progressTimer;
    private TimerTask progressTimerTask;

    // View references for the small/large preview layout
    private BrowseFrameLayout playGround;
    private LargeTextBtnView fullScreenButton, favoriteButton;
    private BriefBtnVIew briefButton;
    private TextView mediaTitleText, briefText, scoreText, introText, bufferingView;
    private TextView tcpSpeedText;
    private CBAlignTextView titleText;
    private VerticalGridView episodeGrid;
    private TableLayout hudView;
    private IjkVideoView videoView;
    private View loadingView;

    // Row/grid adapters for the episode selection lists
    private ArrayObjectAdapter rowAdapter;
    private ArrayObjectAdapter episodeAdapter;
    private ArrayObjectAdapter pageAdapter;
    private ItemBridgeAdapter bridgeAdapter;

    // Detail data model
    private TvDetailBean detailBean;
    private ClarityBean clarityBean;
    private EpisodeCallback callback;
    private EpisodeSelector episodeSelector;
    private VideoBean currentVideo;

    /**
     * Number of pages computed from maxSortNum in selectInitialEpisode; buildPageTabs makes one
     * tab per page.
     */
    private int pageCount;
    private int maxSortNum;
    private String lastPeriod;
    /**
     * Sort number of the highlighted video as a string; buildEpisodeMap sets it and
     * groupEpisodesByPage falls back to the first entry or "0".
     */
    private String selectedSortNum;

    /**
     * Told about fullscreen changes; enterFullScreen and exitFullScreen call it without a null
     * check, so it must be set before either runs.
     */
    private DetailFocusListener listener;
    /**
     * playTotalMs sums closed play segments in milliseconds; playStartMs of 0 means no segment is
     * open, so closing a segment twice adds nothing the second time.
     */
    private long playTotalMs = 0l;
    private long playStartMs = 0l;
    private long playEndMs = 0l;

    /**
     * Bound to the looper of the thread that builds this presenter; it runs the buffering-hide and
     * small-window progress runnables.
     */
    private Handler handler = new Handler();
    /**
     * One slow-play event per data source URL, reused whenever the same URL buffers again.
     */
    private Map<String,PlaySlowEvent> playSlowEvents=new HashMap<>();

    public VideoDetailPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup group) {
        // The comparator reads the content type at every comparison: variety returns rhs - lhs, so
        // keys run from highest to lowest, and other content returns lhs - rhs, so they run from
        // lowest to highest.
        episodesBySortNum = new TreeMap<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                if (AppConfig.isVarietyType(context)) {
                    return rhs - lhs;
                } else {
                    return lhs - rhs;
                }
            }
        });

        episodeGroups = new TreeMap<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                if (AppConfig.isVarietyType(context)) {
                    return rhs - lhs;
                } else {
                    return lhs - rhs;
                }
            }
        });

        // Inflated without a parent; the resulting view becomes the row view holder returned at
        // the end.
        View rootView = LayoutInflater.from(context).inflate(R.layout.tv_detail_brief, null);
        initViews(rootView);
        // The player is wired to its controller and overlays before the listeners are attached,
        // and both happen before any episode is bound.
        setupPlayer();
        setupPlayerListeners();
        // Shows the small-window progress with the default timeout of 1,440,000 ms, so it hides
        // after 24 minutes unless it is hidden sooner.
        showSmallWindowProgress(SHOW_PROGRESS_DEFAULT_TIMEOUT);

        // In fullscreen, returning the focused view keeps D-pad focus inside the player; returning
        // null lets the normal focus search move out to the buttons and lists.
        playGround.setOnFocusSearchListener(new BrowseFrameLayout.OnFocusSearchListener() {
            @Override
            public View onFocusSearch(View focused, int direction) {
                if (isFullScreen()) {
                    return focused;
                }
                return null;
            }
        });
        playGround.setOnFocusChangeListener(this::onGroundFocusChange);
        playGround.setOnClickListener(this::onPlayGroundClick);

        // Launch the full brief/intro page when the brief button is clicked.
        briefButton.setOnClickListener1(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MovieIntroActivity.class);
                intent.putExtra("bean", detailBean);
                context.startActivity(intent);
            }
        });

        // Enters fullscreen mode or shows the login prompt depending on user state.
        fullScreenButton.setOnClickListener1(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user without hot permission only sees a toast and still enters fullscreen; a
                // user who is not allowed is sent to login instead.
                if (AppConfig.isAllowed(context)) {
                    if (!AppConfig.isHotPermission(context)) {
                        com.mh.tv.main.utility.ToastUtils.show(context, context.getResources().getString(R.string.hot_permisson_tips));
                    }
                    if (!isFullScreen()) {
                        enterFullScreen();
                    }
                } else {
                    com.mh.tv.main.utility.ToastUtils.show(context, context.getResources().getString(R.string.login_tips));
                    com.mh.tv.main.utility.LoginNavigator.toLogin(context);
                }
            }
        });

        // Toggles the favorite state after verifying the user is logged in.
        favoriteButton.setOnClickListener1(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppConfig.isAllowed(context)) {
                    // favorited 0 asks to add and 1 asks to remove; any other value does nothing.
                    // The button state changes only later, in onEpisodeSelected2.
                    if (favorited == 0) {
                        callback.onListAppended(VideoDetailPresenter.this);
                    } else if (favorited == 1) {
                        callback.onListLoaded(VideoDetailPresenter.this);
                    }
                } else {
                    com.mh.tv.main.utility.ToastUtils.show(context, context.getResources().getString(R.string.login_tips));
                    com.mh.tv.main.utility.LoginNavigator.toLogin(context);
                }
            }
        });

        // The selector is the presenter for every row in rowAdapter; the rows themselves are added
        // later by buildEpisodeList, buildPageTabs or buildPeriodList.
        episodeSelector = new EpisodeSelector(context);
        episodeSelector.setOnEpisodeListener(this);
        rowAdapter = new ArrayObjectAdapter(episodeSelector);
        bridgeAdapter = new ItemBridgeAdapter(rowAdapter);
        episodeGrid.setAdapter(bridgeAdapter);
        episodeGrid.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onChildViewHolderSelected(RecyclerView recyclerView, RecyclerView.ViewHolder vh, int position, int subposition) {
            }
        });
        // Keeps up to 50 recycled views of view type 0 so that scrolling between episode rows does
        // not inflate them again.
        episodeGrid.getRecycledViewPool().setMaxRecycledViews(0, 50);
        // Lets focus leave the grid at its front and end edges but not sideways, so left and right
        // stay inside the row.
        episodeGrid.getBaseGridViewLayoutManager().setFocusOutAllowed(true, true);
        episodeGrid.getBaseGridViewLayoutManager().setFocusOutSideAllowed(false, false);
        return new RowPresenter.ViewHolder(rootView);
    }

    /** Shows the player controller when the play ground gains focus. */
    private void onGroundFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            showController();
        }
    }

    /** Requests fullscreen via ground click when the user is logged in. */
    private void onPlayGroundClick(View v) {
        if (AppConfig.isAllowed(context)) {
            if (!AppConfig.isHotPermission(context)) {
                com.mh.tv.main.utility.ToastUtils.show(context, context.getResources().getString(R.string.hot_permisson_tips));
            }
            if (!isFullScreen()) {
                enterFullScreen();
            }
        } else {
            com.mh.tv.main.utility.ToastUtils.show(context, context.getResources().getString(R.string.login_tips));
            com.mh.tv.main.utility.LoginNavigator.toLogin(context);
        }
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object obj) {
        super.onBindRowViewHolder(vh, obj);
    }

    /**
     * Must be set before bindDetail, because selectInitialEpisode calls playEpisode, which calls
     * the callback.
     */
    public void setCallback(EpisodeCallback callback) {
        this.callback = callback;
    }

    /** Binds the inflated detail layout and wires all view references. */
    private void initViews(View rootView) {
        briefButton= (BriefBtnVIew) rootView.findViewById(R.id.bt_brief);
        titleText= (CBAlignTextView) rootView.findViewById(R.id.tv_title);
        scoreText= (TextView) rootView.findViewById(R.id.tv_score);
        introText= (TextView) rootView.findViewById(R.id.tv_intro);
        briefText= (TextView) rootView.findViewById(R.id.tv_brief);
        episodeGrid= (VerticalGridView) rootView.findViewById(R.id.vg_episode);
        fullScreenButton= (LargeTextBtnView) rootView.findViewById(R.id.bt_full);
        favoriteButton= (LargeTextBtnView) rootView.findViewById(R.id.bt_collection);

        fullScreenButton.setTextAndIcon("全屏",R.drawable.play_btn_fillscreen_icon);
        favoriteButton.setTextAndIcon("收藏",R.drawable.play_btn_star_icon);

        playGround= (BrowseFrameLayout) rootView.findViewById(R.id.fl_play_ground);
        mediaTitleText= (TextView) rootView.findViewById(R.id.media_title);
        tcpSpeedText= (TextView) rootView.findViewById(R.id.tv_tcp_speed);
        videoView= (IjkVideoView) rootView.findViewById(R.id.video_view);
        hudView = (TableLayout) rootView.findViewById(R.id.hud_view);
        mediaController= (AndroidMediaController) rootView.findViewById(R.id.media_control);
        clarityView= (MediaClarityView) rootView.findViewById(R.id.media_clarity_episode_view);
        clarityView.setOnEpisodeListener(this);
        bufferingView= (TextView) rootView.findViewById(R.id.buffering_view);
        loadingView= rootView.findViewById(R.id.loading_view);
        experienceView= rootView.findViewById(R.id.experience_view);
        errorView= rootView.findViewById(R.id.error_view);
        fullErrorView = errorView.findViewById(R.id.full_eror);
        smallErrorView = errorView.findViewById(R.id.small_error);
        // Each overlay has its own retry button under the same id, so each is looked up inside its
        // own overlay rather than the root.
        errorRetryButton = (HistoryHeaderBtn) errorView.findViewById(R.id.bt_retry);
        errorRetryButton.setText("请重试");
        // The retry buttons consume arrow keys so that focus placed on them in fullscreen stays
        // there.
        errorRetryButton.setConsumeArrowKeys(true);
        errorRetryButton.setOnclickListener1(this::onErrorRetryClick);
        networkErrorView = (FrameLayout) rootView.findViewById(R.id.network_error_view);
        fullNetworkErrorView = networkErrorView.findViewById(R.id.full_netwrror);
        smallNetworkErrorView = networkErrorView.findViewById(R.id.small_netwrror);
        networkRetryButton = (HistoryHeaderBtn) networkErrorView.findViewById(R.id.bt_retry);
        networkRetryButton.setConsumeArrowKeys(true);
        networkRetryButton.setText("请重试");
        networkRetryButton.setOnclickListener1(this::onNetworkRetryClick);
        smallWindowProgress = (NumberProgressBar) rootView.findViewById(R.id.small_window_progress);
        smallWindowProgress.setMax(1000);
        updateTitle();
    }

    /**
     * Replays the current page and index, which reports watch time, moves the highlight back onto
     * the same item and requests playback again.
     */
    private void onErrorRetryClick(View v) {
        onEpisodeRangeChanged(selectedPage,selectedIndex);
    }

    private void onNetworkRetryClick(View v) {
        onEpisodeRangeChanged(selectedPage,selectedIndex);
    }

    /**
     * Both title views are null-checked because this runs from initViews and again from
     * onResumeView.
     */
    private void updateTitle() {
        String title = AppConfig.getMovieTitle(context);
        if (mediaTitleText != null) {
            mediaTitleText.setText(title);
        }
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /** Connects the player view to the controller, clarity view, HUD, and loading widgets. */
    private void setupPlayer() {
        videoView.setMediaController(mediaController);
        videoView.setMediaClarityController(clarityView);
        videoView.setHudView(hudView);
        videoView.setLoadView(loadingView);
        videoView.setInfoViews(bufferingView, tcpSpeedText);
    }

    /** Records the play start timestamp for watch-time tracking. */
    private void startPlayTiming() {
        playStartMs = System.currentTimeMillis();
        com.mh.tv.main.utility.LogUtils2.debug("kkk", "playTotal = " + playTotalMs);
    }

    /** Clears all accumulated watch-time data. */
    private void resetPlayTiming() {
        playTotalMs = 0;
    }

    /**
     * Finalizes the current timing segment and adds it to the running total.
     * Resets the segment markers for the next pause.
     */
    private void accumulatePlayTime() {
        playEndMs = System.currentTimeMillis();
        if (playStartMs != 0) {
            playTotalMs += playEndMs - playStartMs;
            com.mh.tv.main.utility.LogUtils2.debug("kkk", "addtime = " + playTotalMs);
        }
        playStartMs = 0;
        playEndMs = 0;
    }

    /** Sends accumulated playback time to the analytics cache and resets the timer. */
    private void reportWatchTime() {
        if (playTotalMs != 0) {
            WatchFromEvent watchFormEvent = new WatchFromEvent();
            watchFormEvent.setType("watch");
            watchFormEvent.setVideoType("" + AppConfig.getVideoType(context));
            watchFormEvent.setVideoId(AppConfig.getVideoId(context));
            watchFormEvent.setVideoInfoId(AppConfig.getVideoInfoId(context));
            watchFormEvent.setSecondaryType("watchVideo");
            watchFormEvent.setVideoPX(videoView.getClarityStr());
            watchFormEvent.setStayTime(playTotalMs / 1000);
            com.mh.tv.main.utility.LogUtils2.debug("kkk", "vedioId = " + watchFormEvent.getVideoId() + " vedioInfoId = " + watchFormEvent.getVideoInfoId() + " time = " + watchFormEvent.getStayTime() + "  videoPx = " + watchFormEvent.getVideoPX());
            AnalysisEventCache.add(watchFormEvent);
        }
        resetPlayTiming();
    }

    /** Hooks up playback lifecycle callbacks to respective handler methods. */
    private void setupPlayerListeners() {
        videoView.setOnStartAndPauseListener(new IMediaPlayer.onStartAndPauseListener() {
            @Override
            public void onStart() {
                accumulatePlayTime();
                startPlayTiming();
            }

            @Override
            public void onPause() {
                accumulatePlayTime();
            }
        });
        videoView.setOnPreparedListener(this::onPrepared);
        videoView.setOnInfoListener(this::onPlayerInfo);
        videoView.setOnCompletionListener(this::onCompletion);
        videoView.setOnErrorListener(this::onPlayerError);
    }

    /** Hides all loading/error overlays when playback begins. */
    private void onPrepared(IMediaPlayer player) {
        accumulatePlayTime();
        experienceView.setVisibility(View.GONE);
        bufferingView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        startProgressTimer();
    }

    /**
     * Posted with a delay after buffering ends; removed again when buffering restarts while the
     * view is showing.
     */
    private Runnable hideBufferingRunnable = new Runnable() {
        @Override
        public void run() {
            bufferingView.setVisibility(View.GONE);
        }
    };

    /** Shows the buffering view and tracks buffering start/end for slow-play reporting. */
    private boolean onPlayerInfo(IMediaPlayer player, int what, int extra) {
        String url=player.getDataSource();
        PlaySlowEvent event;
        if(!playSlowEvents.containsKey(url)){
            event=new PlaySlowEvent();
            playSlowEvents.put(url,event);
        }else{
            event=playSlowEvents.get(url);
        }
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                event.setStartTime(System.currentTimeMillis(),context);
                if (bufferingView.isShown()) {
                    handler.removeCallbacks(hideBufferingRunnable);
                }
                bufferingView.setVisibility(View.VISIBLE);
                accumulatePlayTime();
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                handler.postDelayed(hideBufferingRunnable, 1500);
                startPlayTiming();
                event.setEndTime(System.currentTimeMillis(),context);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Reports watch time and advances to the adjacent episode (series / variety),
     * or shows the experience view when the user is not logged in.
     */
    private void onCompletion(IMediaPlayer player) {
        stopProgressTimer();
        com.mh.tv.main.utility.LogUtils2.debug("OnCompletion", "fromRange :" + player.getDuration() * 95 / 100 + "  currentPos :" + player.getCurrentPosition() + "   totalPos :" + player.getDuration() * 105 / 100);
        if (AppConfig.isAllowed(context)) {
            callback.onRefresh();
            accumulatePlayTime();
            reportWatchTime();
            if (AppConfig.isSeriesType(context) || AppConfig.isVarietyType(context)) {
                if (isFullScreen()) {
                    clarityView.moveToAdjacentEpisode(selectedIndex, selectedPage);
                } else {
                    advanceToEpisode(selectedIndex, selectedPage);
                }
            } else {
                videoView.finishPlayback();
            }
        } else {
            experienceView.setVisibility(View.VISIBLE);
        }
    }

    /** Displays the appropriate error overlay (network vs playback error) with mode-specific layout. */
    private boolean onPlayerError(IMediaPlayer player, int what, int extra) {
        loadingView.setVisibility(View.GONE);
        bufferingView.setVisibility(View.GONE);
        updateErrorView(isFullScreen());
        stopProgressTimer();
        return true;
    }

    /**
     * Does nothing unless the player is in its error state, so enter and exit fullscreen can call
     * it freely. It picks the network overlay when there is no connection and the playback overlay
     * otherwise, and focuses the retry button only in fullscreen.
     */
    private void updateErrorView(boolean isFull) {
        if (videoView.isErrorState()) {
            if (!com.mh.tv.main.utility.NetworkUtils.isConnected(context)) {
                errorView.setVisibility(View.GONE);
                networkErrorView.setVisibility(View.VISIBLE);
                if (isFull) {
                    fullNetworkErrorView.setVisibility(View.VISIBLE);
                    smallNetworkErrorView.setVisibility(View.GONE);
                    networkRetryButton.takeFocus();
                } else {
                    fullNetworkErrorView.setVisibility(View.GONE);
                    smallNetworkErrorView.setVisibility(View.VISIBLE);
                }
            } else {
                errorView.setVisibility(View.VISIBLE);
                networkErrorView.setVisibility(View.GONE);
                if (isFull) {
                    fullErrorView.setVisibility(View.VISIBLE);
                    smallErrorView.setVisibility(View.GONE);
                    errorRetryButton.takeFocus();
                } else {
                    fullErrorView.setVisibility(View.GONE);
                    smallErrorView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Stops the small-window progress loop and its pending hide when the row is unbound.
     */
    @Override
    protected void onUnbindRowViewHolder(RowPresenter.ViewHolder vh) {
        super.onUnbindRowViewHolder(vh);
        hideSmallWindowProgress();
    }

    // ---- Episode callbacks ----

    @Override
    public void onEpisodeRangeChanged(int from, int to) {
        accumulatePlayTime();
        reportWatchTime();
        switchEpisode(from, to);
        if (!isFullScreen()) {
            clarityView.setNewPage(from);
            clarityView.setPlayPos(to);
        }
    }

    /**
     * Swaps the highlight state between the old and new episodes in the data model,
     * updates adapters and requests playback of the new episode.
     */
    private void switchEpisode(int newPage, int newIndex) {
        List<VideoBean> oldEpisodes = episodeGroups.get(selectedPage);
        VideoBean oldVideo = oldEpisodes.get(selectedIndex);
        oldVideo.initSelectedColor();
        oldEpisodes.set(selectedIndex, oldVideo);
        episodeGroups.put(selectedPage, oldEpisodes);

        List<VideoBean> newEpisodes = episodeGroups.get(newPage);
        VideoBean newVideo = newEpisodes.get(newIndex);
        newVideo.setSelectedColor();
        newEpisodes.set(newIndex, newVideo);
        episodeGroups.put(newPage, newEpisodes);

        if (AppConfig.isSeriesType(context) || AppConfig.isVarietyType(context)) {
            if (newPage == selectedPage) {
                episodeAdapter.replace(selectedIndex, oldVideo);
            }
            episodeAdapter.replace(newIndex, newVideo);
        }

        selectedPage = newPage;
        selectedIndex = newIndex;
        episodeSelector.selectGroup(selectedPage);
        currentVideo = newVideo;
        playEpisode(newVideo.getId());
    }

    @Override
    public void onEpisodeStateChanged(boolean isColor, int page, boolean expand) {
        if (AppConfig.isSeriesType(context)) {
            updatePageTabs(focusedPage, page, isColor);
        }
        if (focusedPage != page && !expand) {
            episodeSelector.selectGroup(page);
            refreshEpisodeRow(page);
            focusedPage = page;
        }
    }

    /**
     * Tabs sit at positions starting at 0 while pages start at 1, so page 2 is tab 1; isColor true
     * clears the new tab, otherwise it is highlighted.
     */
    private void updatePageTabs(int prevPage, int currentPage, boolean isColor) {
        VideoPageBean prevTab = (VideoPageBean) pageAdapter.get(prevPage - 1);
        prevTab.initSelectedColor();
        pageAdapter.replace(prevPage - 1, prevTab);
        VideoPageBean currentTab = (VideoPageBean) pageAdapter.get(currentPage - 1);
        if (isColor) {
            currentTab.initSelectedColor();
        } else {
            currentTab.setSelectedColor();
        }
        pageAdapter.replace(currentPage - 1, currentTab);
    }

    @Override
    public void onHeaderClicked() {
        int page = focusedPage - 1;
        List<VideoBean> episodes = episodeGroups.get(page);
        if (AppConfig.isVarietyType(context)) {
            while ((episodes == null || episodes.isEmpty()) && page >= episodeGroups.lastKey()) {
                page--;
                episodes = episodeGroups.get(page);
            }
        } else {
            while ((episodes == null || episodes.isEmpty()) && page >= episodeGroups.firstKey()) {
                page--;
                episodes = episodeGroups.get(page);
            }
        }
        onEpisodeStateChanged(false, page, false);
        if (!AppConfig.isVarietyType(context)) {
            ((EpisodeListPresenter) episodeSelector.getPresenters()[0]).selectLastItem();
        }
    }

    @Override
    public void onRefresh() {
        int page = focusedPage + 1;
        List<VideoBean> episodes = episodeGroups.get(page);
        if (AppConfig.isVarietyType(context)) {
            while ((episodes == null || episodes.isEmpty()) && page <= episodeGroups.firstKey()) {
                page++;
                episodes = episodeGroups.get(page);
            }
        } else {
            while ((episodes == null || episodes.isEmpty()) && page <= episodeGroups.lastKey()) {
                page++;
                episodes = episodeGroups.get(page);
            }
        }
        onEpisodeStateChanged(false, page, false);
        if (AppConfig.isVarietyType(context)) {
            ((EpisodeListPresenter) episodeSelector.getPresenters()[0]).selectLastItem();
        }
    }

    @Override
    public void onEpisodeSelected(int page) {
        if (loadingMore) return;
        loadingMore = true;
        callback.onPageAppended(page + 1, this);
    }

    @Override
    public void onEpisodeFocused(int page) {
        if (loadingMore) return;
        loadingMore = true;
        callback.onPageReplaced(page - 5, this);
    }

    /** Shows loading, requests the given video and updates the controller's episode label. */
    public void playEpisode(int videoId) {
        showLoading();
        callback.onPageLoaded(videoId, this);
        if (currentVideo != null) {
            String label = "";
            if (AppConfig.isVarietyType(context)) {
                label = "第" + currentVideo.getPeriod() + "期";
            } else if (AppConfig.isSeriesType(context)) {
                label = "第" + currentVideo.getSortNum() + "集";
            }
            mediaController.setSortNum(label);
        }
    }

    /**
     * Moves to the next or previous episode depending on the content type.
     * For series: advances forward and moves on to the next non-empty page when the current page is exhausted.
     * Otherwise: steps backward and moves on to the next non-empty page when needed.
     */
    public void advanceToEpisode(int index, int page) {
        List<VideoBean> episodes = episodeGroups.get(page);
        int nextIndex;
        boolean hasMore;
        if (AppConfig.isSeriesType(context)) {
            nextIndex = index + 1;
            hasMore = nextIndex <= episodes.size() - 1;
        } else {
            nextIndex = index - 1;
            hasMore = nextIndex >= 0;
        }
        if (episodes == null || episodes.isEmpty() || !hasMore) {
            if (AppConfig.isSeriesType(context)) {
                while (episodeGroups.size() > 0) {
                    page++;
                    if (page > episodeGroups.lastKey()) {
                        return;
                    }
                    episodes = episodeGroups.get(page);
                    if (episodes != null && !episodes.isEmpty()) {
                        onEpisodeStateChanged(false, page, false);
                        episodeSelector.updateEpisode(page);
                        onEpisodeRangeChanged(page, 0);
                        episodeSelector.markEpisode(0);
                        focusedPage = page;
                        return;
                    }
                }
            } else {
                while (episodeGroups.size() > 0) {
                    page++;
                    if (page > episodeGroups.firstKey()) {
                        return;
                    }
                    episodes = episodeGroups.get(page);
                    if (episodes != null && !episodes.isEmpty()) {
                        nextIndex = episodes.size() - 1;
                        refreshEpisodeRow(page);
                        onEpisodeRangeChanged(page, nextIndex);
                        episodeSelector.markEpisode(nextIndex);
                        focusedPage = page;
                        return;
                    }
                }
            }
        } else {
            // The list row is redrawn only when it shows another page, so the mark lands on the
            // visible item.
            if (focusedPage != page) {
                if (AppConfig.isSeriesType(context)) {
                    onEpisodeStateChanged(false, page, false);
                    episodeSelector.updateEpisode(page);
                } else if (AppConfig.isVarietyType(context)) {
                    refreshEpisodeRow(page);
                }
            }
            onEpisodeRangeChanged(page, nextIndex);
            episodeSelector.markEpisode(nextIndex);
            focusedPage = page;
        }
    }

    @Override
    public void onEpisodesLoaded(List<VideoBean> list) {
        TreeMap<Integer, List<VideoBean>> grouped = buildEpisodeMap(list);
        groupEpisodesByPage(grouped);
        clarityView.refreshData(episodeGroups);
        loadingMore = false;
    }

    @Override
    public void onEpisodesAppended(List<VideoBean> list) {
        TreeMap<Integer, List<VideoBean>> grouped = buildEpisodeMap(list);
        groupEpisodesByPage(grouped);
        clarityView.reloadData(episodeGroups);
        loadingMore = false;
    }

    /**
     * currentVideo must be set. The chosen bean is cloned so that changing the URL does not touch
     * the one held by the panel. For allowed users the condition reduces to playType 1 with hot
     * rest days at or below 0. For example, playType 1 with 0 days plays the free URL and clears
     * hot permission; playType 1 with 3 days, or playType 0, plays the panel's selected URL and
     * grants it. Users who are not allowed always get the free URL.
     */
    @Override
    public void onClaritySelected(ClarityBean bean) {
        clarityBean = bean;
        AppConfig.setVideoId(context, currentVideo.getId());
        M3u8FormatBean m3u8Format = bean.getM3u8Format();
        ClarityBean clarity = (ClarityBean) bean.clone();
        clarityView.setClarity(bean);
        boolean isHot = currentVideo.getPlayType() == 1;
        if (AppConfig.isAllowed(context)) {
            if (isHot && (!isHot || AppConfig.getHotRestDays(context) <= 0)) {
                clarity.setDefault_url(m3u8Format.getFree());
                clarity.setDefault_suffix("free");
                AppConfig.setHotPermission(context, false);
            } else {
                ClarityBean selected = clarityView.getClarityBean();
                clarity.setDefault_url(selected.getDefault_url());
                clarity.setDefault_suffix(selected.getDefault_suffix());
                AppConfig.setHotPermission(context, true);
            }
        } else {
            clarity.setDefault_url(m3u8Format.getFree());
            clarity.setDefault_suffix("free");
        }
        videoView.playClarity(clarity);
    }

    /**
     * Needs a clarity already chosen through onClaritySelected. The resume point is stored in
     * seconds, or 600 when the trial has ended, and the same clarity is then played again from
     * that point.
     */
    public void savePlayProgress() {
        videoView.release(false);
        long seekPos = videoView.isTrialEnded() ? 600 : videoView.getCurrentPosition() / 1000;
        clarityBean.setLastPlayTime(seekPos);
        onClaritySelected(clarityBean);
    }

    /**
     * Only 1 and 0 change the favorite button; other values update the field but leave the label
     * as it was.
     */
    @Override
    public void onEpisodeSelected2(int state) {
        favorited = state;
        if (favorited == 1) {
            favoriteButton.setTextAndIcon("已收藏",R.drawable.play_btn_stared_icon);
        } else if (favorited == 0) {
            favoriteButton.setTextAndIcon("收藏",R.drawable.play_btn_star_icon);
        }
    }

    @Override
    public void onMoreClicked() {
        episodeSelector.highlightEpisode(focusedPage);
    }

    /**
     * Re-marks the playing item only when the list shows the page it is on, since selectedIndex is
     * meaningless on other pages.
     */
    @Override
    public void onFocusGained() {
        if (selectedPage == focusedPage) {
            episodeSelector.markEpisode(selectedIndex);
        }
    }

    /** Periodically reports the play position, also once more when cancelled. */
    private void startProgressTimer() {
        stopProgressTimer();
        progressTimer = new Timer();
        progressTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (isVideoPlaying() && currentVideo != null) {
                    callback.onPositionChanged(currentVideo.getId(), (int) Math.floor(videoView.getCurrentPosition() / 1000));
                }
            }

            @Override
            public boolean cancel() {
                if (isVideoPlaying() && currentVideo != null) {
                    callback.onPositionChanged(currentVideo.getId(), (int) Math.floor(videoView.getCurrentPosition() / 1000));
                }
                return super.cancel();
            }
        };
        progressTimer.schedule(progressTimerTask, 0, 180000);
    }

    /**
     * Timer.cancel does not cancel the task itself, so the task is cancelled separately, which
     * also sends its final position report.
     */
    private void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
            progressTimerTask = null;
        }
    }

    // ---- Playback control delegates ----

    /** Whether the clarity/episode selection panel is currently visible. */
    public boolean isClarityVisible() {
        // False when the clarity view is missing.
        return clarityView != null ? clarityView.isShowing() : false;
    }

    /** Whether the video view is in its playing state. */
    public boolean isVideoPlaying() {
        return this.videoView != null ? this.videoView.isInPlaybackState() : false;
    }

    /** Shows or hides the player controller overlay. */
    public void setControllerVisible(boolean isShow) {
        if (mediaController != null) {
            mediaController.setListMode(isShow);
        }
    }

    public void showController() {
        if (mediaController != null) {
            mediaController.showDefault();
        }
    }

    public void hideController() {
        if (mediaController != null) {
            mediaController.hide();
        }
    }

    /**
     * Calls showDefault on the controller, the same as showController.
     */
    public void resetControllerTimeout() {
        if (mediaController != null) {
            mediaController.showDefault();
        }
    }

    /**
     * Passes the value to the controller's seekByKey; it does nothing when the controller is
     * missing.
     */
    public void setControllerTimeout(int i) {
        if (mediaController != null) {
            mediaController.seekByKey(i);
        }
    }

    public void releaseController() {
        if (mediaController != null) {
            mediaController.reset();
        }
    }

    /**
     * Reports whether the controller's list is shown, not the controller itself.
     */
    public boolean isControllerShowing() {
        return mediaController != null ? mediaController.isListShown() : false;
    }

    /**
     * Gives the panel the current episodeGroups before showing it, so it reflects pages appended
     * since the last time.
     */
    public void showClarityPanel() {
        if (clarityView != null) {
            clarityView.setData(episodeGroups);
            clarityView.showDefault();
            clarityView.requestFocus();
        }
    }

    public void hideClarityPanel() {
        if (clarityView != null) {
            clarityView.hide();
        }
    }

    /**
     * The timer is stopped first so its final report still reads the position from an active
     * player.
     */
    public void pausePlayer() {
        stopProgressTimer();
        if (videoView != null) {
            videoView.suspendPlayback();
        }
    }

    /**
     * Restarts position reporting before resuming; startProgressTimer replaces any timer still
     * running.
     */
    public void resumePlayer() {
        startProgressTimer();
        if (videoView != null) {
            videoView.resumePlayback();
        }
    }

    /**
     * Reports only segments already closed, as no accumulatePlayTime runs first. After videoView
     * is cleared, the null-checked methods do nothing, but onKeyEvent and the fullscreen methods
     * read it directly and must not be called.
     */
    public void releasePlayer() {
        reportWatchTime();
        if (videoView != null) {
            videoView.release(true);
            videoView.setMediaClarityController(null);
            videoView.setMediaController(null);
            videoView.setOnInfoListener(null);
            videoView.setOnCompletionListener(null);
            videoView.setOnErrorListener(null);
            videoView.setOnPreparedListener(null);
            videoView = null;
        }
    }

    /** Forwards D-pad / media key events to the video view. */
    public void onKeyEvent(int keyCode, KeyEvent keyEvent) {
        videoView.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Both parts are null-checked, so this can run after releasePlayer.
     */
    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (videoView != null) {
            videoView.prepareForLoading();
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Animates the play ground and video view up to the raw screen size. */
    @Override
    public void enterFullScreen() {
        int screenW = ScreenUtils.getRawScreenSize(context)[0];
        int screenH = ScreenUtils.getRawScreenSize(context)[1];
        com.mh.tv.main.utility.LogUtils2.debug("MhApplicaiton", "width :" + screenW + "-- height :" + screenH);
        listener.enterFullScreen();
        hideSmallWindowProgress();
        playGround.setPadding(0, 0, 0, 0);
        ObjectAnimator groundAnim = ViewPropertyObjectAnimator.animate(playGround).width(screenW).height(screenH).get();
        ObjectAnimator videoAnim = ViewPropertyObjectAnimator.animate(videoView).width(screenW).height(screenH).get();
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(groundAnim, videoAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                playGround.setBackgroundColor(context.getResources().getColor(R.color.black));
                playGround.setFocusable(false);
                playGround.setFocusableInTouchMode(false);
                videoView.setFocusable(true);
                videoView.requestFocus();
            }
        });
        animatorSet.setDuration(300);
        animatorSet.start();
        fullScreen = true;
        mediaController.setFullScreen(fullScreen);
        updateErrorView(true);
        resetControllerTimeout();
    }

    /**
     * Transitions from fullscreen back to the small preview window mode with an animation.
     * Restores focus to the episode row or the play ground and shows the small-window progress.
     */
    @Override
    public void exitFullScreen() {
        showSmallWindowProgress(SHOW_PROGRESS_DEFAULT_TIMEOUT);
        hideController();
        ObjectAnimator groundAnim = ViewPropertyObjectAnimator.animate(playGround).width((int) context.getResources().getDimension(R.dimen.small_player_width)).height((int) context.getResources().getDimension(R.dimen.small_player_height)).get();
        ObjectAnimator videoAnim = ViewPropertyObjectAnimator.animate(videoView).width((int) context.getResources().getDimension(R.dimen.small_player_width)).height((int) context.getResources().getDimension(R.dimen.small_player_height)).get();
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(groundAnim, videoAnim);
        animatorSet.setDuration(300);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                playGround.setBackgroundResource(R.drawable.tv_ground);
                videoView.setFocusable(false);
                videoView.setFocusableInTouchMode(false);
                playGround.setFocusable(true);
                playGround.setFocusableInTouchMode(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationStart(animation);
                if (AppConfig.isSeriesType(context)) {
                    episodeSelector.highlightEpisode(selectedPage);
                    episodeSelector.markEpisode(selectedIndex);
                } else if (AppConfig.isVarietyType(context)) {
                    refreshEpisodeRow(selectedPage);
                    episodeSelector.markEpisode(selectedIndex);
                } else {
                    playGround.requestFocus();
                }
            }
        });
        animatorSet.start();
        listener.exitFullScreen();
        fullScreen = false;
        mediaController.setFullScreen(fullScreen);
        updateErrorView(false);
    }

    public void setListener(DetailFocusListener listener) {
        this.listener = listener;
    }

    /**
     * 1000 * 60 * 24 = 1,440,000 ms, that is 24 minutes.
     */
    private static final int SHOW_PROGRESS_DEFAULT_TIMEOUT = 1000 * 60 * 24;
    private NumberProgressBar smallWindowProgress;

    private Runnable hideSmallWindowRunnable = new Runnable() {
        @Override
        public void run() {
            hideSmallWindowProgress();
        }
    };

    /**
     * Shows a progress bar in the small preview window,
     * starts periodic updates, and optionally hides it after a timeout.
     */
    public void showSmallWindowProgress(int timeout) {
        if (videoView == null || smallWindowProgress == null) {
            return;
        }
        smallWindowProgress.setVisibility(View.VISIBLE);
        updateSmallWindowProgress();
        handler.post(updateProgressRunnable);
        if (timeout != 0) {
            handler.removeCallbacks(hideSmallWindowRunnable);
            handler.postDelayed(hideSmallWindowRunnable, timeout);
        }
    }

    /** Stops progress polling and hides the small-window progress indicator. */
    public void hideSmallWindowProgress() {
        if (videoView == null || smallWindowProgress == null) {
            return;
        }
        handler.removeCallbacks(updateProgressRunnable);
        handler.removeCallbacks(hideSmallWindowRunnable);
        smallWindowProgress.setVisibility(View.GONE);
    }

    /**
     * Progress is in tenths of a percent to match the maximum of 1000: position 30,000 ms of
     * 120,000 ms gives 250. The long cast stops position * 1000 from overflowing an int once the
     * position passes 2,147,483 ms. Buffer percentage 0 to 100 is scaled by 10 to the same range.
     * When the duration is 0 or less, only the buffer bar is set.
     */
    private int updateSmallWindowProgress() {
        if (videoView == null || smallWindowProgress == null) {
            return 0;
        }
        int position = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        if (smallWindowProgress != null) {
            if (duration > 0) {
                long posProgress = (long) position * 1000 / (long) duration;
                smallWindowProgress.setCurrentPosition(position);
                smallWindowProgress.setProgress((int) posProgress);
            }
            int bufferPercent = videoView.getBufferPercentage();
            smallWindowProgress.setSecondaryProgress(bufferPercent * 10);
        }
        return position;
    }

    /**
     * Schedules the next update for the next whole second of playback: at position 12,300 ms the
     * delay is 1000 - 300 = 700 ms.
     */
    private Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            int position = updateSmallWindowProgress();
            int delay = 1000 - (position % 1000);
            handler.postDelayed(updateProgressRunnable, delay);
        }
    };

    // ---- Episode / page lists ----

    /** Loads a detail bean into the view, populating episodes, metadata, and UI state. */
    public void bindDetail(TvDetailBean detail) {
        detailBean = detail;
        mediaController.setKeyWords(detail.getKeywords());
        selectedPage = -1;
        selectedIndex = -1;
        currentVideo = null;
        AppConfig.setVideoType(context, detail.getType());
        rowAdapter.clear();
        clarityView.refreshPanel();
        episodesBySortNum.clear();
        episodeGroups.clear();

        favorited = detail.getFavorited();
        if (favorited == 1) {
            favoriteButton.setText("已收藏");
        } else if (favorited == 0) {
            favoriteButton.setText("收藏");
        }
        maxSortNum = detail.getMaxSortNum();
        lastPeriod = detail.getLastPeriod();

        String title = detail.getTitle();
        mediaController.setTitleSrc(title);
        titleText.setText(title);
        mediaTitleText.setText(title);

        scoreText.setVisibility(View.VISIBLE);
        // A score of 0 or below shows the placeholder text without a background.
        if (detail.getDoubanScore() <= 0.0) {
            scoreText.setBackground(null);
            scoreText.setText("暂无评分");
        } else {
            scoreText.setBackgroundResource(R.drawable.movie_brief_mark_bg);
            scoreText.setText(detail.getDoubanScore() + "");
        }

        // For types ["A", "B"], director D and staring S the text reads A/B/D/S.
        StringBuffer introBuilder = new StringBuffer();
        for (String item : detail.getClassifyTypeList()) {
            introBuilder.append(item + "/");
        }
        introBuilder.append(detail.getDirector() + "/").append(detail.getStaring());
        introText.setText(introBuilder);
        briefText.setText(detail.getIntro());
        briefButton.setVisibility(View.VISIBLE);

        // Cleared so that only highlights in this detail's list count when buildEpisodeMap runs
        // next.
        selectedSortNum = "";
        addEpisodes(detail.getVideoList());
        groupEpisodesByPage(episodesBySortNum);
        selectInitialEpisode();

        episodeSelector.selectGroup(selectedPage);
        episodeSelector.setCurrentEpisode(pageCount);
        if (AppConfig.isSeriesType(context)) {
            episodeGrid.setVisibility(View.VISIBLE);
            buildEpisodeList();
            buildPageTabs();
        } else if (AppConfig.isVarietyType(context)) {
            episodeGrid.setVisibility(View.VISIBLE);
            buildPeriodList();
        } else {
            playGround.requestFocus();
            episodeGrid.setVisibility(View.GONE);
        }
    }

    public void onResumeView() {
        updateTitle();
        accumulatePlayTime();
        reportWatchTime();
    }

    /**
     * Only bindDetail feeds episodesBySortNum; later loads go straight into episodeGroups.
     */
    private void addEpisodes(List<VideoBean> list) {
        TreeMap<Integer, List<VideoBean>> map = buildEpisodeMap(list);
        episodesBySortNum.putAll(map);
    }

    /**
     * Sort numbers are parsed with Integer.valueOf, so each must be a numeric string. Videos
     * sharing a sort number are collected in one list. When several videos are highlighted, the
     * last one read sets selectedSortNum.
     */
    private TreeMap<Integer, List<VideoBean>> buildEpisodeMap(List<VideoBean> list) {
        TreeMap<Integer, List<VideoBean>> map = new TreeMap<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                if (AppConfig.isVarietyType(context)) {
                    return rhs - lhs;
                } else {
                    return lhs - rhs;
                }
            }
        });
        for (VideoBean video : list) {
            String sortNum = video.getSortNum();
            if (video.getIsHighlight() == 1) {
                video.setSelectedColor();
                selectedSortNum = sortNum;
            }
            List<VideoBean> group = map.get(Integer.valueOf(sortNum));
            if (group == null) {
                group = new ArrayList<>();
            }
            group.add(video);
            map.put(Integer.valueOf(sortNum), group);
        }
        return map;
    }

    /** Groups the full episode list by page number (e.g. episodes 1-15 to page 1). */
    private void groupEpisodesByPage(TreeMap<Integer, List<VideoBean>> grouped) {
        for (Map.Entry<Integer, List<VideoBean>> entry : grouped.entrySet()) {
            Integer sortNum = entry.getKey();
            Integer pageKey = (sortNum - 1) / pageSize + 1;
            List<VideoBean> group = episodeGroups.get(pageKey);
            if (group == null) {
                group = new ArrayList<>();
            }
            VideoBean representative = entry.getValue().get(0);
            group.add(representative);
            episodeGroups.put(pageKey, group);
        }
        episodeSelector.setEpisodes(episodeGroups);
        if (TextUtils.isEmpty(selectedSortNum) && !episodeGroups.isEmpty()) {
            selectedSortNum = episodeGroups.get(episodeGroups.firstKey()).get(0).getSortNum();
            episodeGroups.get(episodeGroups.firstKey()).get(0).setSelectedColor();
        }
        if (TextUtils.isEmpty(selectedSortNum)) {
            selectedSortNum = "0";
        }
    }

    /**
     * pageCount rounds up: maxSortNum 40 gives 40 / 15 = 2 with remainder 10, so 3 pages. The
     * index is found by matching the sort number inside the selected page; when none matches,
     * selectedIndex stays -1, currentVideo stays null and no playback is requested.
     */
    private void selectInitialEpisode() {
        int remainder = maxSortNum % pageSize;
        pageCount = maxSortNum / pageSize;
        if (remainder > 0) {
            pageCount++;
        }
        selectedPage = (Integer.valueOf(selectedSortNum) - 1) / pageSize + 1;
        focusedPage = selectedPage;
        List<VideoBean> initialGroup = episodeGroups.get(selectedPage);
        if (initialGroup == null) {
            initialGroup = new ArrayList<>();
        }
        for (int i = 0; i < initialGroup.size(); i++) {
            VideoBean segment = initialGroup.get(i);
            if (TextUtils.equals(selectedSortNum, segment.getSortNum())) {
                selectedIndex = i;
                currentVideo = segment;
                playEpisode(segment.getId());
                break;
            }
        }
    }

    /** Builds the episode row for variety shows, titled with the latest or total period. */
    private void buildPeriodList() {
        EpisodeGridPresenter presenter = new EpisodeGridPresenter(context);
        episodeAdapter = new ArrayObjectAdapter(presenter);
        List<VideoBean> pageEpisodes = episodeGroups.get(selectedPage);
        if (pageEpisodes != null) {
            episodeAdapter.addAll(0, episodeGroups.get(selectedPage));
        }
        String title;
        if (detailBean.getEpisodeState() == 0) {
            title = "剧集列表（更新至" + lastPeriod + "期）";
        } else {
            title = "剧集列表（共" + detailBean.getEpisodeTotalCount() + "期）";
        }
        HeaderItem header = new HeaderItem(title);
        RowTypes.EpisodeListRow listRow = new RowTypes.EpisodeListRow(header, episodeAdapter);
        rowAdapter.add(listRow);
        episodeSelector.markEpisode(selectedIndex);
        syncEpisodeView();
        clarityView.fillEpisodesAlt();
    }

    /** Builds the episode row for series, titled with the latest or total episode count. */
    private void buildEpisodeList() {
        MovieCardPresenter presenter = new MovieCardPresenter(context);
        episodeAdapter = new ArrayObjectAdapter(presenter);
        List<VideoBean> group = episodeGroups.get(selectedPage);
        if (group != null) {
            episodeAdapter.addAll(0, group);
        }
        String title;
        if (detailBean.getEpisodeState() == 0) {
            title = "剧集列表（更新至" + maxSortNum + "集）";
        } else {
            title = "剧集列表（全" + detailBean.getEpisodeTotalCount() + "集）";
        }
        HeaderItem header = new HeaderItem(title);
        RowTypes.EpisodeListRow listRow = new RowTypes.EpisodeListRow(header, episodeAdapter);
        rowAdapter.add(listRow);
    }

    /** Creates page-range tabs ("1-15", "16-30") for series pagination and adds them as a second row. */
    private void buildPageTabs() {
        EpisodeRangePresenter presenter = new EpisodeRangePresenter(context);
        pageAdapter = new ArrayObjectAdapter(presenter);
        for (int i = 0; i < pageCount; i++) {
            String start = "" + (pageSize * i + 1);
            String end;
            int idx = i + 1;
            if (pageSize * idx > maxSortNum) {
                end = "" + maxSortNum;
            } else {
                end = "" + (pageSize * idx);
            }
            VideoPageBean pageEntry = new VideoPageBean();
            if (selectedPage == idx) {
                pageEntry.setSelectedColor();
            }
            pageEntry.setTabName(start + "-" + end);
            pageAdapter.add(pageEntry);
        }
        HeaderItem header = new HeaderItem("");
        RowTypes.EpisodeGridRow tabRow = new RowTypes.EpisodeGridRow(header, pageAdapter);
        rowAdapter.add(tabRow);
        episodeSelector.markEpisode(selectedIndex);
        syncEpisodeView();
        clarityView.fillEpisodes();
        clarityView.buildPageTabs();
    }

    /**
     * Pushes the current pages, maximum sort number, page and index to the clarity panel so it
     * matches the list row.
     */
    private void syncEpisodeView() {
        clarityView.setData(episodeGroups);
        clarityView.setMaxSortNum(maxSortNum);
        clarityView.setNewPage(selectedPage);
        clarityView.setPlayPos(selectedIndex);
    }

    /** Replaces the first row in the adapter with updated episode data for the given page. */
    private void refreshEpisodeRow(int page) {
        if (rowAdapter.size() == 0) {
            return;
        }
        String title = null;
        if (AppConfig.isSeriesType(context)) {
            MovieCardPresenter presenter = new MovieCardPresenter(context);
            episodeAdapter = new ArrayObjectAdapter(presenter);
            if (detailBean.getEpisodeState() == 0) {
                title = "剧集列表（更新至" + maxSortNum + "集）";
            } else {
                title = "剧集列表（全" + detailBean.getEpisodeTotalCount() + "集）";
            }
        } else if (AppConfig.isVarietyType(context)) {
            EpisodeGridPresenter periodPresenter = new EpisodeGridPresenter(context);
            episodeAdapter = new ArrayObjectAdapter(periodPresenter);
            if (detailBean.getEpisodeState() == 0) {
                title = "剧集列表（更新至" + lastPeriod + "期）";
            } else {
                title = "剧集列表（共" + detailBean.getEpisodeTotalCount() + "期）";
            }
        }
        List<VideoBean> selectedGroup = episodeGroups.get(page);
        if (selectedGroup == null) {
            selectedGroup = new ArrayList<>();
        }
        for (int i = 0; i < selectedGroup.size(); i++) {
            VideoBean video = selectedGroup.get(i);
            if (selectedIndex == i && selectedPage == page) {
                video.setSelectedColor();
            } else {
                video.initSelectedColor();
            }
            episodeAdapter.add(video);
        }
        HeaderItem header = new HeaderItem(title);
        RowTypes.EpisodeListRow listRow = new RowTypes.EpisodeListRow(header, episodeAdapter);
        rowAdapter.replace(0, listRow);
    }
}
