/*
 * Shows one movie category as a vertical grid of rows, with the category chosen by the "status"
 * argument. initData reads that argument and builds a grid whose first row is a review row. It
 * then asks MovieMainPresenter for banners, and the presenter answers through the view callbacks:
 * showBanners cuts the grid back to that first row, and showHandPick builds further rows into the
 * same adapter. Load-more and the "moive_refresh" event request hand-pick pages. An error view
 * replaces the grid on showError, and its retry button starts the banner load again. Event-bus
 * handlers act only when the posted value equals this fragment's status.
 */
package com.mh.tv.main.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.R;
import com.mh.tv.main.di.component.DaggerMovieMainComponent;
import com.mh.tv.main.di.module.MovieMainModule;
import com.mh.tv.main.mvp.contract.ChildTypeContract;
import com.mh.tv.main.mvp.callback.GridSelectListener;
import com.mh.tv.main.mvp.presenter.MovieMainPresenter;
import com.mh.tv.main.mvp.ui.activity.MainActivity;
import com.mh.tv.main.mvp.ui.bean.response.BannerResponse;
import com.mh.tv.main.mvp.ui.bean.response.HandPickResponse;
import com.mh.tv.main.mvp.ui.bean.response.MovieChildResponse;
import com.mh.tv.main.mvp.ui.bean.response.MovieTypeResponse;
import com.mh.tv.main.mvp.ui.selector.home2.HomeRowSelector;
import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.mh.tv.main.utility.HomeRowBuilder;
import com.mh.tv.main.utility.MiscUtils;
import com.mh.tv.main.utility.NetworkUtils;
import com.mh.tv.main.utility.ToastUtils;
import com.mh.tv.main.widget.view.CardHost;
import com.mh.tv.main.widget.view.HistoryHeaderBtn;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.VerticalGridView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 电影内容页面 Fragment
 */

public class MovieMainFragment extends BaseFragment<MovieMainPresenter>
        implements ChildTypeContract.ChildTypeView, MovieMainPresenter.MovieMainCallback, CardHost, VerticalGridView.OnLoadMoreListener {

    /**
     * Image view that shows the loading picture; its visibility also answers isLoading.
     */
    private View loadingView;
    private VerticalGridView gridView;
    private HomeRowSelector movieSelector;
    private ArrayObjectAdapter adapter;
    private ItemBridgeAdapter bridgeAdapter;
    /**
     * Category key read from the "status" argument. It is handed to the row selector and to the
     * presenter's load calls, and is matched against event-bus values.
     */
    private int status;

    /**
     * Listener told when the grid has its adapter, together with position; both are set through
     * setGridSelectListener.
     */
    private GridSelectListener callback;
    private int position;

    private View errorView;
    private TextView errorText;
    private HistoryHeaderBtn retryButton;

    private MainActivity mainActivity;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerMovieMainComponent //如找不到该类,请编译一下项目
                .builder()
                .initialize(appComponent)
                .movieMainModule(new MovieMainModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_movie_main, container, false);
        // The cast requires MainActivity as host; any other activity throws ClassCastException
        // here.
        mainActivity = (MainActivity) getActivity();
        loadingView = rootView.findViewById(R.id.progressBar);
        gridView = (VerticalGridView) rootView.findViewById(R.id.recyclerView);

        errorView = rootView.findViewById(R.id.activity_error_view);

        errorText = (TextView) errorView.findViewById(R.id.tv_nonetwork_desc);

        retryButton = (HistoryHeaderBtn) errorView.findViewById(R.id.bt_retry);
        retryButton.setConsumeUpKeys(true);
        retryButton.setText("请重试");
        // Retry hides the error view and reloads banners with both the dialog flag and the banner
        // flag false, then asks the activity to reset category focus when one is attached.
        retryButton.setOnclickListener1(v -> {
            errorView.setVisibility(View.GONE);
            loadMovies(false, false);
            if (mainActivity != null)
                mainActivity.resetCategoryFocus();
        });
        // The loading image is loaded now so it is in place before the first request makes
        // loadingView visible.
        showLoadingImage();
        return rootView;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Order matters: status must be read before initRecyclerView builds the selector with it,
        // and the adapter must exist before setupAdapter wraps it.
        readArguments();
        mPresenter.setView(this);
        initRecyclerView();
        setupAdapter();
        // The first load always runs with the dialog flag set; a second load without it follows
        // only when NetworkUtils reports a connection.
        loadMovies(true, false);
        if (NetworkUtils.isAvailable(getActivity())) {
            loadMovies(false, false);
        }
    }

    public void readArguments() {
        Bundle arguments = getArguments();
        // Bundle.getInt yields 0 when the key is absent, so a missing "status" selects category 0.
        status = arguments.getInt("status");
    }

    public void initRecyclerView() {
        // Reaching the bottom of the grid calls onLoadMore, which requests hand picks for this
        // status.
        gridView.setOnLoadMoreListener(this);
        gridView.getBaseGridViewLayoutManager().setFocusOutAllowed(true, true);
        gridView.getBaseGridViewLayoutManager().setFocusOutSideAllowed(false, false);
        // 滚动时暂停图片加载，停止后恢复
        gridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getContext()).resumeRequests();
                } else {
                    Glide.with(getContext()).pauseRequests();
                }
            }
        });
        // The selector decides how rows are presented and later receives banners, child types and
        // child movies, so those callbacks update it rather than the adapter.
        movieSelector = new HomeRowSelector(status);
        adapter = new ArrayObjectAdapter(movieSelector);

        // The review row sits at index 0. showBanners keeps that index when clearing, and
        // refreshMovie treats a size of 1 as "only this row".
        final RowTypes.ReviewRow reviewRow = new RowTypes.ReviewRow();
        adapter.add(reviewRow);
    }

    public void setupAdapter() {
        bridgeAdapter = new ItemBridgeAdapter(adapter);
        gridView.setAdapter(bridgeAdapter);
        gridView.setClipChildren(false);
        gridView.setClipToPadding(false);
        // Bottom padding comes from the base_bottom dimension run through dpToPixel, and rows are
        // spaced 16 dp apart; with clipping off, children may draw outside the grid's padding.
        gridView.setPadding(0, 0, 0, (int) DeviceUtils.dpToPixel(getActivity(), getResources().getDimension(R.dimen.base_bottom)));
        gridView.setVerticalMargin((int) DeviceUtils.dpToPixel(getActivity(), 16));
        // onGridReady fires only when setGridSelectListener ran before initData; a later call
        // stores the listener but never notifies it.
        if (callback != null) {
            callback.onGridReady(gridView, position);
        }
    }

    @Override
    public void onLoadMore() {//滚动到底自动加载更多
        mPresenter.loadHandPicks(status);
    }

    /**
     * 请求当前分类的电影数据
     */
    public void loadMovies(boolean isShowDialog, boolean isBanner) {
        mPresenter.loadBanners(status, isShowDialog, isBanner);
    }

    /**
     * Switches the error view back to the grid and hands the banners to the selector, not the
     * adapter.
     */
    @Override
    public void showBanners(List<BannerResponse> list) {
        // pickRandom is asked for 5 entries from the received list.
        List<BannerResponse> pickRandom = MiscUtils.pickRandom(list, 5);
        gridView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        movieSelector.setBanners(pickRandom);
        // Removal starts at index 1, so every row after the review row is dropped. With 4 rows,
        // the review row is kept and the next hand-pick load starts from a size of 1.
        if (adapter.size() > 1)
            adapter.removeItems(1, adapter.size());
    }

    @Override
    public void showError(String errorText) {
        this.errorText.setText(errorText);
        gridView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHandPick(HandPickResponse hpResponse) {
        // Rows for the response are built by HomeRowBuilder straight into the shared adapter.
        HomeRowBuilder.addHandPickRows(hpResponse, adapter);
    }

    @Override
    public void showEmpty() {
        // Tells the grid that load-more has no further data.
        gridView.endRefreshingWithNoMoreData();
    }

    @Override
    public void finishRefresh() {
        // Ends the grid's current load-more state after a page is handled.
        gridView.endMoreRefreshComplete();
    }

    @Override
    public void showChildTypes(ArrayList<MovieTypeResponse> allTags) {
        // Child types reach only the selector; no row is added or removed here.
        movieSelector.setMovieTypes(allTags);
    }

    @Override
    public void showChildMovies(List<MovieChildResponse> responses) {
        movieSelector.setMovieChildren(responses);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Concatenating with "" hands ToastUtils a String in every case.
        ToastUtils.show(getHostContext(), "" + message);
    }

    @Override
    public void onRefresh() {
        // gridView is null until initView runs, so a refresh before that does nothing.
        if (gridView != null) {
            gridView.scrollToPosition(0);
        }
    }

    @Override
    public boolean hasMore() {
        // Once initRecyclerView has added the review row, the row count is at least 1, so this
        // returns true from then on.
        if (adapter == null) return false;
        return getPageIndex() != 0;
    }

    @Override
    public int getPageIndex() {
        // Counts adapter rows rather than pages; the review row plus three hand-pick rows gives 4.
        return adapter == null ? 0 : adapter.size();
    }

    /**
     * Must be called before initData for onGridReady to fire; position is passed back unchanged.
     */
    public void setGridSelectListener(GridSelectListener callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    /**
     * Reloads child types only when the posted value matches this status, so fragments for other
     * categories ignore the same event.
     */
    @Subscriber(tag = "api_refresh")
    public void refreshApi(int cur) {
        if (cur == status)
            mPresenter.loadChildTypes(cur, false);
    }

    /**
     * Reloads banners with the banner flag set and no dialog, only for the matching status.
     */
    @Subscriber(tag = "banner_refresh")
    public void refreshBanner(int cur) {
        if (cur == status) loadMovies(false, true);
    }

    @Subscriber(tag = "moive_refresh")
    public void refreshMovie(int cur) {
        // Acts only for this instance's status, and only while the review row is the sole row. It
        // restarts paging at page 1 before loading.
        if (cur == status && adapter.size() == 1) {
            mPresenter.setPageIndex(1);
            mPresenter.loadHandPicks(cur);
        }
    }


    @Override
    public void showChildError(String message) {
        // The casts select the ToastUtils overload that takes a Context and a CharSequence.
        ToastUtils.show((Context) getActivity(), (CharSequence) message);
    }

    @Override
    public boolean isLoading() {
        // isShown is true only when loadingView and all of its ancestors are visible and attached
        // to a window.
        return loadingView.isShown();
    }

    /**
     * 加载 loading
     */
    private void showLoadingImage() {
        // DiskCacheStrategy.RESOURCE keeps the decoded loading image on disk; loadingView must be
        // an ImageView for the cast below.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this).load(R.mipmap.loading_img).apply(options).into(((ImageView) loadingView));
    }
}
