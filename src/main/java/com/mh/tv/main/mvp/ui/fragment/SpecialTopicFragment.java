/*
 * Shows special topics as a paged vertical grid, three topics to a row. initData builds the grid
 * on a TopicSelector adapter and calls loadTopics on SpecialTopicPresenter; scrolling to the
 * bottom and the retry button both call loadMoreTopics. Results come back through showTopics,
 * which packs them into rows, or through showEmpty and showError. hasError lets hasMore count the
 * error screen as content. getInstance hands out one shared fragment until onDestroy releases it.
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
import com.mh.tv.main.di.component.DaggerSpecialTopicComponent;
import com.mh.tv.main.di.module.SpecialTopicModule;
import com.mh.tv.main.mvp.callback.GridSelectListener;
import com.mh.tv.main.mvp.presenter.SpecialTopicPresenter;
import com.mh.tv.main.mvp.ui.activity.MainActivity;
import com.mh.tv.main.mvp.ui.activity.hottopic.HotTopicContract;
import com.mh.tv.main.mvp.ui.bean.response.HotTopicResponse;
import com.mh.tv.main.mvp.ui.selector.topic.TopicSelector;
import com.mh.tv.main.utility.HomeRowBuilder;
import com.mh.tv.main.utility.ToastUtils;
import com.mh.tv.main.widget.view.CardHost;
import com.mh.tv.main.widget.view.HistoryHeaderBtn;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.VerticalGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题页面
 */
public class SpecialTopicFragment extends BaseFragment<SpecialTopicPresenter>
        implements HotTopicContract.HotTopicView, CardHost, VerticalGridView.OnLoadMoreListener {
    /**
     * Shared fragment from getInstance; its fields, such as callback and hasError, persist across
     * getInstance calls until onDestroy clears it.
     */
    private static SpecialTopicFragment instance;
    private VerticalGridView gridView;
    private View loadingContainer;
    private View progressBar;
    private ArrayObjectAdapter adapter;
    private ItemBridgeAdapter bridgeAdapter;
    private TopicSelector selector;
    /**
     * Set by showError and cleared only by retry. While set, hasMore is true even with an empty
     * adapter.
     */
    private boolean hasError;
    private GridSelectListener callback;
    private int position;

    private View errorView;
    private TextView errorText;
    private HistoryHeaderBtn retryButton;
    private MainActivity mainActivity;

    public static SpecialTopicFragment getInstance() {
        // Returns the same fragment on each call until onDestroy clears it; the next call after
        // that creates a new one.
        if (instance == null)
            instance = new SpecialTopicFragment();
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when the stored instance is this one, so destroying another
        // SpecialTopicFragment leaves the shared one in place.
        if (instance == this)
            instance = null;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSpecialTopicComponent //如找不到该类,请编译一下项目
                .builder()
                .initialize(appComponent)
                .specialTopicModule(new SpecialTopicModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires MainActivity as host; the retry handler uses it to reset category
        // focus.
        mainActivity = (MainActivity) getActivity();
        View rootView = inflater.inflate(R.layout.fragment_special_topic, container, false);
        gridView = (VerticalGridView) rootView.findViewById(R.id.recyclerView);
        loadingContainer = rootView.findViewById(R.id.ll_progress);
        progressBar = rootView.findViewById(R.id.progressBar);

        errorView = rootView.findViewById(R.id.activity_error_view);

        errorText = (TextView) errorView.findViewById(R.id.tv_nonetwork_desc);

        retryButton = (HistoryHeaderBtn) errorView.findViewById(R.id.bt_retry);
        retryButton.setConsumeUpKeys(true);
        retryButton.setText("请重试");
        retryButton.setOnclickListener1(v -> {
            // Retry clears hasError first, then requests topics through loadMoreTopics rather than
            // the loadTopics call used in initData.
            hasError = false;
            errorView.setVisibility(View.GONE);
            mPresenter.loadMoreTopics();
            mainActivity.resetCategoryFocus();
        });
        // Both loading images are filled before either indicator is shown.
        showLoadingImages();
        return rootView;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Focus may leave the grid through its front and end, but not through its sides.
        gridView.getBaseGridViewLayoutManager().setFocusOutAllowed(true, true);
        gridView.getBaseGridViewLayoutManager().setFocusOutSideAllowed(false, false);
        // Reaching the bottom of the grid calls onLoadMore, which asks for the next batch of
        // topics.
        gridView.setOnLoadMoreListener(this);
        selector = new TopicSelector();//选择器
        adapter = new ArrayObjectAdapter(selector);
        bridgeAdapter = new ItemBridgeAdapter(adapter);
        gridView.setAdapter(bridgeAdapter);
        gridView.setFocusScrollStrategy(0);
        gridView.setClipChildren(false);
        gridView.setClipToPadding(false);
        // Unlike the ranking grid, a 6 dp top padding is added here, alongside the base_bottom
        // bottom padding and 16 dp row spacing.
        gridView.setPadding(0, (int) DeviceUtils.dpToPixel(getActivity(), 6), 0, (int) DeviceUtils.dpToPixel(getActivity(), getResources().getDimension(R.dimen.base_bottom)));
        gridView.setVerticalMargin((int) DeviceUtils.dpToPixel(getActivity(), 16));
        // onGridReady fires only if setCallback was called before this method runs.
        if (callback != null) {
            callback.onGridReady(gridView, position);
        }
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
        // The first batch comes from loadTopics; later batches come from loadMoreTopics.
        mPresenter.loadTopics();
    }

    /**
     * Must be called before initData for onGridReady to fire; position is passed back unchanged.
     */
    public void setCallback(GridSelectListener callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    @Override
    public void onRefresh() {
        // gridView is null until initView runs, so an early refresh does nothing.
        if (gridView != null) {
            gridView.scrollToPosition(0);
        }
    }

    @Override
    public boolean hasMore() {
        if (adapter == null) return false;
        // With no rows after a failed load, hasError keeps this true; once retry clears it, the
        // result is false until showTopics adds a row.
        return getPageIndex() != 0 || hasError;
    }

    @Override
    public int getPageIndex() {
        // Counts adapter rows rather than pages; one batch of 7 topics yields 3 rows.
        return adapter == null ? 0 : adapter.size();
    }

    @Override
    public void showLoading() {
        loadingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingContainer.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Concatenating with "" hands ToastUtils a String in every case.
        ToastUtils.show(getActivity(), "" + message);
    }

    @Override
    public void showEmpty() {
        // Tells the grid that load-more has no further data.
        gridView.endRefreshingWithNoMoreData();
    }

    @Override
    public void showTopics(List<HotTopicResponse> data) {
        gridView.setVisibility(View.VISIBLE);
        // Ends the grid's load-more state, then adds rows for this batch; rows from earlier
        // batches are not removed here.
        gridView.endMoreRefreshComplete();
        List<Object> rowDataBuffer = new ArrayList<>();
        // For 7 topics the buffer flushes at i=3 and i=6, giving two rows of 3, and the check
        // after the loop adds a last row of 1; an empty list adds nothing.
        for (int i = 0; i < data.size(); i++) {
            // 每满三项创建一行, 随后清空
            if (i != 0 && i % 3 == 0) {
                HomeRowBuilder.addGenericRow(rowDataBuffer, adapter);
                rowDataBuffer.clear();
            }
            // 放入数据缓存区
            rowDataBuffer.add(data.get(i));
        }
        // 最后缓存区不为空，再创建一行
        if (!rowDataBuffer.isEmpty()) {
            HomeRowBuilder.addGenericRow(rowDataBuffer, adapter);
        }
    }

    @Override
    public void showError(String errorText) {
        // Swaps the grid for the error view showing the given text.
        this.errorText.setText(errorText);
        gridView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // Set so hasMore stays true while only the error view is shown.
        hasError = true;
    }

    @Override
    public void showProgress() {
        // progressBar is separate from loadingContainer, which showLoading and hideLoading
        // control.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {
        // The next batch arrives through showTopics, or through showEmpty when there is none.
        mPresenter.loadMoreTopics();
    }

    private void showLoadingImages() {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // The same loading image goes into two views, the centered one inside loadingContainer and
        // progressBar; both casts require ImageView.
        Glide.with(this).load(R.mipmap.loading_img).apply(options).into(((ImageView) loadingContainer.findViewById(R.id.progressBar_center)));
        Glide.with(this).load(R.mipmap.loading_img).apply(options).into(((ImageView) progressBar));
    }
}
