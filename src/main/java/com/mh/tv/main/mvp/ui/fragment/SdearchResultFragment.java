/*
 * Shows search results in a four-column leanback vertical grid inside the search activity.
 * onCreate stores the host activity, sets the title and builds the grid presenter and row adapter;
 * margins and the load-more listener are applied later on a posted message. The activity fills the
 * grid through appendResults and clearResults, and reaching the end of the grid asks the activity
 * for the next page of the current search key. Clicking a result reports an analytics event, posts
 * the item on the EventBus under the "search_data" tag and opens the detail page.
 */
package com.mh.tv.main.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.mvp.constants.Constants;
import com.mh.tv.main.mvp.ui.activity.PlayDetailActivity;
import com.mh.tv.main.mvp.ui.activity.SearchActivityActivity;
import com.mh.tv.main.mvp.ui.bean.MovieBean;
import com.mh.tv.main.mvp.ui.bean.response.SearchInfoResponse;
import com.mh.tv.main.mvp.ui.selector.presenter.SearchResultPresenter;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.utility.mobclick.AnalyticsUtils;
import com.mh.tv.main.utility.mobclick.eventBean.WatchAnalysisEvent;
import com.mh.tv.main.widget.tvkeyboard.SearchGridPresenter;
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

public class SdearchResultFragment extends VerticalGridFragment implements OnItemViewClickedListener, OnItemViewSelectedListener, VerticalGridView.OnLoadMoreListener {

    /**
     * Cast from getActivity in onCreate, so the fragment must be hosted by SearchActivityActivity
     * or onCreate throws ClassCastException.
     */
    private SearchActivityActivity searchActivity;
    /**
     * Holds SearchInfoResponse items drawn by SearchResultPresenter; the grid shows exactly what
     * this adapter contains.
     */
    private ArrayObjectAdapter rowAdapter;
    private ImageView backgroundView;

    /**
     *  Forward item selection
     *
     * @param itemHolder viewHolder
     * @param item item
     * @param rowHolder rowViewHolder
     * @param row row
     */
    @Override
    public void onItemSelected(Presenter.ViewHolder itemHolder, Object item, RowPresenter.ViewHolder rowHolder, Object row) {
        onSelectedItem(itemHolder, item, rowHolder, (Row) row);}

    /**
     *  Forward item click
     *
     * @param itemHolder viewHolder
     * @param item item
     * @param rowHolder rowViewHolder
     * @param row row
     */
    @Override
    public void onItemClicked(Presenter.ViewHolder itemHolder, Object item, RowPresenter.ViewHolder rowHolder, Object row) {
        // onClickItem casts item to SearchInfoResponse, which holds because appendResults is the
        // only code here that adds items.
        onClickItem(itemHolder, item, rowHolder, (Row) row);}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchActivity = (SearchActivityActivity) getActivity();
        setTitle("搜索结果");
        setupGrid();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A fresh Bundle is used when none is saved, so both resource-id entries can always be
        // written before the superclass builds the view.
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
        }
        savedInstanceState.putInt(RESOURCEID_TITLE, -1);
        savedInstanceState.putInt(RESOURCEID_CONTENT, -1);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Set background image view
     * @param backgroundView background image view
     */
    public void setBackgroundView(ImageView backgroundView) {
        this.backgroundView = backgroundView;
    }

    /**
     * Set up vertical grid view
     */
    private void setupGrid() {
        SearchGridPresenter gridPresenter = new SearchGridPresenter(2,false,getActivity());
        gridPresenter.setNumberOfColumns(4);
        setGridPresenter(gridPresenter);
        SearchResultPresenter presenter = new SearchResultPresenter(getActivity());
        rowAdapter = new ArrayObjectAdapter(presenter);
        setAdapter(rowAdapter);
        // Paired with startEntranceTransition in appendResults, so the entrance transition plays
        // when results are first added.
        prepareEntranceTransition();
        // Deferred to the message queue because setupMargins calls getGridView, and the grid view
        // is only built later in onCreateView.
        new Handler().postDelayed(()->setupMargins(),0);
        setOnItemViewSelectedListener(this);
        setOnItemViewClickedListener(this);
    }

    /**
     *  Set vertical and horizontal margins
     */
    private void setupMargins() {
        // Converts dp to pixels for the device density; at a density of 2.0, 18 dp becomes 36 px
        // and 24 dp becomes 48 px.
        setVerticalMargin((int) DeviceUtils.dpToPixel(getActivity(), 18.0F));
        setHorizontalMargin((int) DeviceUtils.dpToPixel(getActivity(), 24.0F));
        getGridView().setOnLoadMoreListener(this);
    }

    /**
     * Called when an item is selected.
     * @param itemHolder viewHolder
     * @param item item
     * @param rowHolder rowViewHolder
     * @param row row
     */
    public void onSelectedItem(Presenter.ViewHolder itemHolder, Object item, RowPresenter.ViewHolder rowHolder, Row row) {
        // The selected position is read and then discarded.
        getSelectedPosition();
    }

    /**
     * Report the click and open the detail page of the clicked result.
     * @param itemHolder viewHolder
     * @param item item
     * @param rowHolder rowViewHolder
     * @param row row
     */
    public void onClickItem(Presenter.ViewHolder itemHolder, Object item, RowPresenter.ViewHolder rowHolder, Row row) {
        SearchInfoResponse movie = (SearchInfoResponse) item;
        // The type is sent as a string and the video id is always 0; the new-style video id goes
        // into the info-id field.
        reportSearchEvent(movie.getType()+"", 0, movie.getVideoNewId());
        Intent intent = new Intent(getActivity(), PlayDetailActivity.class);
        intent.putExtra("video_id", movie.getVideoNewId());
        intent.putExtra("id", -1);
        intent.putExtra("plateId", movie.getType());
        intent.putExtra(Constants.PLATE_TITLE, StringUtils.toSafeString(movie.getTitle()));
        // The clicked item is posted before the detail page starts.
        EventBus.getDefault().post(movie, "search_data");
        startActivity(intent);
    }

    /**
     * 日志统计
     */
    private void reportSearchEvent(String videoType, int videoId, int videoInfoId) {
        WatchAnalysisEvent watchAnalysisEvent = new WatchAnalysisEvent();
        watchAnalysisEvent.setType("search");
        watchAnalysisEvent.setSecondaryType("exchangeSearch");
        watchAnalysisEvent.setVideoType(videoType);
        watchAnalysisEvent.setVideoId(videoId);
        watchAnalysisEvent.setVideoInfoId(videoInfoId);
        AnalyticsUtils.report(watchAnalysisEvent);
    }



    @Override
    public void onLoadMore() {
        // Uses the activity's stored search key and the next page from its page info; onNoMoreData
        // and onMoreLoadComplete end the grid's loading state afterwards.
        searchActivity.loadSearchResult(searchActivity.getSearchKey(), searchActivity.getPageInfo().getNextPage());
    }

    /**
     * Append results after search
     * @param movieList search results
     * @param isAppend false clears the existing results first
     */
    public void appendResults(List<SearchInfoResponse> movieList, boolean isAppend) {
        // A replace call (isAppend false) empties the grid first; the size check skips clear when
        // the adapter is already empty.
        if (!isAppend) {
            if (rowAdapter.size() > 0) {
                rowAdapter.clear();
            }
        }
        // Changes every incoming item in place: it is marked as ICON type and its id is copied
        // into videoInfoId before it is added.
        for (int index = 0; index < movieList.size(); index++) {
            movieList.get(index).setParentType(MovieBean.Type.ICON);
            movieList.get(index).setVideoInfoId(movieList.get(index).getId());
        }
        // Inserting at the current size appends the new page after the results already shown.
        rowAdapter.addAll(rowAdapter.size(), movieList);
        startEntranceTransition();
    }

    /**
     * Clear all the results
     */
    public void clearResults() {
        rowAdapter.clear();
    }

    public ArrayObjectAdapter getRowAdapter() {
        return rowAdapter;
    }

    public void onNoMoreData() {
        getGridView().endRefreshingWithNoMoreData();
    }

    public void onMoreLoadComplete() {
        getGridView().endMoreRefreshComplete();
    }
}
