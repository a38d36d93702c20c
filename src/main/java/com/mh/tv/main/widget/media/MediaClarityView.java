/*
 * Provides a slide-up overlay for a TV player where the viewer picks an episode or a stream
 * clarity, with a playback progress bar. Episodes arrive as a TreeMap from page number to a list
 * of VideoBean. That map feeds a row of page tabs, 15 episodes per tab, and a row of episode cards
 * inside a leanback row adapter, while clarity options are expanded from one ClarityBean's m3u8
 * URLs. The fields selectedPage, selectedIndex and currentPage hold the selection state;
 * presenters call back through ClarityListener and EpisodeListener to move that state, repaint
 * highlighted beans and forward events to an outer EpisodeListener. show and hide run YoYo slide
 * animations, and two Runnables handle auto-hide and a once-per-second progress refresh.
 */
package com.mh.tv.main.widget.media;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jess.arms.utils.DataHelper;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.ui.bean.ClarityBean;
import com.mh.tv.main.mvp.ui.bean.M3u8FormatBean;
import com.mh.tv.main.mvp.ui.bean.VideoBean;
import com.mh.tv.main.mvp.ui.bean.VideoPageBean;
import com.mh.tv.main.mvp.ui.selector.clarity.ClarityListener;
import com.mh.tv.main.mvp.ui.selector.clarity.ClarityPresenter;
import com.mh.tv.main.mvp.ui.selector.clarity.ClarityRowPresenter;
import com.mh.tv.main.mvp.ui.selector.clarity.ClaritySelector;
import com.mh.tv.main.mvp.ui.selector2.EpisodeListPresenter;
import com.mh.tv.main.mvp.ui.selector2.EpisodeListener;
import com.mh.tv.main.mvp.ui.selector2.EpisodePresenterSelector;
import com.mh.tv.main.mvp.ui.selector2.EpisodeRangePresenter;
import com.mh.tv.main.mvp.ui.selector2.LoadingListener;
import com.mh.tv.main.mvp.ui.selector2.MovieCardPresenter;
import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.mh.tv.main.mvp.ui.selector.variety.EpisodeGridPresenter;
import com.mh.tv.main.widget.view.ClarityBtnView;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.HeaderItem;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.VerticalGridView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

/**
 * Serves as the ClarityListener and EpisodeListener for its own presenters, and as an AutoHideView
 * that an outer controller drives through show, hide, isShowing and setMediaPlayer.
 */
public class MediaClarityView extends FrameLayout implements ClarityListener, EpisodeListener, AutoHideView {
    /**
     * Resolution suffix, such as 720P, of the chosen stream. It survives across setClarity calls,
     * so once set it takes priority over the saved default clarity.
     */
    public String selectedClarity;
    private Context context;
    private ArrayObjectAdapter mainRowAdapter;
    private EpisodePresenterSelector episodePresenter;
    private ArrayObjectAdapter episodeAdapter;
    /**
     * The comparator reads context on every comparison. For variety content pages sort in
     * descending order, so firstKey() returns the highest page number and lastKey() the lowest;
     * for other content the order is ascending. The page-walking loops below depend on this.
     */
    private TreeMap<Integer, List<VideoBean>> episodeData = new TreeMap<>(new Comparator<Integer>() {
        @Override
        public int compare(Integer o1, Integer o2) {
            return compareSortNum(o1, o2);
        }

        public int compareSortNum(Integer o1, Integer o2) {
            if (AppConfig.isVarietyType(context)) {
                //越大越靠前
                return o2 - o1;
            } else {
                //越大越靠后
                return o1 - o2;
            }
        }
    });
    View rootView;
    VerticalGridView episodeGrid;
    VerticalGridView clarityGrid;
    ClarityBtnView episodeButton;
    ClarityBtnView clarityButton;
    NumberProgressBar progressBar;
    private ArrayObjectAdapter pageAdapter;
    /**
     * Episodes per page tab. setMaxSortNum derives the page count from it, and buildPageTabs
     * derives the tab ranges.
     */
    private int pageSize = 15;
    /**
     * Page of the playing episode. Pages are 1-based, match the episodeData keys, and equal tab
     * position plus one. The value is -1 until it is set.
     */
    private int selectedPage = -1;
    /**
     * Position of the playing episode within selectedPage's list, not its sort number.
     */
    private int selectedIndex = -1;
    /**
     * Page whose episodes the grid currently holds. It can differ from selectedPage while the
     * viewer browses other tabs.
     */
    private int currentPage = -1;
    /**
     * Highest episode sort number, treated as the total episode count when tabs are sized and
     * labelled.
     */
    private int totalCount;
    private int pageCount;
    private ClaritySelector clarityPresenter;
    private ArrayObjectAdapter clarityRowAdapter;
    private ArrayObjectAdapter clarityAdapter;
    /**
     * Logical shown state. hide clears it as soon as the slide-out starts, so the view can still
     * be on screen while this is false.
     */
    private boolean visible;
    /**
     * Handle of the latest slide animation. show nulls it when its slide-in ends; hide replaces it
     * and leaves it set.
     */
    private YoYo.YoYoString animator;
    private EpisodeListener episodeListener;
    //视屏控制对象
    private MediaController.MediaPlayerControl playerControl;

    /**
     * Every constructor stores context before initViews, because inflation and all presenters use
     * it.
     */
    public MediaClarityView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public MediaClarityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public MediaClarityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Re-sorts the given entries with this view's comparator. The VideoBean lists are the caller's
     * own list objects, so colour changes made here also appear in the caller's map. The row
     * adapters are not touched here.
     */
    public void setData(TreeMap<Integer, List<VideoBean>> treeMap) {
        episodeData.clear();
        episodeData.putAll(treeMap);
        episodePresenter.setPages(episodeData);
    }

    /**
     * Keeps only the first player handed in. Later calls are ignored while one is held.
     */
    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        if (playerControl == null) {
            playerControl = player;
        }
    }

    public void setOnEpisodeListener(EpisodeListener listener) {
        this.episodeListener = listener;
    }

    /**
     * Rounds the page count up. For example, 31 episodes give 31 / 15 = 2 full pages plus a
     * remainder of 1, so pageCount is 3.
     */
    public void setMaxSortNum(int maxSortNum) {
        this.totalCount = maxSortNum;
        int modSize = totalCount % pageSize;
        pageCount = totalCount / pageSize;
        if (modSize > 0) {
            pageCount++;
        }
        episodePresenter.setSelectedPage(pageCount);
    }

    /**
     * When tabs exist, moves the tab highlight from the loaded page to the new page. It then marks
     * the new page as both loaded and playing.
     */
    public void setNewPage(int selectedPage) {
        if (pageAdapter != null && pageAdapter.size() != 0) {
            updatePageSelection(currentPage, selectedPage, false);
        }
        this.currentPage = selectedPage;
        this.selectedPage = selectedPage;
        episodePresenter.setCurrentPage(selectedPage);
    }

    /**
     * Only records the index. Nothing is repainted until loadEpisodes runs, for example from show.
     */
    public void setPlayPos(int selectSort) {
        this.selectedIndex = selectSort;
    }

    /**
     * Delegates to setData.
     */
    public void refreshData(TreeMap<Integer, List<VideoBean>> treeMap) {
        setData(treeMap);

    }

    public void reloadData(TreeMap<Integer, List<VideoBean>> data) {
        setData(data);
    }

    /**
     * The episode and clarity grids share the panel. The focus listeners on the two buttons decide
     * which grid is visible.
     */
    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.media_episode_clarity_view, this, true);
        episodeGrid = rootView.findViewById(R.id.rv_episode);
        clarityGrid = rootView.findViewById(R.id.rv_clarity);
        episodeButton = rootView.findViewById(R.id.cb_episode);
        clarityButton = rootView.findViewById(R.id.cb_clarity);
        episodeButton.setText("选集");
        clarityButton.setText("画质");
        progressBar = rootView.findViewById(R.id.progress);
        progressBar.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
        initEpisodeRow();
        initClarityRow();
        initKeyListeners();
    }

    /**
     * Rows are added later by refreshPanel. The selector picks a presenter per row type. Focus may
     * leave the grid through its front and end, but not through its sides.
     */
    private void initEpisodeRow() {
        episodePresenter = new EpisodePresenterSelector(context);
        episodePresenter.setOnEpisodeListener(this);
        mainRowAdapter = new ArrayObjectAdapter(episodePresenter);
        ItemBridgeAdapter bridgeAdapter = new ItemBridgeAdapter(mainRowAdapter);
        episodeGrid.setAdapter(bridgeAdapter);
        episodeGrid.getBaseGridViewLayoutManager().setFocusOutAllowed(true, true);
        episodeGrid.getBaseGridViewLayoutManager().setFocusOutSideAllowed(false, false);
    }

    /**
     * Rebuilds rows by content type. Series get a page-tab row at position 0 and a card row at
     * position 1. Variety gets one grid row at position 0. Other types get no episode rows.
     * fillEpisodes, fillEpisodesAlt and loadEpisodes replace rows at these fixed positions.
     */
    public void refreshPanel() {
        mainRowAdapter.clear();
        if (AppConfig.isSeriesType(this.context)) {
            addPageRow();
            addEpisodeRow();
        } else if (AppConfig.isVarietyType(this.context)) {
            addEpisodeListRow();
        }
    }

    /**
     * Each call makes a fresh pageAdapter, so buildPageTabs must run afterwards to fill in the
     * tabs.
     */
    private void addPageRow() {
        EpisodeRangePresenter pagePresenter = new EpisodeRangePresenter(context);
        pageAdapter = new ArrayObjectAdapter(pagePresenter);
        RowTypes.EpisodeGridRow pageRow = new RowTypes.EpisodeGridRow(pageAdapter);
        mainRowAdapter.add(pageRow);
    }

    private void addEpisodeRow() {
        MovieCardPresenter episodePresenter = new MovieCardPresenter(context);
        episodeAdapter = new ArrayObjectAdapter(episodePresenter);
        RowTypes.EpisodeListRow episodeRow = new RowTypes.EpisodeListRow(episodeAdapter);
        mainRowAdapter.add(episodeRow);
    }

    private void addEpisodeListRow() {
        EpisodeGridPresenter episodePresenter = new EpisodeGridPresenter(context);
        episodeAdapter = new ArrayObjectAdapter(episodePresenter);
        RowTypes.PreviewListRow episodeListRow = new RowTypes.PreviewListRow(episodeAdapter);
        mainRowAdapter.add(episodeListRow);
    }

    /**
     * The clarity grid holds a single carousel row at position 0, whose inner clarityAdapter holds
     * ClarityBean items. setClarity replaces that row so the grid rebinds it.
     */
    private void initClarityRow() {
        clarityPresenter = new ClaritySelector(context);
        clarityPresenter.setOnClarityListener(this);
        clarityRowAdapter = new ArrayObjectAdapter(clarityPresenter);
        ClarityPresenter listPresenter = new ClarityPresenter(context);
        clarityAdapter = new ArrayObjectAdapter(listPresenter);
        RowTypes.CarouselRow carouselRow = new RowTypes.CarouselRow(clarityAdapter);
        clarityRowAdapter.add(carouselRow);
        ItemBridgeAdapter bridgeAdapter = new ItemBridgeAdapter(clarityRowAdapter);
        clarityGrid.setAdapter(bridgeAdapter);
        clarityGrid.getRecycledViewPool().setMaxRecycledViews(0, 50);
        clarityGrid.getBaseGridViewLayoutManager().setFocusOutAllowed(true, true);
        clarityGrid.getBaseGridViewLayoutManager().setFocusOutSideAllowed(false, false);

    }

    /**
     * Makes one clone per non-empty m3u8 URL, in the order 360P, 480P, 720P, 1080P. Each clone
     * gets its own label, URL and suffix, and the source bean stays unchanged.
     */
    public void setClarity(ClarityBean clarityBean) {
        clarityAdapter.clear();
        M3u8FormatBean formatBean = clarityBean.getM3u8Format();
        List<ClarityBean> clarityBeans = new ArrayList<>();
        if (!TextUtils.isEmpty(formatBean.get_$360P())) {
            ClarityBean clone = (ClarityBean) clarityBean.clone();
            clone.setDefault_type("省流");
            clone.setDefault_url(formatBean.get_$360P());
            clone.setDefault_suffix("360P");
            clarityBeans.add(clone);
        }
        if (!TextUtils.isEmpty(formatBean.get_$480P())) {
            ClarityBean clone = (ClarityBean) clarityBean.clone();
            clone.setDefault_type("标清");
            clone.setDefault_url(formatBean.get_$480P());
            clone.setDefault_suffix("480P");
            clarityBeans.add(clone);
        }
        if (!TextUtils.isEmpty(formatBean.get_$720P())) {
            ClarityBean clone = (ClarityBean) clarityBean.clone();
            clone.setDefault_type("高清");
            clone.setDefault_url(formatBean.get_$720P());
            clone.setDefault_suffix("720P");
            clarityBeans.add(clone);
        }
        if (!TextUtils.isEmpty(formatBean.get_$1080P())) {
            ClarityBean clone = (ClarityBean) clarityBean.clone();
            clone.setDefault_type("蓝光");
            clone.setDefault_url(formatBean.get_$1080P());
            clone.setDefault_suffix("1080P");
            clarityBeans.add(clone);
        }
        // Maps the clarity id saved in shared preferences to a suffix. The first clone with that
        // suffix gets a default marker appended to its label.
        int clarityId = DataHelper.getIntergerSF(this.context, "clarity_id");
        String defaultClarity = ClarityBean.getClarityNum(clarityId);
        for (ClarityBean bean : clarityBeans) {
            if (TextUtils.equals(defaultClarity, bean.getDefault_suffix())) {
                bean.setDefault_type(bean.getDefault_type() + "(默认)");
                break;
            }
        }
        // A clarity chosen earlier is kept. Only an empty selection falls back to the saved
        // default.
        if (TextUtils.isEmpty(selectedClarity)) {
            selectedClarity = defaultClarity;
        }
        // Highlights the clone whose suffix matches the selection and stores its index in the
        // presenter. For example, if the selection is 1080P but the source offers only 360P and
        // 720P, nothing matches. The last clone, 720P, then becomes selected and selectedClarity
        // is rewritten to 720P.
        boolean isPlayed = false;
        for (int index = 0; index < clarityBeans.size(); index++) {
            if (TextUtils.equals(selectedClarity, clarityBeans.get(index).getDefault_suffix())) {
                clarityBeans.get(index).setSelectedColor();
                clarityPresenter.setSelectedIndex(index);
                isPlayed = true;
                break;
            }
        }
        if (!isPlayed && !clarityBeans.isEmpty()) {
            selectedClarity = clarityBeans.get(clarityBeans.size() - 1).getDefault_suffix();
            clarityBeans.get(clarityBeans.size() - 1).setSelectedColor();
            clarityPresenter.setSelectedIndex(clarityBeans.size() - 1);
        }
        // Replacing the carousel row at position 0 makes the grid rebind with the new items.
        clarityAdapter.addAll(0, clarityBeans);
        RowTypes.CarouselRow carouselRow = new RowTypes.CarouselRow(clarityAdapter);
        clarityRowAdapter.replace(0, carouselRow);
    }

    /**
     * A button's focus callback arrives as onLoadingChanged(true) and shows that button's grid.
     * The key listeners handle key-down only. Down is consumed on both buttons, as are Left on the
     * episode button and Right on the clarity button, so focus stays put.
     */
    private void initKeyListeners() {
        episodeButton.setOnFocusListener(new LoadingListener() {
            @Override
            public void onLoadingChanged(boolean isLoading) {
                if (isLoading) {
                    episodeGrid.setVisibility(VISIBLE);
                    clarityGrid.setVisibility(INVISIBLE);
                }
            }
        });
        clarityButton.setOnFocusListener(new LoadingListener() {
            @Override
            public void onLoadingChanged(boolean isLoading) {
                if (isLoading) {
                    episodeGrid.setVisibility(INVISIBLE);
                    clarityGrid.setVisibility(VISIBLE);
                }
            }
        });

        episodeButton.getContainer().setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean actionDown = event.getAction() == KeyEvent.ACTION_DOWN;
                if (!actionDown) {
                    return false;
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        episodeButton.setSelectedAndLoseFocus(true);
                        // Assumes the selector's first presenter is an EpisodeListPresenter. Up
                        // hands focus from the button into its grid.
                        EpisodeListPresenter listPresenter = (EpisodeListPresenter) episodePresenter.getPresenters()[0];
                        listPresenter.requestGridFocus();
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        clarityButton.getContainer().requestFocus();
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });

        clarityButton.getContainer().setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean actionDown = event.getAction() == KeyEvent.ACTION_DOWN;
                if (!actionDown) {
                    return false;
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        clarityButton.setSelectedAndLoseFocus(true);
                        // Assumes the clarity selector's first presenter is a ClarityRowPresenter.
                        ClarityRowPresenter listPresenter = (ClarityRowPresenter) clarityPresenter.getPresenters()[0];
                        listPresenter.requestGridFocus();
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // The episode button's parent is GONE for content that is neither series
                        // nor variety, so Left then does nothing.
                        if (episodeButton.isShown()) {
                            episodeButton.getContainer().requestFocus();
                        }
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * Builds one tab per page, labelled with its first and last episode numbers, and clips the
     * last tab to totalCount. For example, totalCount 31 gives 1-15, 16-30 and 31-31. The tab at
     * position i stands for page i+1 and is highlighted when that page equals selectedPage.
     */
    public void buildPageTabs() {
        // If no tab row exists yet, addPageRow appends one to mainRowAdapter.
        if (pageAdapter == null) {
            addPageRow();
        }
        if (pageAdapter.size() != 0) {
            pageAdapter.clear();
        }
        for (int i = 0; i < pageCount; i++) {
            String startNum = "" + (pageSize * i + 1);
            String endNum = (pageSize * (i + 1) > totalCount ? "" + totalCount : "" + pageSize * (i + 1));
            VideoPageBean tabItem = new VideoPageBean();
            tabItem.setTabName(startNum + "-" + endNum);
            if (selectedPage == i + 1) {
                tabItem.setSelectedColor();
            }
            pageAdapter.add(tabItem);
        }
    }

    /**
     * Puts the selected page's episodes into a new card row at position 1, which is the series
     * layout. An unknown page yields an empty row. Unlike loadEpisodes, this does not reset
     * highlight colours.
     */
    public void fillEpisodes() {
        MovieCardPresenter episodePresenter = new MovieCardPresenter(context);
        episodeAdapter = new ArrayObjectAdapter(episodePresenter);
        List<VideoBean> episodes = episodeData.get(selectedPage);
        if (episodes != null) {
            episodeAdapter.addAll(0, episodes);
        }
        HeaderItem episodeHeader = new HeaderItem("");
        RowTypes.EpisodeListRow episodeRow = new RowTypes.EpisodeListRow(episodeHeader, episodeAdapter);
        mainRowAdapter.replace(1, episodeRow);
    }

    /**
     * Variety layout: a grid presenter in the row at position 0, filled from selectedPage.
     */
    public void fillEpisodesAlt() {
        EpisodeGridPresenter episodePresenter = new EpisodeGridPresenter(context);
        episodeAdapter = new ArrayObjectAdapter(episodePresenter);
        List<VideoBean> episodes = episodeData.get(selectedPage);
        if (episodes != null) {
            episodeAdapter.addAll(0, episodes);
        }
        HeaderItem episodeHeader = new HeaderItem("");
        RowTypes.EpisodeListRow episodeRow = new RowTypes.EpisodeListRow(episodeHeader, episodeAdapter);
        mainRowAdapter.replace(0, episodeRow);
    }

    @Override
    public void onCollapsed() {
        episodeButton.resetState();
    }


    /**
     * Resets the clarity button only for series or variety content, the types that show both
     * buttons.
     */
    @Override
    public void onDownPressed() {
        if (AppConfig.isVarietyType(context) || AppConfig.isSeriesType(context)) {
            clarityButton.resetState();
        }
    }

    /**
     * Reads clarityAdapter at the index held by the clarity presenter. setClarity and
     * onItemSelected both set that index.
     */
    public ClarityBean getClarityBean() {
        if (clarityPresenter == null)
            return null;
        else
            return (ClarityBean) clarityAdapter.get(clarityPresenter.getSelectedIndex());
    }

    /**
     * Clears the highlight on the previous bean, which is skipped for -1 or an out-of-range index.
     * It then highlights the chosen bean; replacing each bean in the adapter makes its view
     * rebind. Both steps use indexes into clarityAdapter.
     */
    @Override
    public void onItemSelected(int selectedIndex, int currentPosition) {
        if (selectedIndex != -1 && selectedIndex < clarityAdapter.size()) {
            ClarityBean oldClarity = (ClarityBean) clarityAdapter.get(selectedIndex);
            oldClarity.initSelectedColor();
            clarityAdapter.replace(selectedIndex, oldClarity);
        }
        ClarityBean newBean = (ClarityBean) clarityAdapter.get(currentPosition);
        newBean.setSelectedColor();
        clarityAdapter.replace(currentPosition, newBean);
        selectedClarity = newBean.getDefault_suffix();
        // Integer division already truncates to whole seconds: 125400 ms becomes 125. The bean
        // carries this resume point into the player's clarity switch. playerControl must be set
        // beforehand.
        int position = (int) Math.floor(playerControl.getCurrentPosition() / 1000);
        newBean.setLastPlayTime(position);
        playerControl.setClarity(newBean);
        hide();
    }

    /**
     * Steps to the previous page number and skips pages that are missing or empty, stopping once
     * the page drops below the lowest key. For series that is firstKey; for variety, because of
     * the descending order, it is lastKey. For example, with pages 1-3, currentPage 3 and page 2
     * empty, the walk goes 2, then 1, and loads page 1. Non-variety content then selects that
     * page's last item.
     */
    @Override
    public void onHeaderClicked() {
        int page = currentPage - 1;
        List<VideoBean> episodes = episodeData.get(page);
        if (AppConfig.isVarietyType(context)) {
            while (episodes == null || episodes.isEmpty()) {
                if (page < episodeData.lastKey()) {
                    break;
                }
                page--;
                episodes = episodeData.get(page);
            }
        } else {
            while (episodes == null || episodes.isEmpty()) {
                if (page < episodeData.firstKey()) {
                    break;
                }
                page--;
                episodes = episodeData.get(page);
            }
        }
        onEpisodeStateChanged(false, page, false);
        if (!AppConfig.isVarietyType(context)) {
            EpisodeListPresenter listPresenter = (EpisodeListPresenter) episodePresenter.getPresenters()[0];
            listPresenter.selectLastItem();
        }
    }

    /**
     * Mirror of onHeaderClicked. It walks to higher page numbers past missing or empty pages,
     * bounded by the highest key: lastKey for series, firstKey for variety. Variety content then
     * selects the loaded page's last item.
     */
    @Override
    public void onRefresh() {
        int page = currentPage + 1;
        List<VideoBean> episodes = episodeData.get(page);
        if (AppConfig.isVarietyType(context)) {
            while (episodes == null || episodes.isEmpty()) {
                if (page > episodeData.firstKey()) {
                    break;
                }
                page++;

                episodes = episodeData.get(page);
            }
        } else {
            while (episodes == null || episodes.isEmpty()) {
                if (page > episodeData.lastKey()) {
                    break;
                }
                page++;
                episodes = episodeData.get(page);
            }
        }
        onEpisodeStateChanged(false, page, false);
        if (AppConfig.isVarietyType(context)) {
            EpisodeListPresenter listPresenter = (EpisodeListPresenter) episodePresenter.getPresenters()[0];
            listPresenter.selectLastItem();

        }
    }

    /**
     * Forwards to the outer listener, if one is set.
     */
    @Override
    public void onEpisodeSelected(int sort) {
        if (episodeListener != null) {
            episodeListener.onEpisodeSelected(sort);
        }
    }

    @Override
    public void onEpisodeFocused(int sort) {
        if (episodeListener != null) {
            episodeListener.onEpisodeFocused(sort);
        }
    }

    /**
     * Advances playback by one episode. The parameters shadow the fields of the same names; the
     * fields only change inside onEpisodeRangeChanged. Series move to the next index and, past the
     * end of a page, to index 0 of the next non-empty page. For example, index 14 on a full page 1
     * moves to page 2, index 0. Other types move to the previous index, and from index 0 they
     * search higher page numbers and take that page's last index.
     */
    public void moveToAdjacentEpisode(int selectedIndex, int selectedPage) {
        boolean hasAdjacent = true;
        List<VideoBean> episodes = episodeData.get(selectedPage);
        if (AppConfig.isSeriesType(context)) {
            if (episodes == null || (selectedIndex + 1) > (episodes.size() - 1)) {
                hasAdjacent = false;
            } else {
                selectedIndex = selectedIndex + 1;
            }
        } else {
            if ((selectedIndex - 1) < 0) {
                hasAdjacent = false;
            } else {
                selectedIndex = selectedIndex - 1;
            }
        }
        if (episodes == null || episodes.isEmpty() || !hasAdjacent) {
            if (AppConfig.isSeriesType(context)) {
                while (true) {
                    if (episodeData.size() > 0) {
                        // Returns without any change when no later non-empty page exists.
                        if (selectedPage + 1 > episodeData.lastKey()) {
                            return;
                        }
                        selectedPage = selectedPage + 1;
                        List<VideoBean> tabBeans = episodeData.get(selectedPage);
                        if (tabBeans != null) {
                            if (!tabBeans.isEmpty()) {
                                break;
                            }
                        }
                    } else {
                        return;
                    }
                }
                //下一页
                int sort = 0;
                int page = selectedPage;

                onEpisodeStateChanged(false, page, false);
                episodePresenter.scrollToEpisode(page);
                onEpisodeRangeChanged(page, sort);
                if (isShowing()) {
                    episodePresenter.focusEpisode(sort);
                }
                this.currentPage = page;

            } else {
                // 判断上一页存在剧集
                while (true) {
                    if (episodeData.size() > 0) {
                        // For variety, firstKey is the highest page number, so the walk stops once
                        // no higher page exists.
                        if (selectedPage + 1 > episodeData.firstKey()) {
                            return;
                        }
                        selectedPage = selectedPage + 1;
                        List<VideoBean> tabBeans = episodeData.get(selectedPage);
                        if (tabBeans != null) {
                            if (!tabBeans.isEmpty()) {
                                selectedIndex = tabBeans.size() - 1;
                                int page = selectedPage;
                                loadEpisodes(selectedPage);
                                onEpisodeRangeChanged(page, selectedIndex);
                                if (isShowing()) {
                                    episodePresenter.focusEpisode(selectedIndex);
                                }
                                this.currentPage = page;
                                break;
                            }
                        }
                    } else {
                        return;
                    }
                }
            }
        } else {
            // Same-page move. If the panel is shown and the grid holds a different page, that page
            // is reloaded first; series also move the tab highlight and scroll the selector.
            if (currentPage != selectedPage && isShowing()) {
                if (AppConfig.isSeriesType(context)) {
                    onEpisodeStateChanged(false, selectedPage, false);
                    episodePresenter.scrollToEpisode(selectedPage);
                } else if (AppConfig.isVarietyType(context)) {
                    loadEpisodes(selectedPage);
                }
            }
            int page = selectedPage;
            onEpisodeRangeChanged(page, selectedIndex);
            if (isShowing()) {
                episodePresenter.focusEpisode(selectedIndex);
            }
            this.currentPage = page;
        }
    }

    @Override
    public void onMoreClicked() {
        episodePresenter.selectEpisode(currentPage);
    }

    /**
     * Focuses the playing episode only when the grid holds its page, since selectedIndex indexes
     * that page.
     */
    @Override
    public void onExpanded() {
        if (selectedPage == currentPage) {
            episodePresenter.focusEpisode(selectedIndex);
        }
    }

    /**
     * Repaints the selection, then tells the outer listener about the page state first and the new
     * episode second, then hides the panel. Because hide clears visible, isShowing returns false
     * right after this call.
     */
    @Override
    public void onEpisodeRangeChanged(int page, int sort) {
        updateEpisodeSelection(page, sort);
        if (episodeListener != null) {
            episodeListener.onEpisodeStateChanged(false, page, false);
            episodeListener.onEpisodeRangeChanged(page, sort);
        }
        hide();
    }

    /**
     * Clears the old highlight in the stored list, and also in the grid when the new page is the
     * old page. selectedPage and selectedIndex move only when sort fits within the current grid
     * adapter; otherwise the new bean is coloured but the fields keep the old selection.
     */
    private void updateEpisodeSelection(int page, int sort) {
        List<VideoBean> oldEpisodes = episodeData.get(selectedPage);
        if (oldEpisodes != null && !oldEpisodes.isEmpty() && oldEpisodes.size() > selectedIndex) {
            VideoBean oldBean = oldEpisodes.get(selectedIndex);
            oldBean.initSelectedColor();
            oldEpisodes.set(selectedIndex, oldBean);
            episodeData.put(selectedPage, oldEpisodes);
            if (page == selectedPage && selectedIndex <= episodeAdapter.size() - 1) {
                episodeAdapter.replace(selectedIndex, oldBean);
            }
        }
        List<VideoBean> newEpisodes = episodeData.get(page);
        if (newEpisodes != null && !newEpisodes.isEmpty() && newEpisodes.size() > sort) {
            VideoBean newEpisode = newEpisodes.get(sort);
            newEpisode.setSelectedColor();
            if (sort <= episodeAdapter.size() - 1) {
                episodeAdapter.replace(sort, newEpisode);
                selectedPage = page;
                selectedIndex = sort;
            }
        }
    }

    /**
     * For series, moves the tab highlight from the loaded page to page; expanded true clears it
     * instead. The grid reloads only when the page changes and adjacent is false, and currentPage
     * is updated together with that reload.
     */
    @Override
    public void onEpisodeStateChanged(boolean expanded, int page, boolean adjacent) {
        int pagePosition = page;
        if (AppConfig.isSeriesType(context)) {
            updatePageSelection(currentPage, pagePosition, expanded);
        }
        if (currentPage != pagePosition && !adjacent) {
            episodePresenter.setCurrentPage(page);
            loadEpisodes(page);
            currentPage = page;
        }
    }

    /**
     * Converts 1-based pages to 0-based tab positions, so page 3 is tab 2. An old page of -1 means
     * no tab is highlighted. pageAdapter must exist, which refreshPanel or buildPageTabs ensures
     * for series.
     */
    private void updatePageSelection(int oldPagePosition, int newPagePosition, boolean expanded) {
        int oldPosition = oldPagePosition - 1;
        if (oldPagePosition != -1 && oldPosition < pageAdapter.size()) {
            VideoPageBean oldPageBean = (VideoPageBean) pageAdapter.get(oldPosition);
            oldPageBean.initSelectedColor();
            pageAdapter.replace(oldPosition, oldPageBean);
        }
        int newPosition = newPagePosition - 1;
        if (newPosition >= 0 && newPosition < pageAdapter.size()) {
            VideoPageBean newPageBean = (VideoPageBean) pageAdapter.get(newPosition);
            if (expanded) {
                newPageBean.initSelectedColor();
            } else {
                newPageBean.setSelectedColor();
            }
            pageAdapter.replace(newPosition, newPageBean);
        }
    }

    /**
     * Picks the presenter and row position to match refreshPanel: cards at row 1 for series, grid
     * at row 0 otherwise. Every bean's colour is reset, so only selectedIndex on selectedPage
     * remains highlighted.
     */
    private void loadEpisodes(int page) {
        int gridRow = 0;
        if (AppConfig.isSeriesType(context)) {
            MovieCardPresenter movieCardPresenter = new MovieCardPresenter(context);
            episodeAdapter = new ArrayObjectAdapter(movieCardPresenter);
            gridRow = 1;
        } else {
            EpisodeGridPresenter episodeGridPresenter = new EpisodeGridPresenter(context);
            episodeAdapter = new ArrayObjectAdapter(episodeGridPresenter);
        }
        List<VideoBean> episodes = episodeData.get(page);
        // A missing page is stored as an empty list, so later lookups see an empty page rather
        // than null. The page-walking loops treat both cases the same way.
        if (episodes == null) {
            episodes = new ArrayList<>();
            episodeData.put(page, episodes);
        }
        for (int i = 0; i < episodes.size(); i++) {
            VideoBean bean = episodes.get(i);
            if (selectedIndex == i && selectedPage == page) {
                bean.setSelectedColor();
            } else {
                bean.initSelectedColor();
            }
            episodeAdapter.add(bean);
        }
        HeaderItem item = new HeaderItem("");
        RowTypes.EpisodeListRow episodeRow = new RowTypes.EpisodeListRow(item, episodeAdapter);
        mainRowAdapter.replace(gridRow, episodeRow);
    }

    /**
     * Acts only while visible. It stops any running animation and slides the panel down over 500
     * ms, stopping progress polling at the start and setting GONE at the end. An
     * IllegalArgumentException thrown while starting the animation is logged, and visible still
     * becomes false.
     */
    @Override
    public void hide() {
        if (visible) {
            // 关闭
            try {
                if (animator != null) {
                    animator.stop();
                }
                animator = YoYo.with(Techniques.SlideOutDown)
                        .duration(500)
                        .onStart(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                                removeCallbacks(progressUpdater);
                            }
                        })
                        .onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                                MediaClarityView.this.setVisibility(View.GONE);
                            }
                        })
                        .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .playOn(this);
            } catch (IllegalArgumentException e) {
                Log.w("MediaController", "already removed");
            }
            visible = false;
        }
    }

    /**
     * A non-zero duration restarts the auto-hide timer; 0 leaves the panel up until hide is
     * called. At slide-in start, series and variety content reload the playing page and focus the
     * playing episode, and series also scroll to its tab. Other types hide the episode button's
     * parent and show only the clarity grid.
     */
    public void show(final int duration) {
        if (!visible) {
            // Leaves while a slide animation is still running, for example the 500 ms hide. The
            // return skips the progress post and the timer reset as well.
            if (animator != null && animator.isRunning()) {
                return;
            }
            // 打开
            visible = true;
            animator = YoYo.with(Techniques.SlideInUp)
                    .duration(300)
                    .onStart(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {
                            bringToFront();
                            updateProgress();
                            MediaClarityView.this.setVisibility(View.VISIBLE);
                            ((View) episodeButton.getParent()).setVisibility(VISIBLE);
                            episodeButton.setSelectedAndLoseFocus(true);
                            clarityButton.setSelectedAndLoseFocus(false);
                            if (AppConfig.isSeriesType(context)) {
                                episodeGrid.setVisibility(VISIBLE);
                                clarityGrid.setVisibility(INVISIBLE);
                                episodePresenter.scrollToEpisode(selectedPage);
                                loadEpisodes(selectedPage);
                                episodePresenter.focusEpisode(selectedIndex);
                            } else if (AppConfig.isVarietyType(context)) {
                                episodeGrid.setVisibility(VISIBLE);
                                clarityGrid.setVisibility(INVISIBLE);
                                loadEpisodes(selectedPage);
                                episodePresenter.focusEpisode(selectedIndex);
                            } else {
                                ((View) episodeButton.getParent()).setVisibility(GONE);
                                episodeGrid.setVisibility(INVISIBLE);
                                clarityGrid.setVisibility(VISIBLE);
                            }
                        }
                    })
                    .onEnd(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {
                            bringToFront();
                            MediaClarityView.this.animator = null;
                        }
                    })
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(this);
        }
        // Runs even when the panel is already visible, so each call restarts progress polling.
        post(progressUpdater);
        if (duration != 0) {
            removeCallbacks(autoHider);
            postDelayed(autoHider, duration);
        }

    }

    private final Runnable autoHider = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Shows the panel with a 5-second auto-hide.
     */
    public void showDefault() {
        show(5000);
    }

    /**
     * Reschedules itself for the next whole second of playback. For example, a position of 12345
     * ms gives a delay of 1000 - 345 = 655 ms. It stops when the panel is hidden, no player is
     * set, or playback is paused; show starts it again.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            int pos = updateProgress();
            if (visible && playerControl != null && playerControl.isPlaying()) {
                postDelayed(progressUpdater, 1000 - (pos % 1000));
            }
        }
    };

    /**
     * Scales the position to thousandths of the duration, so 30000 of 120000 ms gives 250. The
     * buffer percentage times 10 uses the same scale, so 40 becomes 400. A duration of 0 or less
     * leaves the main progress untouched. Returns the position in ms, or 0 without a player.
     */
    private int updateProgress() {
        if (playerControl == null) {
            return 0;
        }

        int position = playerControl.getCurrentPosition();
        int duration = playerControl.getDuration();
        if (progressBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                progressBar.setCurrentPosition(position);
                progressBar.setProgress((int) pos);
            }
            int percent = playerControl.getBufferPercentage();
            progressBar.setSecondaryProgress(percent * 10);
        }
        return position;
    }

    /**
     * Reports the logical flag, not whether the slide-out animation has finished.
     */
    @Override
    public boolean isShowing() {
        return visible;
    }

    @Override
    public void setEnabled1(boolean enabled) {
        setEnabled(enabled);
    }

}
