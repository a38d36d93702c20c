/*
 * Runs a TV search screen where text typed on the on-screen keyboard switches between two views: a
 * panel of search history and hot searches, and a result fragment. Each text change goes through
 * onSearchTextChanged, which either returns to the panel or calls the presenter's search. The
 * presenter answers through the SearchView callbacks below, which toggle the scroll container, the
 * two loading images, the no-data panel and the fragment. History lives as a JSON list in shared
 * preferences under "search_history", is mirrored in historyJson and is rebuilt by saveHistory.
 * The keyword field lets late callbacks see whether the search box was emptied in the meantime.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.mh.tv.main.R;
import com.mh.tv.main.di.component.DaggerSearchActivityComponent;
import com.mh.tv.main.di.module.SearchActivityModule;
import com.mh.tv.main.mvp.contract.SearchContract;
import com.mh.tv.main.mvp.presenter.SearchActivityPresenter;
import com.mh.tv.main.mvp.ui.adapter.HotAdapter;
import com.mh.tv.main.mvp.ui.adapter.SearchRecordAdapter;
import com.mh.tv.main.mvp.ui.bean.response.HotSearchResponse;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.bean.response.SearchInfoResponse;
import com.mh.tv.main.mvp.ui.fragment.SearchResultFragment;
import com.mh.tv.main.utility.LoginNavigator;
import com.mh.tv.main.utility.ToastUtils;
import com.mh.tv.main.utility.mobclick.AnalysisEventCache;
import com.mh.tv.main.utility.mobclick.eventBean.StartSearchEvent;
import com.mh.tv.main.widget.tvkeyboard.GridSpacingItemDecoration;
import com.mh.tv.main.widget.tvkeyboard.TVKeyBoardLayout;
import com.mh.tv.main.widget.view.BriefBtnVIew;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Serves as the presenter's view and as the history list's click listener; mPresenter is the base
 * class's presenter, filled by the injection in setupActivityComponent.
 */
public class SearchActivityActivity extends BaseActivity<SearchActivityPresenter> implements SearchContract.SearchView, SearchRecordAdapter.ItemClickListener {
    @BindView(com.amahua.oisdfjku.R.id.fl_ip)
    FrameLayout fl_ip;
    @BindView(com.amahua.oisdfjku.R.id.inputview)
    TVKeyBoardLayout inputview;
    @BindView(2131493419)
    TextView title1;
    @BindView(R.id.bt_clear)
    BriefBtnVIew btClear;
    @BindView(2131493420)
    TextView title2;

    @BindView(2131493299)
    RecyclerView rvHistory;
    @BindView(2131493300)
    RecyclerView rvHot;

    @BindView(2131493357)
    NestedScrollView svContainer;
    @BindView(2131493282)
    RelativeLayout mRlNodata;
    @BindView(2131493283)
    FrameLayout mProgressBar;
    @BindView(2131493262)
    ImageView mProgressCenter;
    @BindView(R.id.img_nodata)
    ImageView mImgNodata;
    @BindView(2131493482)
    TextView mTvNodata;
    @BindView(2131493261)
    ImageView mLoadingBar;

    /**
     * Looked up in initData; hideSearchResult and showSearchResult tolerate null, but the other
     * callers use it directly.
     */
    SearchResultFragment searchResultFragment;

    private SearchRecordAdapter historyAdapter;
    private HotAdapter hotAdapter;

    /**
     * Read once in initData, under the same "search_history" key that
     * clearHistory and saveHistory use. Afterwards it is the in-memory copy of the stored history;
     * null or "" means there is no history.
     */
    String historyJson;
    /**
     * Set true by showHotSearches and by saveHistory whenever history exists, and false when
     * history is empty; updateInputState and isHotListLoaded read it.
     */
    private boolean hotLoaded = false;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSearchActivityComponent //如找不到该类,请编译一下项目
                .builder()
                .initialize(appComponent)
                .searchActivityModule(new SearchActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        trackStartSearch();
        searchResultFragment = (SearchResultFragment)
                getFragmentManager().findFragmentById(R.id.cardsFragment);
        hideSearchResult();

        btClear.setText("清除");

        initLoadingImages();
        initHistoryList();
        initHotList();
        // Read only after both adapters exist. saveHistory(null) then rewrites the stored list
        // without adding an entry and hands it to the history adapter, so existing history shows
        // on entry.
        historyJson = DataHelper.getStringSF(this, "search_history");
        saveHistory(null);

        mPresenter.loadHotSearch();

        inputview.setOnMyTextChangedListener(text -> onSearchTextChanged(text));
        btClear.setOnClickListener1(view -> clearHistory(view));
    }

    /**
     * The last text taken from the keyboard; result callbacks compare it against empty to tell
     * whether their results still apply.
     */
    private String keyword;

    /**
     * Empty text after empty text returns early, so repeated empty events do not reload hot
     * searches. Empty text after a query restores the panel; any other text starts a page-1
     * search.
     */
    private void onSearchTextChanged(String text) {
        if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(text)) {
            return;
        }
        keyword = text;

        if (TextUtils.isEmpty(text)) {
            svContainer.setVisibility(View.VISIBLE);
            // updateInputState runs 200 ms later on this thread's looper, after the calls below
            // have reset hotLoaded through saveHistory.
            new Handler().postDelayed(() -> delayedUpdateInputState(), 200);
            //隐藏搜索结果
            hideSearchResult();
            mPresenter.loadHotSearch();

            // Passing null re-renders the stored history unchanged, which also restores its
            // titles.
            saveHistory(null);

            searchResultFragment.clearResults();
        } else {
            // Turned back on by showSearchResults or showHotSearches.
            inputview.setCanRight(false);

            svContainer.setVisibility(View.GONE);
            mRlNodata.setVisibility(View.GONE);
            // Cleared before each new query so results of the previous keyword never stay visible
            // above page 1.
            searchResultFragment.clearResults();

            showSearchResult();
            doSearch(keyword,1);

        }
    }

    private void delayedUpdateInputState() {
        updateInputState();
    }

    /**
     * Drops the stored key and the in-memory copy, hides the history widgets (title2 included),
     * then shows the hot section again only if the hot adapter holds at least one item.
     */
    private void clearHistory(View view) {
        DataHelper.removeSF(this, "search_history");
        historyJson = null;

        setHistoryVisible2(false);
        historyAdapter.getRecords().clear();
        historyAdapter.notifyDataSetChanged();

        setHotContentVisible(hotAdapter.getItems() != null && hotAdapter.getItems().size()>0);
    }

    private void trackStartSearch() {
        AnalysisEventCache.addEvent(new StartSearchEvent());
    }

    /**
     * Skips the transaction when there is no fragment or it is already hidden.
     */
    public void hideSearchResult() {
        if (searchResultFragment == null || searchResultFragment.isHidden()) {
            return;
        }
        getFragmentManager()
                .beginTransaction()
                .hide(searchResultFragment)
                .commit();
    }

    /**
     * Commits a show transaction only when the fragment is currently hidden.
     */
    public void showSearchResult() {
        if (searchResultFragment == null) {
            return;
        }
        if (searchResultFragment.isHidden()) {
            getFragmentManager()
                    .beginTransaction()
                    .show(searchResultFragment)
                    .commit();
        }
    }

    public void doSearch(String query, int pageIndex) {
        mPresenter.search(query, pageIndex);
    }

    public SearchActivityPresenter getPresenter() {
        return mPresenter;
    }

    public String getKeyword() {
        return keyword;
    }

    private boolean loading = false;


    private void initHistoryList() {
        // Two-column grid with 12 dp gaps both ways. The list takes no focus, and nested scrolling
        // is off so the enclosing NestedScrollView does the scrolling.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHistory.setLayoutManager(layoutManager);
        rvHistory.setFocusable(false);
        rvHistory.setNestedScrollingEnabled(false);
        int spacing = (int) DeviceUtils.dpToPixel(this, 12f);

        int vSpace = (int) DeviceUtils.dpToPixel(this, 12f);
        rvHistory.addItemDecoration(new GridSpacingItemDecoration(spacing,vSpace, 2, false));

        historyAdapter = new SearchRecordAdapter(this);
        historyAdapter.setListener(this);
        // The adapter receives the clear button and the history title as well as its records,
        // including the trailing empty record saveHistory appends.
        historyAdapter.setBriefBtn(btClear);
        historyAdapter.setMoreView(title1);

        rvHistory.setAdapter(historyAdapter);


    }



    private void initHotList() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHot.setLayoutManager(layoutManager);
        rvHot.setFocusable(false);
        rvHot.setNestedScrollingEnabled(false);
        int spacing = (int) DeviceUtils.dpToPixel(this, 12f);
        int vSpace = (int) DeviceUtils.dpToPixel(this, 12f);
        rvHot.addItemDecoration(new GridSpacingItemDecoration(spacing,vSpace, 2, false));

        hotAdapter = new HotAdapter(this);
        rvHot.setAdapter(hotAdapter);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before any toast is shown.
        Preconditions.checkNotNull(message);
        ToastUtils.show(this, message);

    }

    @Override
    public void showSearchResults(List<MainMovieResponse> results, boolean append) {
        if (!TextUtils.isEmpty(getKeyword())) {
            searchResultFragment.showResults(results, append);
            inputview.setCanRight(true);
        }else {
            mPresenter.unDispose();
            hideSearchResult();
            mPresenter.loadHotSearch();

            saveHistory(null);

            searchResultFragment.clearResults();
        }
    }

    @Override
    public void showNoMoreResults() {
        searchResultFragment.showNoMoreData();
    }

    @Override
    public void finishLoadingMore() {
        searchResultFragment.finishMoreRefresh();
    }

    @Override
    public void showHotSearches(List<HotSearchResponse> hotSearchList) {
        // Only the rank list of the first response element feeds the hot grid.
        hotAdapter.setItems(hotSearchList.get(0).getRankList());
        hotLoaded = true;
        inputview.setCanRight(true);
    }

    @Override
    public void clearSearchResults() {
        // With a keyword, only the adapter is emptied; without one, the same return to the panel
        // as in showSearchResults happens.
        if (!TextUtils.isEmpty(getKeyword())) {

            searchResultFragment.getResultAdapter().clear();
            inputview.setCanRight(false);
        }else {
            mPresenter.unDispose();
            hideSearchResult();
            mPresenter.loadHotSearch();

            saveHistory(null);

            searchResultFragment.clearResults();
        }
    }

    @Override
    public void setHotContentVisible(boolean visible) {
        if (visible) {
            showHotContent();
        } else {
            hideHotContent();
        }
    }

    @Override
    public void showNoHotSearches() {
        // Also hides the result fragment, unlike showNoResults, so the no-data panel stands alone.
        loading = false;
        updateInputState();
        svContainer.setVisibility(View.GONE);
        mLoadingBar.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mRlNodata.setVisibility(View.VISIBLE);
        hideSearchResult();
        mImgNodata.setImageResource(R.mipmap.norecord);
        mTvNodata.setText("暂无影片");
    }

    @Override
    public void showHotSearchFailure(String keyword) {
        loading = false;
        updateInputState();
        svContainer.setVisibility(View.GONE);
        mLoadingBar.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mRlNodata.setVisibility(View.VISIBLE);
        hideSearchResult();
        mImgNodata.setImageResource(R.mipmap.nointer);
        mTvNodata.setText(keyword);
    }

    @Override
    public void showLoadingIndicator(boolean visible) {
        if (visible) {
            svContainer.setVisibility(View.GONE);
            mLoadingBar.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            mRlNodata.setVisibility(View.GONE);
            showSearchResult();


        } else {
            svContainer.setVisibility(View.GONE);
            mLoadingBar.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            mRlNodata.setVisibility(View.GONE);
            showSearchResult();
        }
    }

    @Override
    public void hideLoadingIndicator(boolean visible) {
        if (visible) {
            mLoadingBar.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isHotListLoaded() {
        return hotLoaded;
    }

    @Override
    public void showSearchFailure(String keyword) {
        svContainer.setVisibility(View.GONE);
        mLoadingBar.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mRlNodata.setVisibility(View.VISIBLE);
        mImgNodata.setImageResource(R.mipmap.nointer);
        mTvNodata.setText(keyword);
        showSearchResult();

    }

    @Override
    public void showNoResults() {
        svContainer.setVisibility(View.GONE);
        mLoadingBar.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mRlNodata.setVisibility(View.VISIBLE);
        mImgNodata.setImageResource(R.mipmap.norecord);
        mTvNodata.setText("暂无影片");
        showSearchResult();
    }

    @Override
    public void showResultList() {
        svContainer.setVisibility(View.GONE);
        mLoadingBar.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mRlNodata.setVisibility(View.GONE);
        showSearchResult();
    }

    /**
     * The flag is false only when neither loading nor hotLoaded is set. In this class loading is
     * only ever set to false, so the result follows hotLoaded.
     */
    public void updateInputState() {
        if (!loading && !hotLoaded) {
            inputview.setCanRight(false);
        } else {
            inputview.setCanRight(true);
        }
    }

    private void initLoadingImages() {
        // Both images load the same animation; RESOURCE caches the decoded result on disk.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this)
                .load(R.mipmap.loading_img)
                .apply(options)
                .into(mLoadingBar);
        Glide.with(this)
                .load(R.mipmap.loading_img)
                .apply(options)
                .into(mProgressCenter);
    }

    /**
     * Builds the new list as the response first, then stored entries in order, skipping one with
     * the same id and stopping at nine. Example: stored ids [5,7,9] and a response with id 7 give
     * [7,5,9].
     */
    public void saveHistory(SearchInfoResponse response) {
        List<SearchInfoResponse> list = new ArrayList<>();
        if (response != null) {
            list.add(response);
        }
        if (historyJson != null && !historyJson.equals("")) {
            List<SearchInfoResponse> histories = parseHistory(historyJson);
            for (int i = 0; i < histories.size(); i++) {
                // With a null response, every stored entry is copied up to the limit of nine,
                // which is how initData and the reset paths re-render history.
                if (response == null && list.size() < 9) {
                    list.add(histories.get(i));
                } else if (histories.get(i).getId() != response.getId() && list.size() < 9) {
                    list.add(histories.get(i));
                }
            }
        }
        // An empty list is stored as "", which the check above treats as no history.
        if (list.size() == 0) {
            historyJson = "";
        } else {
            Gson gson = new Gson();
            historyJson = gson.toJson(list);
        }

        DataHelper.setStringSF(this, "search_history", historyJson);
        // Visibility depends on the real entries, before the trailing placeholder is added below.
        setHistoryVisible2(list.size() > 0);
        if(list.size()!=0){
            //加入一个空元素，用来判断是否是清除按钮
            list.add(new SearchInfoResponse());
        }
        // Any history sets hotLoaded to true and turns the keyboard flag on; no history clears
        // hotLoaded and recomputes the flag.
        if (list.size() > 0) {
            historyAdapter.setRecords(list);
            inputview.setCanRight(true);
            hotLoaded = true;
        } else {
            hotLoaded = false;
            updateInputState();
        }
    }

    /**
     * Reads a JSON array into a list of SearchInfoResponse through a TypeToken, so the element
     * type survives erasure.
     */
    public List<SearchInfoResponse> parseHistory(String json) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<SearchInfoResponse>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    public void setHistoryVisible2(boolean visible) {
        // The hot title2 shares this visibility, so it disappears together with the history
        // section.
        title1.setVisibility(visible ? View.VISIBLE : View.GONE);
        btClear.setVisibility(visible ? View.VISIBLE : View.GONE);
        rvHistory.setVisibility(visible ? View.VISIBLE : View.GONE);
        title2.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(SearchInfoResponse itemData, int layoutPosition) {
        // Opens the detail screen from the clicked record's video id, type and title.
        LoginNavigator.toVideoDetail(this, itemData.getVideoNewId(), itemData.getType(), itemData.getTitle());
    }

    /**
     * The event bus delivers the results posted with tag "search_data". Each one becomes the newest
     * history entry, read as the stored history type.
     */
    @Subscriber(tag = "search_data")
    public void getDataResult(MainMovieResponse response) {
        // The brackets let Gson read the single object as a one-element list. Fields are matched
        // by JSON name, so only those shared with SearchInfoResponse carry over.
        saveHistory(parseHistory("[" + new Gson().toJson(response) + "]").get(0));
    }

    /**
     * Keeps the scroll container up with the hot grid shown; hideHotContent differs only in hiding
     * the grid and title2.
     */
    public void showHotContent() {
        svContainer.setVisibility(View.VISIBLE);
        rvHot.setVisibility(View.VISIBLE);
        title2.setVisibility(View.VISIBLE);
        mLoadingBar.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mRlNodata.setVisibility(View.GONE);
        hideSearchResult();
    }

    public void hideHotContent() {
        svContainer.setVisibility(View.VISIBLE);
        rvHot.setVisibility(View.GONE);
        title2.setVisibility(View.GONE);
        mLoadingBar.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mRlNodata.setVisibility(View.GONE);
        hideSearchResult();
    }

    @Override
    public void showLoading() {
        svContainer.setVisibility(View.GONE);
        mLoadingBar.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mRlNodata.setVisibility(View.GONE);
        hideSearchResult();
    }

    @Override
    public void hideLoading() {
        // Hides only the centred progress frame; the other areas keep whatever state the last
        // callback set.
        mProgressBar.setVisibility(View.GONE);
    }


}
