/*
 * Shows ranking lists as rows in a vertical grid. getInstance hands out one shared fragment until
 * onDestroy releases it. initData builds the grid on a TopicSelector adapter and asks
 * RankingPresenter for rankings, which come back through showRanking as rows built for the given
 * rankType. On failure, showError swaps the grid for an error view whose retry button clears
 * hasError and loads again. loadingContainer is driven by showLoading/hideLoading and progressBar
 * by showProgress/hideProgress. No load-more listener is attached, so in this code rows are added
 * only through showRanking.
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
import com.mh.tv.main.di.component.DaggerRankingComponent;
import com.mh.tv.main.di.module.RankingModule;
import com.mh.tv.main.mvp.callback.GridSelectListener;
import com.mh.tv.main.mvp.presenter.RankingPresenter;
import com.mh.tv.main.mvp.ui.activity.MainActivity;
import com.mh.tv.main.mvp.ui.bean.response.TopicSeeVideoRankResponse;
import com.mh.tv.main.mvp.ui.topic.RankingContract;
import com.mh.tv.main.mvp.ui.selector.topic.TopicSelector;
import com.mh.tv.main.utility.HomeRowBuilder;
import com.mh.tv.main.utility.ToastUtils;
import com.mh.tv.main.widget.view.CardHost;
import com.mh.tv.main.widget.view.HistoryHeaderBtn;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.VerticalGridView;

import java.util.List;

/**
 * 排行榜页面
 * @see RankingPresenter
 */
public class RankingFragment extends BaseFragment<RankingPresenter>
        implements RankingContract.RankingRepository, CardHost {

    /**
     * One shared instance for every caller of getInstance; fields such as hasError and callback
     * carry over between uses until the fragment is destroyed.
     */
    private static RankingFragment instance;
    private VerticalGridView gridView;
    private View loadingContainer;
    private View progressBar;
    private ArrayObjectAdapter adapter;
    private ItemBridgeAdapter bridgeAdapter;
    private TopicSelector selector;
    /**
     * Set by showError and cleared only by retry. While set, hasMore reports true even with no
     * rows, so the error screen counts as content.
     */
    private boolean hasError;
    private GridSelectListener callback;
    private int position;

    private View errorView;
    private TextView errorText;
    private HistoryHeaderBtn retryButton;
    private MainActivity mainActivity;

    /**
     * Returns the same fragment on each call until onDestroy clears it; the next call after that
     * creates a new one.
     */
    public static RankingFragment getInstance() {
        if (instance == null)
            instance = new RankingFragment();
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when the stored instance is this one, so destroying another RankingFragment
        // leaves the shared one in place.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerRankingComponent //如找不到该类,请编译一下项目
                .builder()
                .initialize(appComponent)
                .rankingModule(new RankingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires MainActivity as host; the retry handler uses it to reset category
        // focus.
        mainActivity = (MainActivity) getActivity();
        View rootView = inflater.inflate(R.layout.fragment_hand_pick, container, false);
        gridView = (VerticalGridView) rootView.findViewById(R.id.recyclerView);
        // loadingContainer holds a centered loading image toggled by showLoading/hideLoading,
        // while progressBar is a separate image toggled by showProgress/hideProgress.
        loadingContainer = rootView.findViewById(R.id.ll_progress);
        progressBar = rootView.findViewById(R.id.progressBar);

        errorView = rootView.findViewById(R.id.activity_error_view);

        errorText = (TextView) errorView.findViewById(R.id.tv_nonetwork_desc);

        retryButton = (HistoryHeaderBtn) errorView.findViewById(R.id.bt_retry);
        retryButton.setConsumeUpKeys(true);
        retryButton.setText("请重试");
        retryButton.setOnclickListener1(v -> {
            // Cleared before reloading so hasMore no longer counts the error once the retry
            // starts.
            hasError = false;
            errorView.setVisibility(View.GONE);
            // Retry reloads with the same false argument as the first load in initData.
            mPresenter.loadRanking(false);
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
        selector = new TopicSelector();//选择器
        adapter = new ArrayObjectAdapter(selector);
        bridgeAdapter = new ItemBridgeAdapter(adapter);
        gridView.setAdapter(bridgeAdapter);
        gridView.setFocusScrollStrategy(0);
        gridView.setClipChildren(false);
        gridView.setClipToPadding(false);
        // Bottom padding uses the base_bottom dimension through dpToPixel; rows are spaced 16 dp
        // apart and may draw outside the padding because clipping is off.
        gridView.setPadding(0, 0, 0, (int) DeviceUtils.dpToPixel(getActivity(), getResources().getDimension(R.dimen.base_bottom)));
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
        // The first load starts after the adapter, callback and scroll listener are in place, so
        // showRanking has an adapter to fill.
        mPresenter.loadRanking(false);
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
        // checkNotNull fails on a null message before any toast is shown.
        Preconditions.checkNotNull(message);
        ToastUtils.show(getActivity(), message);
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
        // After a failed first load there are no rows, so getPageIndex is 0, but hasError makes
        // this true. Once retry clears the flag, it is false until showRanking adds a row.
        return getPageIndex() != 0 || hasError;
    }

    @Override
    public int getPageIndex() {
        // Counts adapter rows rather than pages.
        return adapter == null ? 0 : adapter.size();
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
    public void showNoMoreData() {

    }

    @Override
    public void showError(String errorText) {
        // The flag is set before the views switch, so hasMore already counts the error screen.
        hasError = true;
        this.errorText.setText(errorText);
        gridView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showRanking(List<TopicSeeVideoRankResponse> rankResponses, int rankType) {
        // Restores the grid and hides the error view before adding rows, so a success after an
        // earlier failure shows the new rows.
        gridView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        HomeRowBuilder.addRankRows(rankResponses, adapter, rankType);
    }

    private void showLoadingImages() {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this).load(R.mipmap.loading_img).apply(options).into(((ImageView) loadingContainer.findViewById(R.id.progressBar_center)));
        // The same loading image goes into two views, the centered one inside loadingContainer and
        // progressBar; both casts require ImageView.
        Glide.with(this).load(R.mipmap.loading_img).apply(options).into(((ImageView) progressBar));
    }

}
