/*
 * Shows search results as a four-column card grid inside SearchActivityActivity and opens a detail
 * screen when a card is clicked. The activity pushes result pages in through showResults, which
 * tags each item and adds it to the shared adapter. When the grid asks for more, onLoadMore calls
 * back into the activity's doSearch, and the activity then ends the load state with showNoMoreData
 * or finishMoreRefresh. A click logs an analytics event, posts the item on EventBus and starts
 * PlayDetailActivity. onCreate must run first, because it sets both the activity reference and the
 * adapter that the other methods use.
 */
package com.mh.tv.main.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.ui.activity.PlayDetailActivity;
import com.mh.tv.main.mvp.ui.activity.SearchActivityActivity;
import com.mh.tv.main.mvp.ui.bean.MovieBean;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.selector.banner.VerticalCardPresenter;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.utility.mobclick.AnalysisEventCache;
import com.mh.tv.main.utility.mobclick.eventBean.WatchAnalysisEvent;
import com.mh.tv.main.widget.tvkeyboard.CardGridPresenter;
import com.open.leanback23.app.VerticalGridFragment;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.OnItemViewClickedListener;
import com.open.leanback23.widget.OnItemViewSelectedListener;
import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.Row;
import com.open.leanback23.widget.RowPresenter;
import com.open.leanback23.widget.VerticalGridView;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @Description 检索结果
 */
public class SearchResultFragment extends VerticalGridFragment implements OnItemViewClickedListener, OnItemViewSelectedListener, VerticalGridView.OnLoadMoreListener {

    /**
     * Holds the MainMovieResponse items shown in the grid; it is created once in setupGrid and
     * then only cleared or appended to.
     */
    private ArrayObjectAdapter adapter;
    /**
     * Set in onCreate by a cast, so hosting this fragment in any other activity throws
     * ClassCastException; onLoadMore depends on it.
     */
    private SearchActivityActivity activity;

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        openPlayDetail(itemViewHolder, item, rowViewHolder, (Row) row);
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        onRowSelected(itemViewHolder, item, rowViewHolder, (Row) row);
    }

    /**
     * Empty hook, so selecting a card currently changes nothing.
     */
    public void onRowSelected(Presenter.ViewHolder vh, Object item, RowPresenter.ViewHolder rowVh, Row row) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (SearchActivityActivity) getActivity();
        setTitle("搜索结果");
        setupGrid();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null bundle is replaced so the putInt calls below cannot fail, and -1 is passed for
        // both resource keys to the base class.
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
        }
        savedInstanceState.putInt(RESOURCEID_TITLE, -1);
        savedInstanceState.putInt(RESOURCEID_CONTENT, -1);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 配置grid
     */
    private void setupGrid() {
        CardGridPresenter cardGridPresenter = new CardGridPresenter(2, false);
        cardGridPresenter.setNumberOfColumns(4);
        setGridPresenter(cardGridPresenter);
        VerticalCardPresenter cardPresenter = new VerticalCardPresenter(this.getActivity());
        adapter = new ArrayObjectAdapter(cardPresenter);
        setAdapter(adapter);
        // Pairs with startEntranceTransition in showResults, so the entrance transition only
        // finishes once the first results arrive.
        prepareEntranceTransition();
        // A zero delay still defers setupMargins to a later main-thread message after onCreate
        // returns, so getGridView is called once the base class has built the view.
        new Handler().postDelayed(this::setupMargins, 0L);
        setOnItemViewSelectedListener(this);
        setOnItemViewClickedListener(this);
    }

    //配置marigin
    private void setupMargins() {
        setVerticalMargin((int) DeviceUtils.dpToPixel(getActivity(), 18.0F));
        setHorizontalMargin((int) DeviceUtils.dpToPixel(getActivity(), 16.0F));
        getGridView().setOnLoadMoreListener(this);
    }

    public void openPlayDetail(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Grid items must be MainMovieResponse; the adapter is filled only through showResults.
        MainMovieResponse response = (MainMovieResponse) item;
        // The type is turned into text by concatenation (type 3 gives "3"), videoId is fixed at 0,
        // and videoNewId is reported as the info id.
        reportSearchWatch(response.getType() + "", 0, response.getVideoNewId());

        Intent intent = new Intent(getActivity(), PlayDetailActivity.class);
        intent.putExtra("video_id", response.getVideoNewId());
        intent.putExtra("id", -1);
        intent.putExtra("plateId", response.getType());
        intent.putExtra(AppConfig.ConfigKeys.movieTitle, StringUtils.format(response.getTitle()));
        // Posted under the "search_data" tag before startActivity, so subscribers get the clicked
        // item as the detail screen opens.
        EventBus.getDefault().post(response, "search_data");
        startActivity(intent);
    }


    /**
     * 搜索上报
     */
    private void reportSearchWatch(String videoType, int videoId, int videoInfoId) {
        WatchAnalysisEvent watchAnalysisEvent = new WatchAnalysisEvent();
        watchAnalysisEvent.setType("search");
        watchAnalysisEvent.setSecondaryType("exchangeSearch");
        watchAnalysisEvent.setVideoType(videoType);
        watchAnalysisEvent.setVideoId(videoId);
        watchAnalysisEvent.setVideoInfoId(videoInfoId);
        AnalysisEventCache.addEvent(watchAnalysisEvent);
    }

    @Override
    public void onLoadMore() {
        // The page number comes from the activity's presenter; this fragment never tracks or
        // advances paging itself.
        activity.doSearch(activity.getKeyword(), activity.getPresenter().getPage());
    }

    public void showResults(List<MainMovieResponse> results, boolean append) {
        // With append false the list is replaced; with append true new items follow the old ones.
        // results must not be null.
        if (!append && adapter.size() > 0) {
            adapter.clear();
        }
        for (int i = 0; i < results.size(); i++) {
            results.get(i).setParentType(MovieBean.Type.ICON);
            // Copies id into videoInfoId, so an item with id 42 gets videoInfoId 42.
            results.get(i).setVideoInfoId(results.get(i).getId());
        }
        // Inserting at the current size always adds to the end, which is index 0 after a clear.
        adapter.addAll(adapter.size(), results);
        startEntranceTransition();
    }

    public void clearResults() {
        adapter.clear();
    }

    public ArrayObjectAdapter getResultAdapter() {
        return adapter;
    }

    /**
     * Tells the grid that paging is exhausted, so no further load-more calls follow.
     */
    public void showNoMoreData() {
        getGridView().endRefreshingWithNoMoreData();
    }

    public void finishMoreRefresh() {
        getGridView().endMoreRefreshComplete();
    }

}
