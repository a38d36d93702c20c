/*
 * Shows the personal-center tab: a settings row at index 0 followed by collection rows built from
 * presenter results. initData runs setupAdapter, setupSettings and setupGrid in that order,
 * because the adapter must exist before the settings row is added and must be filled before it is
 * bound to the grid, and then loadData asks the presenter for the collection. showCollection
 * inserts rows from offset 1, showFavorites first drops rows from index 2 on and inserts from
 * offset 2, and clearCollectionRows keeps only row 0. Login and history events reload the data,
 * and one shared instance is kept in sInstance until that object is destroyed.
 */
package com.mh.tv.main.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.R;
import com.mh.tv.main.di.component.MineComponent;
import com.mh.tv.main.di.module.MineModule;
import com.mh.tv.main.mvp.contract.CollectionMovieContract;
import com.mh.tv.main.mvp.callback.GridSelectListener;
import com.mh.tv.main.mvp.presenter.MinePresenter;
import com.mh.tv.main.mvp.ui.bean.SettingIconBean;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieResponse;
import com.mh.tv.main.mvp.ui.selector.mine.MineSelector;
import com.mh.tv.main.mvp.ui.selector.mine.SettingIconPresenter;
import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.mh.tv.main.utility.HomeRowBuilder;
import com.mh.tv.main.utility.SettingIconUtils;
import com.mh.tv.main.utility.ToastUtils;
import com.mh.tv.main.widget.view.CardHost;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.VerticalGridView;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * <p>个人中心 首页</p>
 */

public class MineFragment extends BaseFragment<MinePresenter> implements
        CollectionMovieContract.CollectionMovieView, MinePresenter.FavoriteView, CardHost {
    /**
     * Row 0 is the settings row; rows from index 1 on come from HomeRowBuilder.addCollectionRows.
     */
    private ArrayObjectAdapter adapter;
    private MineSelector selector;
    VerticalGridView gridView;
    private ItemBridgeAdapter bridgeAdapter;
    private static MineFragment sInstance;
    private GridSelectListener gridConfigurator;
    private int position;
    /**
     * Spinner shown by showCollectionLoading and hidden by hideCollectionLoading.
     */
    private ImageView progressBar;

    public MineFragment() {
    }

    /**
     * Creates the instance once and returns that same object on later calls until it is destroyed.
     */
    public static MineFragment getInstance() {
        // Creates the fragment on the first call and returns that same object until onDestroy
        // clears it.
        if (sInstance == null) {
            sInstance = new MineFragment();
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
        // Injects mPresenter, which initData and loadData rely on.
        MineComponent.builder().appComponent(a).mineModule(new MineModule(this)).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        gridView = (VerticalGridView) view.findViewById(R.id.tv_vg);
        progressBar = (ImageView) view.findViewById(R.id.progressBar);
        initLoadingImage();
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Order matters: setupSettings needs the adapter from setupAdapter, and setupGrid binds
        // the adapter once the settings row is in it.
        setupAdapter();
        setupSettings();
        setupGrid();
        // The presenter must hold the view before loadData requests the collection.
        mPresenter.setView(this);
        loadData();
    }

    public void loadData() {
        // Entry point for every reload, used by initData and both event subscribers.
        mPresenter.loadCollection();
    }

    public void setupAdapter() {
        //设置焦点不能滑出GridView，左右方向
        gridView.getBaseGridViewLayoutManager().setFocusOutAllowed(true, true);
        gridView.getBaseGridViewLayoutManager().setFocusOutSideAllowed(false, false);
        selector = new MineSelector();
        adapter = new ArrayObjectAdapter(selector);
    }

    public void setupSettings() {
        SettingIconPresenter itemPresenter = new SettingIconPresenter(getActivity());
        ArrayObjectAdapter settingAdapter = new ArrayObjectAdapter(itemPresenter);
        List<SettingIconBean> list = SettingIconUtils.getSettingIcons();
        for (int i = 0; i < list.size(); i++) {
            settingAdapter.add(list.get(i));
        }
        RowTypes.RelatedRow settingRow = new RowTypes.RelatedRow();
        // Added first, so the settings row stays at index 0 and collection rows start at 1.
        adapter.add(settingRow);
    }

    public void setupGrid() {
        bridgeAdapter = new ItemBridgeAdapter(adapter);
        gridView.setAdapter(bridgeAdapter);
        // Bottom padding comes from the base_bottom dimension passed through
        // DeviceUtils.dpToPixel; rows are spaced by 16 passed through the same call.
        gridView.setPadding(0, 0, 0, (int) DeviceUtils.dpToPixel(getActivity(), getResources().getDimension(R.dimen.base_bottom)));
        gridView.setVerticalMargin((int) DeviceUtils.dpToPixel(getActivity(), 16));
        // Only fires if setGridConfigurator was called before initData.
        if (gridConfigurator != null) {
            gridConfigurator.onGridReady(gridView, position);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Concatenating "" turns a null message into the text "null" rather than passing null on.
        ToastUtils.show(getActivity(), message + "");
    }

    @Override
    public void showCollection(List<CollectionMovieResponse> data) {
        // Offset 1 places these rows right after the settings row.
        HomeRowBuilder.addCollectionRows(data, adapter, 1);
    }

    @Override
    public void showFavorites(List<CollectionMovieResponse> data) {
        // With at least two rows, drops everything from index 2 on so rows 0 and 1 remain before
        // favourites are added at offset 2.
        if (getPageIndex() >= 2) {
            adapter.removeItems(2, getPageIndex());
        }
        HomeRowBuilder.addCollectionRows(data, adapter, 2);
    }

    @Subscriber(tag = "login")
    public void refreshLogin(boolean isRefresh) {
        loadData();
    }

    @Subscriber(tag = "history_list")
    public void historyList(int page) {
        loadData();
    }

    @Override
    public void onRefresh() {
        if (gridView != null) {
            gridView.scrollToPosition(0);
        }
    }

    @Override
    public boolean hasMore() {
        // getPageIndex returns 0 while the adapter is null, so no separate null check is needed;
        // after setupSettings the size is at least 1.
        return getPageIndex() != 0;
    }

    @Override
    public int getPageIndex() {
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
    public void clearCollectionRows() {
        // Removes every row after the settings row; with only row 0 present nothing is removed.
        if (getPageIndex() > 1) {
            adapter.removeItems(1, getPageIndex());
        }
    }

    @Override
    public void showCollectionLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCollectionLoading() {
        progressBar.setVisibility(View.GONE);
    }

    private void initLoadingImage() {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Loads the loading image into progressBar; the decoded resource is cached on disk.
        Glide.with(this).load(R.mipmap.loading_img).apply(options).into(progressBar);
    }
}
