/*
 * Displays CollectionMovieResponse items in a six-column leanback grid hosted by
 * EditHisActivityActivity, and turns a click either into a deletion request to the host presenter
 * or into a PlayDetailActivity launch. The host feeds data through addMovies and replaceMovies.
 * After a deletion it calls removeHistory, which keeps the adapter, the parallel movies list and
 * the empty view in step and posts an EventBus value tagged history_list. Grid indices from
 * getSelectedPosition index movies directly, so both lists must keep the same order and length.
 */
package com.mh.tv.main.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.callback.Marker;
import com.mh.tv.main.mvp.constant.IntentKeys;
import com.mh.tv.main.mvp.ui.activity.EditHisActivityActivity;
import com.mh.tv.main.mvp.ui.activity.PlayDetailActivity;
import com.mh.tv.main.mvp.ui.bean.MovieBean;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieResponse;
import com.mh.tv.main.mvp.ui.selector.card.CardPresenterSelector;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.widget.tvkeyboard.HistoryKeyboardPresenter;
import com.mh.tv.main.widget.view.HistoryHeaderBtn;
import com.open.leanback23.app.VerticalGridFragment;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.OnItemViewClickedListener;
import com.open.leanback23.widget.OnItemViewSelectedListener;
import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.Row;
import com.open.leanback23.widget.RowPresenter;
import com.open.leanback23.widget.VerticalGridView;

import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

public class HistoryFragment extends VerticalGridFragment implements Marker, OnItemViewClickedListener,
        OnItemViewSelectedListener, VerticalGridView.OnLoadMoreListener {

    private EditHisActivityActivity activity;
    private HistoryHeaderBtn headerButton;
    public ArrayObjectAdapter adapter;

    /**
     * Parallel list of the adapter's items, indexed by grid position; it is null until addMovies
     * or replaceMovies runs.
     */
    private List<CollectionMovieResponse> movies;

    private ImageView loadMoreView;
    private ImageView iconView;
    /**
     * Created with the fragment, set to null in onDestroyView and recreated in onCreateView, so
     * every new view has a handler for onLoadMore.
     */
    private Handler handler = new Handler();

    /**
     * Last index reported by a selection event; getSavedPosition returns it, and it stays 0 before
     * any selection.
     */
    private int selectedPosition = 0;

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Object row) {
        handleItemClick(itemViewHolder, item, rowViewHolder, (Row) row);
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                               RowPresenter.ViewHolder rowViewHolder, Object row) {
        rememberPosition(itemViewHolder, item, rowViewHolder, (Row) row);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupGrid();
        setTitleView(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending load-more callback before the handler is dropped, so the runnable
        // cannot reach a destroyed grid.
        handler.removeCallbacks(loadMoreRunnable);
        handler = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onDestroyView sets the handler to null, so a view rebuilt for the same fragment instance
        // needs a new handler before onLoadMore posts to it.
        if (handler == null) {
            handler = new Handler();
        }
        // A new bundle is made when none was saved, so the content layout id can always be put
        // into the bundle passed to the base onCreateView.
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
        }
        savedInstanceState.putInt(RESOURCEID_CONTENT, R.layout.lb_history_fragment1);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The icon is only reachable after the root view is inflated; the show and hide helpers
        // null-check it to cover earlier calls.
        iconView = (ImageView) getRootView().findViewById(R.id.img_icon);
        loadIcon();
    }

    public void setLoadMoreView(ImageView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setHeaderButton(HistoryHeaderBtn headerButton) {
        this.headerButton = headerButton;
    }

    private void setupGrid() {
        // Casts the host, so the fragment requires EditHisActivityActivity; removeHistory uses
        // this reference for the empty view.
        activity = (EditHisActivityActivity) getActivity();
        HistoryKeyboardPresenter presenter = new HistoryKeyboardPresenter(2, false, getActivity(), 2);
        presenter.setListener(this);
        // Key-up events are routed through refreshHeader to the header button, which must have
        // been set through setHeaderButton first.
        presenter.setOnKeyUpListener(() -> refreshHeader());
        presenter.setNumberOfColumns(6);
        setGridPresenter(presenter);
        CardPresenterSelector cardPresenter = new CardPresenterSelector(getActivity());
        adapter = new ArrayObjectAdapter(cardPresenter);
        setAdapter(adapter);
        // The entrance transition waits until addMovies starts it once data arrives.
        prepareEntranceTransition();

        // Posted to a later main-loop message so that margins and focus rules are applied once the
        // grid view exists; focus may leave through the front and end but not the sides.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setVerticalMargin((int) DeviceUtils.dpToPixel(getActivity(), 12));
                setHorizontalMargin((int) DeviceUtils.dpToPixel(getActivity(), 12));
                getGridView().getBaseGridViewLayoutManager().setFocusOutAllowed(true, true);
                getGridView().getBaseGridViewLayoutManager().setFocusOutSideAllowed(false, false);
            }
        }, 0);
        setOnItemViewSelectedListener(this);
        setOnItemViewClickedListener(this);
    }

    private void refreshHeader() {
        headerButton.handleKeyUp();
    }

    private void loadIcon() {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this)
                .load(R.mipmap.loading_img)
                .apply(options)
                .into(iconView);
    }

    public void rememberPosition(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        selectedPosition = getSelectedPosition();
    }

    public void handleItemClick(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // The click is resolved by the selected index, because openMovie looks items up in movies
        // by position.
        int position = getSelectedPosition();
        openMovie(position);
    }

    public int getSavedPosition() {
        return selectedPosition;
    }

    /**
     * The counter persists across calls because this one runnable instance is reused: runs 1 to 4
     * report a completed refresh, and run 5 and later report no more data.
     */
    Runnable loadMoreRunnable = new Runnable() {
        int i = 0;

        @Override
        public void run() {
            i++;
            if (i > 4) {
                getGridView().endRefreshingWithNoMoreData();
            } else {
                getGridView().endMoreRefreshComplete();
            }
            loadMoreView.setVisibility(View.GONE);
        }
    };

    @Override
    public void onLoadMore() {
        loadMoreView.setVisibility(View.VISIBLE);
        // Shows the load-more view and ends the load 3000 ms later.
        handler.postDelayed(loadMoreRunnable, 3000);
    }

    /**
     * A null or empty list is ignored. A list with exactly one entry is always cleared whole and
     * posts 3, whatever the position; for example, one item with position 0 takes the clear path,
     * not the value 1. Longer lists remove one entry, or clear all when the position is -1.
     */
    public void removeHistory(List<Integer> movies, int position) {
        if (this.movies == null || this.movies.size() <= 1) {
            if (this.movies == null || this.movies.size() != 1) {
                return;
            } else {
                activity.setNoDataVisible(true);
                adapter.clear();
                this.movies.clear();
                EventBus.getDefault().post(3, "history_list");
                return;
            }
        }
        if (position != -1) {
            // The card is found by index before the list entry is removed; swapping these steps
            // would shift indices and drop the wrong card.
            adapter.remove(this.movies.get(position));
            this.movies.remove(position);
            activity.setNoDataVisible(adapter.size() == 0);
            // A single removal posts 1, while a full clear posts 3.
            EventBus.getDefault().post(1, "history_list");
        } else {
            activity.setNoDataVisible(true);
            adapter.clear();
            this.movies.clear();
            EventBus.getDefault().post(3, "history_list");
        }
    }

    public void addMovies(List<CollectionMovieResponse> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setParentType(MovieBean.Type.HISTORY_ICON);//历史列表
            // Each item gets the HISTORY_ICON parent type and status 2 before being handed to the
            // adapter.
            list.get(i).setStatus(2);
        }
        // movies now refers to the caller's list, while the cards are appended after any existing
        // ones.
        movies = list;
        adapter.addAll(adapter.size(), list);
        startEntranceTransition();
    }

    public void replaceMovies(List<CollectionMovieResponse> collection) {
        // Replaces adapter slots 0 to size-1 in place, so those indices must already exist; any
        // slots past the new list's length stay unchanged.
        for (int i = 0; i < collection.size(); i++) {
            adapter.replace(i, collection.get(i));
        }
        movies = collection;
    }

    public void openMovie(int position) {
        // An item flagged isDown is sent for deletion as a one-element id list plus its position,
        // through the host presenter's deleteHistories.
        if (movies.get(position).isDown()) {
            if (getActivity() instanceof EditHisActivityActivity){
                EditHisActivityActivity activity = (EditHisActivityActivity) getActivity();
                List<Integer> deleteId = Arrays.asList(movies.get(position).getId());
                activity.getPresenter().deleteHistories(deleteId, true, position);
            }
        } else {
            Intent intent = new Intent(getActivity(), PlayDetailActivity.class);
            intent.putExtra("video_id", movies.get(position).getVideoNewId());
            intent.putExtra("plateId", movies.get(position).getType());
            intent.putExtra("id", movies.get(position).getVideoId());
            // The title extra comes from getVideoTitle and is passed through
            // StringUtils.formatTitle.
            intent.putExtra(IntentKeys.VIDEO_TITLE, StringUtils.formatTitle(movies.get(position).getVideoTitle()));
            startActivity(intent);
        }
    }

    public void showIconDelayed(){
        // The show and hide helpers both wait 200 ms on a new Handler.
        new Handler().postDelayed(this::showIcon, 200);
    }

    private void showIcon(){
        if (iconView != null) {
            iconView.setVisibility(View.VISIBLE);
        }
    }

    public void hideIconDelayed(){
        new Handler().postDelayed(this::hideIcon, 200);
    }

    private void hideIcon(){
        if (iconView != null){
            iconView.setVisibility(View.GONE);
        }
    }

}
