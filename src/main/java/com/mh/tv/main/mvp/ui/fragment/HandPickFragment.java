/*
 * Shows the home tab as a vertical list of rows whose first row is a PlainRow; banners and watch
 * history go to HomeRowSelector, and hand-pick rows are added by HomeRowBuilder. The injected
 * component supplies mPresenter, initView binds the views and the retry button, and initData wires
 * ArrayObjectAdapter into ItemBridgeAdapter into the VerticalGridView and then starts the first
 * requests. Results arrive through showBanners, showCollection and showHandPick. Paging is
 * row-count based: onLoadMore asks for more hand picks, and showEmpty or onPageLoaded end the
 * grid's load-more state. Event-bus subscribers refresh banners or reload picks, and one shared
 * instance is kept in sInstance until that object is destroyed.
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
import com.mh.tv.main.di.component.HandPickComponent;
import com.mh.tv.main.di.module.HandPickModule;
import com.mh.tv.main.mvp.contract.HandPickContract;
import com.mh.tv.main.mvp.callback.GridSelectListener;
import com.mh.tv.main.mvp.presenter.HandPickPresenter;
import com.mh.tv.main.mvp.row.PlainRow;
import com.mh.tv.main.mvp.ui.activity.MainActivity;
import com.mh.tv.main.mvp.ui.bean.response.BannerResponse;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieResponse;
import com.mh.tv.main.mvp.ui.bean.response.HandPickResponse;
import com.mh.tv.main.mvp.ui.selector.home.HomeRowSelector;
import com.mh.tv.main.utility.HomeRowBuilder;
import com.mh.tv.main.utility.MiscUtils;
import com.mh.tv.main.utility.NetworkUtils;
import com.mh.tv.main.utility.ToastUtils;
import com.mh.tv.main.widget.view.CardHost;
import com.mh.tv.main.widget.view.HistoryHeaderBtn;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.VerticalGridView;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * @describe 精选
 */
public class HandPickFragment extends BaseFragment<HandPickPresenter> implements HandPickContract.HandPickView, HandPickPresenter.HandPickCallback , CardHost, VerticalGridView.OnLoadMoreListener {
    /**
     * Top-level row list; index 0 always holds the PlainRow added in initData, so size() doubles
     * as the page index used by hasMore and refreshData.
     */
    private ArrayObjectAdapter adapter;
    private HomeRowSelector presenterSelector;
    private VerticalGridView recyclerView;
    private ItemBridgeAdapter bridgeAdapter;
    private View errorView;
    private TextView errorText;
    private HistoryHeaderBtn retryButton;
    private View loadingLayout;
    private View progressBar;
    private MainActivity activity;
    /**
     * Shared object handed out by getInstance; onDestroy clears it only while it still points at
     * the instance being destroyed.
     */
    private static HandPickFragment sInstance;
    /**
     * Set through setGridConfigurator and read only in initData, so it must be set before initData
     * to take effect.
     */
    private GridSelectListener gridConfigurator;
    private int position;

    public HandPickFragment() {
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls until it
     * is destroyed.
     */
    public static HandPickFragment getInstance() {
        if (sInstance == null) {
            sInstance = new HandPickFragment();
        }
        return sInstance;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with a module holding this fragment as view and injects mPresenter,
        // which initData, onStart and the subscribers all rely on.
        HandPickComponent.builder().appComponent(appComponent).handPickModule(new HandPickModule(this)).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host activity is not MainActivity.
        activity = (MainActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_hand_pick, container, false);
        recyclerView = (VerticalGridView) view.findViewById(R.id.recyclerView);
        loadingLayout = view.findViewById(R.id.ll_progress);
        progressBar = view.findViewById(R.id.progressBar);
        errorView = view.findViewById(R.id.activity_error_view);
        // The message text and retry button are looked up inside errorView, not in the root view.
        errorText = (TextView) errorView.findViewById(R.id.tv_nonetwork_desc);
        retryButton = (HistoryHeaderBtn) errorView.findViewById(R.id.bt_retry);
        retryButton.setConsumeUpKeys(true);
        retryButton.setText("请重试");
        retryButton.setOnclickListener1(v -> onRetryClick(v));
        initLoadingImages();
        return view;
    }

    /**
     * Hides the error view, requests banners again with both flags false, then asks the activity
     * to reset category focus.
     */
    private void onRetryClick(View v) {
        errorView.setVisibility(View.GONE);
        requestData(false, false);
        activity.resetCategoryFocus();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Focus may leave the grid at its vertical ends but not to the left or right.
        recyclerView.getBaseGridViewLayoutManager().setFocusOutAllowed(true, true);
        recyclerView.getBaseGridViewLayoutManager().setFocusOutSideAllowed(false, false);
        recyclerView.setOnLoadMoreListener(this);
        presenterSelector = new HomeRowSelector(this);
        adapter = new ArrayObjectAdapter(presenterSelector);
        // Placeholder first row, so after this call the adapter holds one row and hasMore returns
        // true even before any data arrives.
        adapter.add(new PlainRow());
        bridgeAdapter = new ItemBridgeAdapter(adapter);
        recyclerView.setAdapter(bridgeAdapter);
        recyclerView.setHasOverlappingRendering(false);
        //设置recyclerView距离底部距离
        recyclerView.setPadding(0, 0, 0, (int) DeviceUtils.dpToPixel(getActivity(), getResources().getDimension(R.dimen.base_bottom)));
        recyclerView.setVerticalMargin((int) DeviceUtils.dpToPixel(getActivity(), 16));
        if (gridConfigurator != null) {
            gridConfigurator.onGridReady(recyclerView, position);
        }
        // Glide requests are paused while the list moves and resumed once it is idle, so image
        // loads wait until scrolling stops.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
        // The presenter must hold the view before requestData runs below.
        mPresenter.setView(this);
        // The first request always runs with loadHistory true; the second, with loadHistory false,
        // runs only when the network is available, so an offline start makes just one call.
        requestData(true, false);
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            requestData(false, false);
        }
    }

    public void requestData(boolean loadHistory, boolean imageOnly) {
        // Banners are always requested for page 0; the two flags are passed through unchanged.
        mPresenter.loadBanners(0, loadHistory, imageOnly);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, loading the collection once with true and once with false.
        mPresenter.loadCollection(true);
        mPresenter.loadCollection(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guard so a newer instance already stored by getInstance is not cleared by an older one
        // being destroyed.
        if (sInstance == this) {
            sInstance = null;
        }
    }

    @Override
    public void onLoadMore() {
        // The argument is always 0; the page counter lives on the presenter (refreshData resets it
        // with setPage).
        mPresenter.loadHandPicks(0);
    }

    @Override
    public void showBanners(List<BannerResponse> list) {
        // A banner result undoes showError: the grid becomes visible again and the error view is
        // hidden.
        recyclerView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // Banners pass through MiscUtils.pickRandom with 4 before the selector gets them.
        list = MiscUtils.pickRandom(list,4);
        presenterSelector.setBanners(list);
    }

    @Override
    public void showCollection(List<CollectionMovieResponse> list) {
        presenterSelector.showHistory(list);
    }

    @Override
    public void showHandPick(HandPickResponse response) {
        HomeRowBuilder.addHandPickRows(response, adapter);
    }

    @Override
    public void showEmpty() {
        // Tells the grid the load-more cycle ended with no further data.
        recyclerView.endRefreshingWithNoMoreData();
    }

    @Override
    public void onPageLoaded() {
        recyclerView.endMoreRefreshComplete();
    }

    @Override
    public void showError(String message) {
        // Swaps the grid out for the error view; the retry button or a later showBanners brings
        // the grid back.
        errorText.setText(message);
        recyclerView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isLoading() {
        // isShown is true only when the view and all of its ancestors are visible, so either
        // loader showing counts as loading.
        return loadingLayout.isShown() || progressBar.isShown();
    }

    @Override
    public void showLoading() {
        // Only the small progressBar is toggled here; loadingLayout is never shown or hidden in
        // this class.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showText(getActivity(), message);
    }

    @Override
    public void onRefresh() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public boolean hasMore() {
        // Before initData no adapter exists, so paging is off; afterwards the PlainRow keeps size
        // at least 1 and this returns true.
        if (adapter == null) {
            return false;
        }
        return getPageIndex() != 0;
    }

    @Override
    public int getPageIndex() {
        // Counts rows, not server pages: PlainRow plus three hand-pick rows gives 4.
        return adapter == null ? 0 : adapter.size();
    }

    public void setGridConfigurator(GridSelectListener configurator, int childLayoutId) {
        this.gridConfigurator = configurator;
        this.position = childLayoutId;
    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    /**
     * Reloads banners with imageOnly true and loadHistory false; the page argument is ignored.
     */
    @Subscriber(tag = "handpick_banner")
    public void refreshBanner(int page) {
        requestData(false, true);
    }

    @Subscriber(tag = "moive_refresh")
    public void refreshData(int page) {
        // Acts only when the adapter holds just the PlainRow (size 1), i.e. no hand-pick rows yet;
        // it then resets the presenter to page 1 and loads again.
        if (getPageIndex() == 1) {
            mPresenter.setPage(1);
            mPresenter.loadHandPicks(0);
        }
    }

    /**
     * Loads the same image into the centre image of loadingLayout and into progressBar, which is
     * cast to ImageView, so the layout must declare it as one; DiskCacheStrategy.RESOURCE keeps
     * the decoded resource on disk.
     */
    private void initLoadingImages() {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this).load(R.mipmap.loading_img).apply(options).into((ImageView) loadingLayout.findViewById(R.id.progressBar_center));
        Glide.with(this).load(R.mipmap.loading_img).apply(options).into((ImageView) progressBar);
    }
}
