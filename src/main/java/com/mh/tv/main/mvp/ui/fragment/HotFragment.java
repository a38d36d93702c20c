/*
 * Shows the hot tab: a PlainRow at index 0 followed by one card row per video type, built from the
 * list the presenter delivers. It reuses the hand-pick layout; initView binds the progress bar and
 * error view, and initData wires ArrayObjectAdapter into ItemBridgeAdapter into the
 * VerticalGridView and calls loadHot. showHotTvList first drops every row after index 0, then
 * sends type 0 entries to HotPresenterSelector as movies and turns each other type into a
 * MovieListRow headed by a localized category name. showToast shows the error view, and the retry
 * button and both event subscribers call loadHot again. One shared instance is kept in sInstance
 * until that object is destroyed.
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
import com.jess.arms.utils.Preconditions;
import com.mh.tv.main.R;
import com.mh.tv.main.di.component.HotComponent;
import com.mh.tv.main.di.module.HotModule;
import com.mh.tv.main.mvp.contract.HotTvContract;
import com.mh.tv.main.mvp.callback.GridSelectListener;
import com.mh.tv.main.mvp.presenter.HotPresenter;
import com.mh.tv.main.mvp.row.PlainRow;
import com.mh.tv.main.mvp.ui.activity.MainActivity;
import com.mh.tv.main.mvp.ui.bean.response.HotTvResponse;
import com.mh.tv.main.mvp.ui.selector.banner.HotPresenterSelector;
import com.mh.tv.main.mvp.ui.selector.banner.VerticalCardPresenter;
import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.mh.tv.main.utility.ToastUtils;
import com.mh.tv.main.widget.view.CardHost;
import com.mh.tv.main.widget.view.HistoryHeaderBtn;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.HeaderItem;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.VerticalGridView;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class HotFragment extends BaseFragment<HotPresenter> implements HotTvContract.HotTvView, CardHost {

    /**
     * Row 0 is the PlainRow added in initData; every row after it is rebuilt on each showHotTvList
     * call.
     */
    private ArrayObjectAdapter adapter;
    private HotPresenterSelector presenterSelector;
    private VerticalGridView recyclerView;
    private ItemBridgeAdapter bridgeAdapter;
    private View errorView;
    private TextView errorText;
    private HistoryHeaderBtn retryButton;
    private View progressBar;
    private MainActivity activity;
    private static HotFragment sInstance;
    private GridSelectListener gridConfigurator;
    private int position;

    public HotFragment() {

    }

    /**
     * Creates the fragment on the first call and returns that same object until onDestroy clears
     * it.
     */
    public static HotFragment getInstance() {
        if (sInstance == null) {
            sInstance = new HotFragment();
        }
        return sInstance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only if it still points at this instance.
        if (sInstance == this) {
            sInstance = null;
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent a) {
        // Injects mPresenter, which initData, the retry button and both subscribers use.
        HotComponent.builder().appComponent(a).hotModule(new HotModule(this)).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        // Shares the hand-pick layout, but only progressBar, the grid and the error view are bound
        // here.
        View view = inflater.inflate(R.layout.fragment_hand_pick, container, false);
        recyclerView = (VerticalGridView) view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        errorView = view.findViewById(R.id.activity_error_view);
        errorText = (TextView) errorView.findViewById(R.id.tv_nonetwork_desc);
        retryButton = (HistoryHeaderBtn) errorView.findViewById(R.id.bt_retry);
        retryButton.setConsumeUpKeys(true);
        retryButton.setText("请重试");
        retryButton.setOnclickListener1(v -> onRetryClick(v));
        initLoadingImage();
        return view;
    }

    /**
     * Hides the error view, reloads the whole hot list, then asks the activity to reset category
     * focus.
     */
    private void onRetryClick(View v) {
        errorView.setVisibility(View.GONE);
        mPresenter.loadHot();
        activity.resetCategoryFocus();
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Focus may leave the grid at its vertical ends but not to the left or right.
        recyclerView.getBaseGridViewLayoutManager().setFocusOutAllowed(true, true);
        recyclerView.getBaseGridViewLayoutManager().setFocusOutSideAllowed(false, false);
        presenterSelector = new HotPresenterSelector(this);
        adapter = new ArrayObjectAdapter(presenterSelector);
        adapter.add(new PlainRow());
        bridgeAdapter = new ItemBridgeAdapter(adapter);
        recyclerView.setAdapter(bridgeAdapter);
        // Children may draw beyond their own bounds and into the bottom padding set below.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        //设置recyclerView距离底部距离
        recyclerView.setPadding(0, 0, 0, (int) DeviceUtils.dpToPixel(getActivity(), getResources().getDimension(R.dimen.base_bottom)));
        recyclerView.setVerticalMargin((int) DeviceUtils.dpToPixel(getActivity(), 16));
        if (gridConfigurator != null) {
            gridConfigurator.onGridReady(recyclerView, position);
        }
        // Pauses Glide requests while the list moves and resumes them once it is idle.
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
        // The only automatic load; no OnLoadMoreListener is registered, so the list is never
        // paged.
        mPresenter.loadHot();
    }


    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws NullPointerException on a null message before any toast is shown.
        Preconditions.checkNotNull(message);
        ToastUtils.show(getActivity(), message);
    }

    @Override
    public void onRefresh() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public boolean hasMore() {
        if (adapter == null) {
            return false;
        }
        // Before initData paging is off; afterwards the PlainRow keeps the size at least 1, so
        // this returns true.
        return getPageIndex() != 0;
    }

    @Override
    public int getPageIndex() {
        // Row count including the PlainRow: one header row plus four category rows gives 5.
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

    @Override
    public void showHotTvList(List<HotTvResponse> list) {
        recyclerView.setVisibility(View.VISIBLE);
        // Removes size - 1 rows starting at index 1, leaving only the PlainRow; with 5 rows it
        // removes 4, so a reload replaces the rows instead of stacking them.
        if (getPageIndex() > 1) {
            adapter.removeItems(1, getPageIndex() - 1);
        }
        for (HotTvResponse response : list) {
            // Type 0 feeds the selector's movie data rather than adding a row.
            if (response.getVideoType() == 0) {
                presenterSelector.setMovies(response.getQueryList());
            } else {
                // Types outside 1 to 4 keep this empty string, giving a row with a blank header.
                String category = "";
                switch (response.getVideoType()) {
                    case 1:
                        category = getHostContext().getResources().getString(R.string.hot_mv);
                        break;
                    case 2:
                        category = getHostContext().getResources().getString(R.string.hot_tv);
                        break;
                    case 3:
                        category = getHostContext().getResources().getString(R.string.hot_cartoon);
                        break;
                    case 4:
                        category = getHostContext().getResources().getString(R.string.hot_varity);
                        break;
                }
                // Each category row gets its own card presenter and item adapter holding that
                // type's query list.
                VerticalCardPresenter presenter = new VerticalCardPresenter(getActivity());
                ArrayObjectAdapter itemsAdapter = new ArrayObjectAdapter(presenter);
                itemsAdapter.addAll(0, response.getQueryList());
                HeaderItem header = new HeaderItem(category);
                RowTypes.MovieListRow row = new RowTypes.MovieListRow(header, itemsAdapter);
                // Rows are appended after the PlainRow in the order the response list gives them.
                adapter.add(row);
            }
        }
    }

    @Override
    public void showToast(String text) {
        // Despite the name, this shows the message in the error view and hides the grid rather
        // than showing a toast.
        errorText.setText(text);
        recyclerView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Subscriber(tag = "hot_banner")
    public void refreshBanner(int page) {
        mPresenter.loadHot();
    }

    @Subscriber(tag = "hot_moive_refresh")
    public void refreshData(int page) {
        // Reloads only when the adapter holds just the PlainRow, i.e. no category rows were built
        // yet.
        if (getPageIndex() == 1) {
            mPresenter.loadHot();
        }
    }

    private void initLoadingImage() {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Loads the loading image into progressBar, which must be an ImageView in the layout; the
        // decoded resource is cached on disk.
        Glide.with(this).load(R.mipmap.loading_img).apply(options).into((ImageView) progressBar);
    }
}
