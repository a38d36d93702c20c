/*
 * Displays CollectionMovieResponse items in a six-column leanback grid hosted by
 * EditHisActivityActivity, and turns a click either into a removal request or into a
 * PlayDetailActivity launch. The host pushes data in through addMovies and replaceMovies. After
 * removing entries it calls removeHistory, so that the adapter, the parallel movies list and the
 * activity's empty view change together and an EventBus value tagged history_list is posted.
 * Clicks are resolved by grid position rather than by item, so movies must keep the same order and
 * length as the adapter. The header button and the load-more view are injected by setters and are
 * used without null checks.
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
import com.mh.tv.main.widget.tvkeyboard.SearchGridPresenter;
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

public class CollectionFragment extends VerticalGridFragment implements Marker,
        OnItemViewClickedListener, OnItemViewSelectedListener, VerticalGridView.OnLoadMoreListener {

    private EditHisActivityActivity activity;
    private HistoryHeaderBtn headerButton;
    public ArrayObjectAdapter adapter;

    /**
     * Parallel list of the adapter's items, indexed by grid position in openMovie and
     * removeHistory; it is null until addMovies or replaceMovies runs.
     */
    private List<CollectionMovieResponse> movies;

    private ImageView loadMoreView;
    private ImageView iconView;
    /**
     * Owns the delayed load-more callback so that onDestroyView can cancel it; it is set to null
     * there.
     */
    private Handler handler = new Handler();

    /**
     * Last grid index reported by a selection event, exposed through getSavedPosition; it stays 0
     * until the first selection.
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
        // Cancels a pending load-more callback so it cannot touch the grid or loadMoreView after
        // the view is gone.
        handler.removeCallbacks(loadMoreRunnable);
        handler = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh bundle is made when none was saved, so the content layout id below always has a
        // target before the bundle is handed to the base onCreateView.
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
        }
        savedInstanceState.putInt(RESOURCEID_CONTENT, R.layout.lb_history_fragment1);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The icon lives in the inflated layout, so it can only be looked up once the root view
        // exists; showIcon and hideIcon null-check it to cover calls made before this point.
        iconView = (ImageView) getRootView().findViewById(R.id.img_icon);
        loadIcon();
    }

    private void loadIcon() {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this)
                .load(R.mipmap.loading_img)
                .apply(options)
                .into(iconView);
    }

    public void setLoadMoreView(ImageView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setHeaderButton(HistoryHeaderBtn headerButton) {
        this.headerButton = headerButton;
    }

    private void setupGrid() {
        // Casts the host, so this fragment only works inside EditHisActivityActivity;
        // removeHistory later uses this reference to toggle the empty view.
        activity = (EditHisActivityActivity) getActivity();
        HistoryKeyboardPresenter presenter = new HistoryKeyboardPresenter(2, false, getActivity(), 3);
        presenter.setListener(this);
        // Key-up events from the grid are forwarded to the header button, which must already have
        // been set through setHeaderButton.
        presenter.setOnKeyUpListener(new SearchGridPresenter.KeyUpListener() {
            @Override
            public void handleOnKeyUpEvent() {
                headerButton.handleKeyUp();
            }
        });
        presenter.setNumberOfColumns(6);
        setGridPresenter(presenter);
        CardPresenterSelector cardPresenter = new CardPresenterSelector(getActivity());
        adapter = new ArrayObjectAdapter(cardPresenter);
        setAdapter(adapter);
        // Holds back the entrance transition until addMovies calls startEntranceTransition with
        // the first data.
        prepareEntranceTransition();

        // Margin and focus settings are posted to a later main-loop message, so they run after
        // onCreate has returned and the grid view exists; focus may leave the grid through its
        // front and end but not through its sides.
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

    public void rememberPosition(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        selectedPosition = getSelectedPosition();
    }

    public void handleItemClick(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // The click is resolved by the selected index, not by the item argument, because openMovie
        // indexes movies by position.
        int position = getSelectedPosition();
        openMovie(position);
    }

    /**
     * The counter lives in this single runnable instance, so it persists across load-more calls:
     * runs 1 to 4 end with a completed refresh, and run 5 and later report no more data. Every run
     * hides the load-more view again.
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
        // Shows the load-more view at once and finishes the load 3000 ms later through
        // loadMoreRunnable.
        handler.postDelayed(loadMoreRunnable, 3000);
    }

    /**
     * A position of -1 clears everything, and any other value removes that one entry; nothing
     * happens when movies is null or empty. The EventBus value is 2 for a single removal and 4 for
     * a full clear.
     */
    public void removeHistory(List<Integer> movies, int position) {
        if (this.movies == null || this.movies.size() <= 0) {
            return;
        }
        if (position != -1) {
            // The adapter entry is looked up by index before the list entry is removed; reversing
            // these two steps would shift the list and remove a different card.
            adapter.remove(this.movies.get(position));
            this.movies.remove(position);
            // The empty view shows once the last card is gone; for example, one card left and then
            // removed gives adapter size 0.
            activity.setNoDataVisible(adapter.size() == 0);
            EventBus.getDefault().post(2, "history_list");
        } else {
            activity.setNoDataVisible(true);
            adapter.clear();
            this.movies.clear();
            EventBus.getDefault().post(4, "history_list");
        }
    }

    public void addMovies(List<CollectionMovieResponse> list) {
        for (int i = 0; i < list.size(); i++) {
            // Each item gets the HISTORY_ICON parent type and status 3 before the adapter sees it.
            list.get(i).setParentType(MovieBean.Type.HISTORY_ICON);//历史列表
            list.get(i).setStatus(3);
        }
        // movies now refers to the caller's list itself, while the cards are appended after any
        // already in the adapter.
        movies = list;
        adapter.addAll(adapter.size(), list);
        startEntranceTransition();
    }

    public void replaceMovies(List<CollectionMovieResponse> collection) {
        // Overwrites adapter slots 0 to size-1 in place, so each of those indices must already
        // exist; adapter slots beyond the new list's length are kept.
        for (int i = 0; i < collection.size(); i++) {
            adapter.replace(i, collection.get(i));
        }
        movies = collection;
    }

    public void openMovie(int position) {
        // An item flagged isDown is not opened: its id is wrapped in a one-element list and
        // passed, with its position, to the host presenter's removeCollections.
        if (movies.get(position).isDown()) {
            if (getActivity() instanceof EditHisActivityActivity){
                EditHisActivityActivity activity = (EditHisActivityActivity) getActivity();
                List<Integer> deleteId = Arrays.asList(movies.get(position).getId());
                activity.getPresenter().removeCollections(deleteId, true, position);
            }
        } else {
            // Otherwise the detail screen receives the item's new video id, type, video id and
            // formatted title as extras.
            Intent intent = new Intent(getActivity(), PlayDetailActivity.class);
            intent.putExtra("video_id", movies.get(position).getVideoNewId());
            intent.putExtra("plateId", movies.get(position).getType());
            intent.putExtra("id", movies.get(position).getVideoId());
            intent.putExtra(IntentKeys.VIDEO_TITLE, StringUtils.formatTitle(movies.get(position).getTitle()));
            startActivity(intent);
        }
    }

    public int getSavedPosition() {
        return selectedPosition;
    }

    public void showIconDelayed(){
        // Both delayed helpers wait 200 ms on a new Handler before changing the icon's visibility.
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
