/*
 * Shows a TV filter screen as one vertical grid: filter rows (one per category in pageMap) sit on
 * top and movie rows of five cards each follow below. initData builds the rows, then
 * loadFilteredData turns the activity's focus-position array into category ids and asks the
 * presenter for a page. The presenter answers through showMovies, appendMovies and the state
 * callbacks. All classes share the activity's focus-position array, which holds the chosen index
 * of each filter row, and childAdapters, whose index N is filter row N. Row highlighting moves
 * between filter rows through selectedRow, lastSelectedRow and the pendingRowClear flag.
 */
package com.mh.tv.main.mvp.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.R;
import com.mh.tv.main.di.component.FiltrateComponentBuilder;
import com.mh.tv.main.di.module.FiltrateNewModule;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.contract.FiltrateContract;
import com.mh.tv.main.mvp.callback.GridSelectListener;
import com.mh.tv.main.mvp.presenter.FiltrateNewPresenter;
import com.mh.tv.main.mvp.row.AdapterListRow;
import com.mh.tv.main.mvp.row.CardListRow;
import com.mh.tv.main.mvp.row.HeaderListRow;
import com.mh.tv.main.mvp.row.TitledListRow;
import com.mh.tv.main.mvp.ui.activity.FiltrateActivity;
import com.mh.tv.main.mvp.ui.activity.PlayDetailActivity;
import com.mh.tv.main.mvp.ui.bean.response.BaseMovieBean;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.bean.response.MovieChildResponse;
import com.mh.tv.main.mvp.ui.bean.response.MovieTypeResponse;
import com.mh.tv.main.mvp.ui.selector.MovieSelectorView;
import com.mh.tv.main.mvp.ui.selector.banner.VerticalCardPresenter;
import com.mh.tv.main.mvp.ui.selector.filtrate.FiltrateCardPresenter;
import com.mh.tv.main.mvp.ui.selector.filtrate.FiltrateRowSelector;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.utility.ToastUtils;
import com.mh.tv.main.utility.mobclick.AnalysisEventCache;
import com.mh.tv.main.utility.mobclick.eventBean.WatchAnalysisEvent;
import com.mh.tv.main.widget.view.FiltrateButtonView;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.HeaderItem;
import com.open.leanback23.widget.HorizontalGridView;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.ListRowView;
import com.open.leanback23.widget.OnChildViewHolderSelectedListener;
import com.open.leanback23.widget.RowContainerView;
import com.open.leanback23.widget.ShadowOverlayContainer;
import com.open.leanback23.widget.VerticalGridView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the MVP view for FiltrateNewPresenter and as the listener for the filter-row selector,
 * and drives paging through the grid's load-more callback.
 */
public class FiltrateNewFragment extends BaseFragment<FiltrateNewPresenter> implements FiltrateContract.FiltrateView, FiltrateNewPresenter.FiltrateListener, MovieSelectorView, VerticalGridView.OnLoadMoreListener {


    private static final Logger LOG = LoggerFactory.getLogger("FiltrateNewFragment");
    VerticalGridView gridView;
    /**
     * Presenter for the outer rows; it calls back into this fragment, and showMovies and
     * loadFilteredData switch its focus lock.
     */
    private FiltrateRowSelector filterRowPresenter;
    private FiltrateActivity activity;
    private ArrayObjectAdapter rowsAdapter;
    private ItemBridgeAdapter bridgeAdapter;
    private boolean isFilterMode = false;
    /**
     * Parcelable list from the "data" argument; buildTypeMap turns it into pageMap.
     */
    private ArrayList<MovieTypeResponse> movieTypes;
    /**
     * One adapter per filter row, in row order, so childAdapters.get(n) holds the
     * MovieChildResponse items of grid row n; setData clears it and refills it.
     */
    private List<ArrayObjectAdapter> childAdapters = new ArrayList<>();
    private List<String> filterTitles = Arrays.asList("最多播放", "最近更新", "最多喜欢", "最新上映", "最高评分");
    private List<Integer> pageNumbers = Arrays.asList(1, 2, 3, 4, 5);
    /**
     * Filter row index to its option items; loadFilteredData reads ids from it by the index in the
     * focus-position array, and setData reads keys 0..size-1.
     */
    private Map<Integer, List<MovieChildResponse>> pageMap = new HashMap<>();
    /**
     * The "id" argument; loadFilteredData puts it into the category list in non-filter mode.
     */
    private int id;
    private int plateId;
    /**
     * Outer row holder that currently has selection; it is compared against new selections and set
     * to null when that row detaches.
     */
    ItemBridgeAdapter.ViewHolder selectedHolder;
    //行选中索引
    int selectedIndex;
    private GridSelectListener selectListener;
    /**
     * Adapter position of the selected outer row; updateRowSelection uses it to highlight a row
     * and the key interceptor uses it to restore one.
     */
    private int selectedRow = 0;
    private int selectListenerFlag;
    /**
     * Filter row whose items were last highlighted; deselects always clear this row, whichever
     * holder triggered them.
     */
    private int lastSelectedRow = 0;
    /**
     * Set by setLoading so that the next key event highlights the selected row again.
     */
    private boolean pendingRowClear = false;
    FrameLayout progressBar;
    FrameLayout progressBar1;
    TextView noDataText;
    TextView noDataText1;
    LinearLayout noDataLayout;
    LinearLayout noDataLayout1;
    ImageView noDataImage;
    ImageView noDataImage1;
    ImageView progressImage;
    ImageView progressImage1;
    private boolean dataLoaded = false;

    /**
     * Every movie row added to rowsAdapter, so removeHeaders can drop them and leave the filter
     * rows.
     */
    private List<Object> headerItems = new ArrayList<>();

    /**
     * Clears row highlighting whenever a row holder is created, unbound or detached, so a recycled
     * view does not keep a stale highlight.
     */
    ItemBridgeAdapter.AdapterListener adapterListener = new ItemBridgeAdapter.AdapterListener() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onCreate(ItemBridgeAdapter.ViewHolder viewHolder) {
            updateRowSelection(viewHolder, false);
        }

        @Override
        public void onDetachedFromWindow(ItemBridgeAdapter.ViewHolder holder) {
            // Only the tracked holder matters; clearing the field lets the next selection callback
            // treat its row as new and highlight it again.
            if (selectedHolder == holder) {
                updateRowSelection(selectedHolder, false);
                selectedHolder = null;
            }
        }

        @Override
        public void onUnbind(ItemBridgeAdapter.ViewHolder viewHolder) {
            updateRowSelection(viewHolder, false);
        }
    };

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Dagger wiring that injects mPresenter; it must run before initData, which calls the
        // presenter.
        FiltrateComponentBuilder.builder().appComponent(appComponent)
                .filtrateNewModule(new FiltrateNewModule(this))
                .build()
                .inject(this);
    }



    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Looks up both the full-screen set of progress and no-data views and the second set with
        // the 1 suffix, which filter mode uses.
        View view = inflater.inflate(R.layout.fragment_filtrate_new, container, false);
        gridView = view.findViewById(R.id.vg_view);
        progressBar = view.findViewById(R.id.rl_progressbar);
        progressBar1 = view.findViewById(R.id.rl_progressbar1);
        noDataLayout = view.findViewById(R.id.ll_nodata);
        noDataLayout1 = view.findViewById(R.id.ll_nodata1);
        noDataImage = view.findViewById(R.id.img_nodata);
        noDataImage1 = view.findViewById(R.id.img_nodata1);
        noDataText = view.findViewById(R.id.tv_nodata);
        noDataText1 = view.findViewById(R.id.tv_nodata1);
        progressImage = view.findViewById(R.id.img_progress);
        progressImage1 = view.findViewById(R.id.img_progress1);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The progress ImageViews exist only after initView, so the Glide loads can start here.
        setupLoadingImages();
        activity = (FiltrateActivity) getActivity();
        // The "status" flag chooses filter mode, which shows filter rows above results, or plain
        // mode, which shows results only.
        isFilterMode = getArguments().getBoolean("status");
        movieTypes = getArguments().getParcelableArrayList("data");
        id = getArguments().getInt("id");
        plateId = getArguments().getInt("plateId");
        // pageMap must exist before setData and loadFilteredData, because both index it by row.
        pageMap = mPresenter.buildTypeMap(filterTitles, pageNumbers, movieTypes);

        initRowAdapter();

        // Filter rows go in first, so they take outer rows 0..n-1, and the movie rows added later
        // follow them.
        if (isFilterMode) {
            setData(pageMap);
        }

        // The presenter needs its view set before the first request; page 1 with refresh true
        // starts the initial load.
        mPresenter.setView(this);
        loadFilteredData(plateId, 1, true);
    }

    /**
     * Builds the outer row adapter, sets focus rules and attaches the scroll listener, then calls
     * setupGridView, which binds the adapter to the grid.
     */
    public void initRowAdapter() {
        filterRowPresenter = new FiltrateRowSelector(this);

        filterRowPresenter.setLisentener(this);
        rowsAdapter = new ArrayObjectAdapter(filterRowPresenter);

        // Focus may leave the grid at its front and end edges, but not at its sides.
        gridView.getBaseGridViewLayoutManager().setFocusOutAllowed(true, true);
        gridView.getBaseGridViewLayoutManager().setFocusOutSideAllowed(false, false);
        gridView.setOnLoadMoreListener(this);
        // Glide 滚动加载
        gridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pausing image requests while the grid scrolls and resuming them at idle keeps
                // image loading off the scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { /*当前状态是停止滑动*/
                    Glide.with(getContext()).resumeRequests(); /*开启Glide加载功能*/
                } else {
                    Glide.with(getContext()).pauseRequests(); /*关闭Glide加载功能*/
                }
            }
        });
        setupGridView();
    }

    /**
     * Wraps rowsAdapter in an ItemBridgeAdapter and wires selection, key handling and spacing.
     */
    public void setupGridView() {

        bridgeAdapter = new ItemBridgeAdapter(rowsAdapter);
        bridgeAdapter.setAdapterListener(adapterListener);
        gridView.setAdapter(bridgeAdapter);

        gridView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder view, int position, int subposition) {
                if (FiltrateNewFragment.this.selectListener != null) {
                    FiltrateNewFragment.this.selectListener.onGridReady(gridView, 0);
                }
                // Reacts only to a change of row holder or child index; it unhighlights the old
                // row first, then highlights the new one, and that order matters because the
                // unhighlight clears lastSelectedRow before the highlight moves lastSelectedRow to
                // the new row.
                if (selectedHolder != view || selectedIndex != subposition) {
                    selectedIndex = subposition;
                    selectedRow = position;

                    // selectedRow is already the new position here, but a deselect uses
                    // lastSelectedRow, so it still clears the row left behind.
                    if (selectedHolder != null) {
                        updateRowSelection(selectedHolder, false);
                    }

                    selectedHolder = (ItemBridgeAdapter.ViewHolder) view;

                    if (selectedHolder != null) {
                        updateRowSelection(selectedHolder, true);
                    }
                }
            }

        });

        // Watches key events only to restore a highlight that setLoading removed.
        gridView.setOnKeyInterceptListener(event -> {

            // Marks every item of the selected row as row-selected again and writes each one back
            // with replace so the cards rebind.
            if (pendingRowClear) {
                for (int i = 0; i < childAdapters.get(selectedRow).size(); i++) {
                    MovieChildResponse item = (MovieChildResponse) childAdapters.get(selectedRow).get(i);
                    item.setSelectRow(true);
                    childAdapters.get(selectedRow).replace(i, item);
                }
                pendingRowClear = false;
            }



            // Returning false lets the grid handle the key as usual.
            return false;
        });

        gridView.setClipChildren(false);
        gridView.setClipToPadding(false);
        // Top padding is 6dp; bottom padding comes from the base_bottom dimension passed through
        // dpToPixel.
        gridView.setPadding(0, (int) DeviceUtils.dpToPixel(getActivity(), 6.0F), 0, (int) DeviceUtils.dpToPixel(getActivity(), getResources().getDimension(R.dimen.base_bottom)));
        gridView.setVerticalMargin((int) DeviceUtils.dpToPixel(getActivity(), 12.0F));
        // Allows up to 100 recycled views of view type 0, so scrolled-away rows can be reused.
        gridView.getRecycledViewPool().setMaxRecycledViews(0, 100);
    }


    /**
     * Uses vh only to decide whether to act: the row view's child 1 must be a ListRowView whose
     * first card wraps a FiltrateButtonView, meaning a filter row. The data it changes comes from
     * selectedRow when selecting and from lastSelectedRow when deselecting.
     */
    void updateRowSelection(ItemBridgeAdapter.ViewHolder vh, boolean select) {
        RowContainerView containerView = (RowContainerView) vh.itemView;
        ListRowView rowView = (ListRowView) containerView.getChildAt(1);
        HorizontalGridView horizontalGridView = rowView.getGridView();
        // Only the first child of the horizontal grid is tested, so movie rows and rows with no
        // children are left unchanged.
        if (horizontalGridView.getChildAt(0) instanceof ShadowOverlayContainer) {
            ShadowOverlayContainer shadowOverlayContainer = (ShadowOverlayContainer) horizontalGridView.getChildAt(0);
            if (shadowOverlayContainer.getWrappedView() instanceof FiltrateButtonView) {
                // Marks every item of selectedRow with setSelectRow(true); replace pushes each
                // change to its card view.
                if (select) {
                    if (childAdapters != null && childAdapters.size() > 0) {
                        for (int i = 0; i < childAdapters.get(selectedRow).size(); i++) {
                            MovieChildResponse item = (MovieChildResponse) childAdapters.get(selectedRow).get(i);
                            item.setSelectRow(true);
                            childAdapters.get(selectedRow).replace(i, item);
                        }
                        // Records the highlighted row so the next deselect, refresh or setLoading
                        // clears the same row.
                        lastSelectedRow = selectedRow;
                    }


                } else {
                    // 清除上一个选项
                    if (childAdapters != null && childAdapters.size() > 0) {
                        // Clears lastSelectedRow and not vh's row; this works because
                        // onChildViewHolderSelected deselects before it moves lastSelectedRow.
                        for (int i = 0; i < childAdapters.get(lastSelectedRow).size(); i++) {
                            MovieChildResponse item = (MovieChildResponse) childAdapters.get(lastSelectedRow).get(i);
                            item.setSelectRow(false);
                            childAdapters.get(lastSelectedRow).replace(i, item);
                        }
                    }
                }

            }
        }
    }

    /**
     * Rebuilds the filter rows from the map; the keys must run 0..size-1 without gaps, because
     * get(i) on a missing key gives null and addFilterRow then fails on value.size().
     */
    public void setData(Map<Integer, List<MovieChildResponse>> integerListMap) {
        if (childAdapters != null && childAdapters.size() > 0) {
            childAdapters.clear();
        }
        // Each map entry becomes outer row i, inserted at index i.
        for (int i = 0; i < integerListMap.size(); i++) {
            addFilterRow(i, integerListMap.get(i));
        }
    }

    public VerticalGridView getGridView2() {
        return gridView;
    }


    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.show(getActivity(), "" + message);
    }

    /**
     * Builds the request from the focus-position array. Entry 0 picks the flag id, a fifth entry,
     * when there is one, picks episodeState, and the entries in between become a comma-joined
     * category list; the presenter then loads the given page.
     */
    public void loadFilteredData(int plateId, int page, boolean isRefresh) {
        StringBuffer cate_id_list = new StringBuffer();
        int totalSize;
        // With more than four entries the last one is episodeState, so the category loop stops
        // before it; for example, with length 5 totalSize is 4, rows 1..3 are categories and row 4
        // is episodeState.
        if (activity.getFocusPositions().length > 4) {
            totalSize = activity.getFocusPositions().length - 1;
        } else {
            totalSize = activity.getFocusPositions().length;
        }
        // Row 0's chosen option id is sent separately as flag and never joins the category list.
        int flag = pageMap.get(0).get(activity.getFocusPositions()[0]).getId();
        int episodeState = -99;
        // With four or fewer entries episodeState stays -99.
        if (activity.getFocusPositions().length > 4) {
            episodeState = pageMap.get(totalSize).get(activity.getFocusPositions()[totalSize]).getId();
        }


        if (isFilterMode) {
            // Rows 1..totalSize-1 are read; a focus index of 0 adds no id. For example, with
            // positions {2,0,3,1} only rows 2 and 3 add ids, which gives "idA,idB".
            for (int j = 1; j < totalSize; j++) {
                if (activity.getFocusPositions()[j] == 0) {
                    continue;
                }
                String id = pageMap.get(j).get(activity.getFocusPositions()[j]).getId() + "";
                if (cate_id_list.length() > 0) {
                    cate_id_list.append(",");
                }
                cate_id_list.append(id.trim());

                LOG.error(" list id -- " + id);
            }
            // On the first page the old movie rows are removed and the filter rows are unlocked;
            // showMovies locks them again once the results arrive.
            if (page == 1) {
                removeHeaders();
                filterRowPresenter.setFocusLocked(false);
            }

            LOG.error("flag -- " + flag + "  type : " + plateId + "  episodeState : " + episodeState);
        } else {

            // Plain mode reads only focus rows 1 and 3, with the fragment's own id between them.
            int cate_id = activity.getFocusPositions()[1];
            int year = activity.getFocusPositions()[3];

            if (cate_id != 0) {
                int id = pageMap.get(1).get(activity.getFocusPositions()[1]).getId();
                String cateId = id + "";
                cate_id_list.append(cateId.trim() + ",");
            }

            // This id is the field: the local int id declarations above and below exist only
            // inside their if blocks.
            cate_id_list.append(id + ",");
            if (year != 0) {
                int id = pageMap.get(3).get(activity.getFocusPositions()[3]).getId();
                String cateId = id + "";
                cate_id_list.append(cateId.trim());
            }
            // Removes a trailing comma; for example, with cate index 0, field id 7 and year index
            // 0, "7," becomes "7".
            if (cate_id_list.toString().endsWith(",")) {
                cate_id_list = new StringBuffer(cate_id_list.subSequence(0, cate_id_list.length() - 1));
            }
            LOG.error(" single id -- " + cate_id_list.toString());
        }

        mPresenter.loadMovies(flag, plateId, cate_id_list.toString(), episodeState, page, isRefresh);
    }

    /**
     * Removes each tracked movie row from rowsAdapter and leaves the filter rows in place.
     */
    public void removeHeaders() {
        if (headerItems.size() > 0) {
            for (int i = 0; i < headerItems.size(); i++) {
                rowsAdapter.remove(headerItems.get(i));
            }
        }
    }

    /**
     * Builds filter row number from value: the first row gets a FiltrateCardPresenter with its
     * flag set, and every item is stamped with its row number and stored in an adapter that is
     * added to both rowsAdapter and childAdapters.
     */
    public void addFilterRow(int number, List<MovieChildResponse> value) {
        AdapterListRow listRow = null;

        // The boolean is true only for row 0.
        FiltrateCardPresenter cardPresenter = new FiltrateCardPresenter(getActivity(), number == 0);

        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(cardPresenter);

        for (int i = 0; i < value.size(); i++) {
            value.get(i).setNum(number);
            //处理选中项
            if (activity.getFocusPositions()[number] != -1) {
                value.get(activity.getFocusPositions()[number]).setSelected(true);
            }
            listRowAdapter.add(value.get(i));
        }
        listRow = new AdapterListRow(listRowAdapter);
        //加入第几行数据
        rowsAdapter.add(number, listRow);
        childAdapters.add(listRowAdapter);
    }


    //添加首页
    public void addFirstPageRows(List<MainMovieResponse> value) {
        // Splits results into rows of five by ceil(size/5); for example, 12 movies give 3 rows
        // holding 5, 5 and 2, and an empty list gives none.
        VerticalCardPresenter verticalCardPresenter = new VerticalCardPresenter(getActivity());
        int clearRow = (int) (Math.ceil(value.size() / (double) 5));

        for (int i = 0; i < clearRow; i++) {
            ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(verticalCardPresenter);
            for (int j = 0; j < 5; j++) {
                if (i * 5 + j > value.size() - 1) {
                    break;
                }
                listRowAdapter.add(value.get(j + i * 5));
            }
            // The first result row in filter mode is a TitledListRow and later rows are
            // HeaderListRows; all of them go into headerItems so page 1 reloads can remove them.
            if (i == 0) {
                HeaderItem headerItem = new HeaderItem("");
                TitledListRow listRow = new TitledListRow(headerItem, listRowAdapter);
                //加入第几行数据
                rowsAdapter.add(listRow);
                headerItems.add(listRow);
            } else {
                HeaderItem headerItem = new HeaderItem("");

                HeaderListRow listRow1 = new HeaderListRow(headerItem, listRowAdapter);
                rowsAdapter.add(listRow1);
                headerItems.add(listRow1);
            }

        }
    }

    /**
     * Same five-per-row split as addFirstPageRows, for plain mode, where the first row is a
     * CardListRow.
     */
    public void addPageRows(List<MainMovieResponse> value) {
        VerticalCardPresenter verticalCardPresenter = new VerticalCardPresenter(getActivity());
        int clearRow = (int) (Math.ceil(value.size() / (double) 5));

        for (int i = 0; i < clearRow; i++) {
            ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(verticalCardPresenter);
            for (int j = 0; j < 5; j++) {
                if (i * 5 + j > value.size() - 1) {
                    break;
                }
                listRowAdapter.add(value.get(i * 5 + j));
            }
            if (i == 0) {

                CardListRow headerItem = new CardListRow(listRowAdapter);

                //加入第几行数据
                rowsAdapter.add(headerItem);
                headerItems.add(headerItem);
            } else {
                HeaderItem headerItem = new HeaderItem("");

                HeaderListRow listRow = new HeaderListRow(headerItem, listRowAdapter);
                rowsAdapter.add(listRow);
                headerItems.add(listRow);
            }

        }

    }

    /**
     * Appends later pages as HeaderListRows of five; a null or empty list adds nothing.
     */
    public void addMoreRows(List<MainMovieResponse> value) {
        if (value != null && value.size() > 0) {
            VerticalCardPresenter  verticalCardPresenter = new VerticalCardPresenter(getActivity());
            int clearRow = (int) (Math.ceil(value.size() / (double) 5));

            for (int i = 0; i < clearRow; i++) {
                ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(verticalCardPresenter);
                for (int j = 0; j < 5; j++) {

                    if (i * 5 + j > value.size() - 1) {
                        break;
                    }
                    listRowAdapter.add(value.get(i * 5 + j));
                }
                HeaderItem headerItem = new HeaderItem("");

                HeaderListRow listRow = new HeaderListRow(headerItem, listRowAdapter);
                rowsAdapter.add(listRow);
                headerItems.add(listRow);

            }

        }

    }


    /**
     * First-page results: in filter mode the filter rows are focus-locked after the rows are
     * added; in plain mode the activity is told that the adapter has focus.
     */
    @Override
    public void showMovies(List<MainMovieResponse> movies) {
        dataLoaded = true;
        if (isFilterMode) {
            addFirstPageRows(movies);
            filterRowPresenter.setFocusLocked(true);
        } else {
            addPageRows(movies);
            activity.setAdapterHasFocus(true);
        }

    }

    @Override
    public void appendMovies(List<MainMovieResponse> movies) {
        addMoreRows(movies);
    }

    @Override
    public void showNoMoreData() {
        gridView.endRefreshingWithNoMoreData();
    }

    @Override
    public void showContent() {
        gridView.endMoreRefreshComplete();
    }

    /**
     * Filter mode keeps the grid visible so the filter rows stay usable and shows the second
     * overlay, while plain mode hides the grid behind the full progress view.
     */
    @Override
    public void showRefreshing() {
        if (isFilterMode) {
            progressBar.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            progressBar1.setVisibility(View.VISIBLE);
            noDataLayout1.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            progressImage1.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            progressBar1.setVisibility(View.GONE);
            noDataLayout1.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            progressImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideRefreshing() {
        progressBar1.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoMovies() {
        hideStates();
        if (isFilterMode) {
            noDataImage1.setImageResource(R.mipmap.norecord);
            noDataText1.setText("暂无影片");
        } else {
            noDataImage.setImageResource(R.mipmap.norecord);
            noDataText.setText("暂无影片");
        }
    }

    /**
     * Reuses the same overlay container as showRefreshing, but shows its no-data layout and hides
     * the spinner image, so the callers only set the image and text.
     */
    public void hideStates() {
        if (isFilterMode) {
            progressBar.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            progressBar1.setVisibility(View.VISIBLE);
            noDataLayout1.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            progressImage1.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            progressBar1.setVisibility(View.GONE);
            noDataLayout1.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            progressImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingMore() {
        activity.setProgressVisible(true);
    }

    @Override
    public void finishLoadMore() {
        activity.setProgressVisible(false);
    }

    @Override
    public void finishLoadMoreError() {
        // A failed load shows the network-error image and text in the overlay that belongs to the
        // current mode.
        hideStates();
        if (isFilterMode) {
            noDataImage1.setImageResource(R.mipmap.nointer);
            noDataText1.setText("网络连接出错， 请检查您的网络");
        } else {
            noDataImage.setImageResource(R.mipmap.nointer);
            noDataText.setText("网络连接出错， 请检查您的网络");
        }
    }

    /**
     * Moves the selection of filter row rowPosition to cardPosition: it unselects the old option,
     * writes the new index into the focus-position array, selects the new item and reloads page 1
     * with the new filters.
     */
    @Override
    public void bindFiltrateButton(FiltrateButtonView filterButton, int cardPosition, int rowPosition) {
        // -1 means the row had no selected option, so there is nothing to clear.
        if (activity.getFocusPositions()[rowPosition] != -1) {
            MovieChildResponse item = (MovieChildResponse) childAdapters.get(rowPosition).get(activity.getFocusPositions()[rowPosition]);
            item.setSelected(false);
            childAdapters.get(rowPosition).replace(activity.getFocusPositions()[rowPosition], item);
        }
        // 更新状态

        MovieChildResponse chid = (MovieChildResponse) (childAdapters.get(rowPosition).get(cardPosition));

        // loadFilteredData reads this array, so the new index has to be written before the reload
        // below.
        activity.getFocusPositions()[rowPosition] = cardPosition;
        chid.setSelected(true);
        childAdapters.get(rowPosition).replace(cardPosition, chid);

        loadFilteredData(plateId, 1, true);

        // A zero delay posts the colour reset to the handler's queue, so it runs after the current
        // call finishes rather than inline.
        new Handler().postDelayed(() -> resetButton(filterButton), 0L);
    }

    private static void resetButton(FiltrateButtonView filterButton) {
        filterButton.setFocusedColor();
    }

    /**
     * Gives focus back to the activity and removes the row highlight from lastSelectedRow,
     * skipping any items that are not MovieChildResponse.
     */
    @Override
    public void refresh() {
        activity.requestCurrentFocus();
        if (childAdapters != null && childAdapters.size() > 0) {
            for (int i = 0; i < childAdapters.get(lastSelectedRow).size(); i++) {
                if (childAdapters.get(lastSelectedRow).get(i) instanceof MovieChildResponse) {
                    MovieChildResponse item = (MovieChildResponse) childAdapters.get(lastSelectedRow).get(i);
                    item.setSelectRow(false);
                    childAdapters.get(lastSelectedRow).replace(i, item);
                }
            }
        }
    }

    /**
     * Highlights every item of lastSelectedRow, the reverse of refresh.
     */
    public void selectAllRows() {
        if (childAdapters != null && childAdapters.size() > 0) {
            for (int i = 0; i < childAdapters.get(lastSelectedRow).size(); i++) {
                MovieChildResponse item = (MovieChildResponse) childAdapters.get(lastSelectedRow).get(i);
                item.setSelectRow(true);
                childAdapters.get(lastSelectedRow).replace(i, item);
            }
        }
    }

    /**
     * Records an analytics event, then opens PlayDetailActivity with the movie's video id, type as
     * plateId, id -1 and the formatted title.
     */
    @Override
    public void showMovie(BaseMovieBean movie) {
        trackFilterEvent("" + movie.getType(), 0, movie.getVideoNewId());
        Intent intent = new Intent(getActivity(), PlayDetailActivity.class);
        intent.putExtra("video_id", movie.getVideoNewId());
        intent.putExtra("plateId", movie.getType());
        intent.putExtra("id", -1);
        intent.putExtra(AppConfig.ConfigKeys.movieTitle, StringUtils.format(movie.getVideoTitle()));
        startActivity(intent);
    }

    /**
     * Queues a "filter"/"exchangeFilter" event in AnalysisEventCache; showMovie passes 0 as
     * videoId and the movie's new id as videoInfoId.
     */
    private void trackFilterEvent(String type, int videoId, int videoInfoId) {
        WatchAnalysisEvent filterEvent = new WatchAnalysisEvent();
        filterEvent.setType("filter");
        filterEvent.setSecondaryType("exchangeFilter");
        filterEvent.setVideoType(type);
        filterEvent.setVideoId(videoId);
        filterEvent.setVideoInfoId(videoInfoId);
        AnalysisEventCache.add(filterEvent);
    }

    /**
     * Clears the highlight on lastSelectedRow and sets pendingRowClear, so the key interceptor
     * highlights the selected row again on the next key press; cancelLoadMore is not read.
     */
    @Override
    public void setLoading(boolean cancelLoadMore) {
        pendingRowClear = true;
        for (int i = 0; i < childAdapters.get(lastSelectedRow).size(); i++) {
            MovieChildResponse item = (MovieChildResponse) childAdapters.get(lastSelectedRow).get(i);
            item.setSelectRow(false);
            childAdapters.get(lastSelectedRow).replace(i, item);
        }
    }

    /**
     * Asks the presenter for its current page number and loads it without a refresh, so the rows
     * are appended.
     */
    @Override
    public void onLoadMore() {
        loadFilteredData(plateId, mPresenter.getPage(), false);
    }

    /**
     * Compares the selected outer row position with the last index of the focus-position array.
     */
    public boolean isLastRow() {
        return selectedRow == activity.getFocusPositions().length - 1;
    }

    /**
     * Stores the listener that onChildViewHolderSelected calls on every selection, along with a
     * flag.
     */
    public void setOnFilterChangedListener(GridSelectListener listener, int flag) {
        this.selectListener = listener;
        this.selectListenerFlag = flag;
    }

    /**
     * Loads the loading image into both progress views with RESOURCE disk caching.
     */
    private void setupLoadingImages() {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this).load(R.mipmap.loading_img).apply(options).into(progressImage);
        Glide.with(this).load(R.mipmap.loading_img).apply(options).into(progressImage1);
    }
}
