/*
 * Shows MainMovieResponse items in a six-column leanback grid hosted by MoreMoviesActivity and
 * pages in more on demand. When the grid asks for more, onLoadMore calls the activity's
 * loadMovies(false); addMovies appends a page, and endLoadingComplete or endLoadingNoMore finishes
 * the grid's loading state. Moving the selection shows the activity's title on the first row and
 * hides it elsewhere, and a click opens PlayDetailActivity for the clicked item.
 */
package com.mh.tv.main.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.activity.MoreMoviesActivity;
import com.mh.tv.main.mvp.constant.IntentKeys;
import com.mh.tv.main.mvp.ui.activity.PlayDetailActivity;
import com.mh.tv.main.mvp.ui.bean.MovieBean;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.selector.card.CardPresenterSelector;
import com.mh.tv.main.utility.StringUtils;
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

public class MoreMoviesFragment extends VerticalGridFragment implements OnItemViewClickedListener, OnItemViewSelectedListener, VerticalGridView.OnLoadMoreListener {

    /**
     * Assigned in onCreateView rather than onCreate, and used for title toggling and for paging
     * requests.
     */
    private MoreMoviesActivity activity;
    private ArrayObjectAdapter adapter;

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Object row) {
        handleItemClick(itemViewHolder, item, rowViewHolder, (Row) row);
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                               RowPresenter.ViewHolder rowViewHolder, Object row) {
        onSelectionChanged(itemViewHolder, item, rowViewHolder, (Row) row);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupGrid();
        setTitleView(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
        }
        // Casts the host here, before any selection or load-more callback can reach it.
        activity = (MoreMoviesActivity) getActivity();
        titleHideInterrupt(true);
        savedInstanceState.putInt(RESOURCEID_CONTENT, R.layout.lb_moremovie_fragment1);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void setupGrid() {
        CardGridPresenter presenter = new CardGridPresenter(2, false);
        presenter.setNumberOfColumns(6);
        setGridPresenter(presenter);
        CardPresenterSelector cardPresenter = new CardPresenterSelector(getActivity());
        adapter = new ArrayObjectAdapter(cardPresenter);
        setAdapter(adapter);
        prepareEntranceTransition();

        // Posted to a later main-loop message so the margins and the load-more listener are
        // applied once the grid view exists.
        new Handler().postDelayed(() -> setupMargins(), 0);

        setOnItemViewSelectedListener(this);
        setOnItemViewClickedListener(this);
    }

    private void setupMargins(){
        setVerticalMargin((int) DeviceUtils.dpToPixel(getActivity(), 12));
        setHorizontalMargin((int) DeviceUtils.dpToPixel(getActivity(), 12));
        // Load-more callbacks can only start after this deferred registration has run.
        getGridView().setOnLoadMoreListener(this);
    }

    public void onSelectionChanged(Presenter.ViewHolder itemViewHolder, Object item,
                                   RowPresenter.ViewHolder rowViewHolder, Row row) {
        // The title is shown only while the selection falls within isFirstRow's range.
        if (isFirstRow(getSelectedPosition())) {
            activity.showTitle(true);
        } else {
            activity.showTitle(false);
        }
    }

    public boolean isFirstRow(int position) {
        // True for positions 0 through 5: integer division covers 0 to 4 and 5 is added
        // explicitly, which with six columns is the whole first row. For example, 5 gives true,
        // while 6 gives 6/5 = 1 and so false.
        if (position / 5 == 0 || position == 5) {
            return true;
        }
        return false;
    }

    public void handleItemClick(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Uses the clicked item itself, so every card in this adapter must be a MainMovieResponse;
        // the id extra is fixed at -1.
        MainMovieResponse movies = ((MainMovieResponse) item);
        Intent intent = new Intent(getActivity(), PlayDetailActivity.class);
        intent.putExtra("plateId", movies.getType());
        intent.putExtra("id", -1);
        intent.putExtra(IntentKeys.VIDEO_TITLE, StringUtils.formatTitle(movies.getTitle()));
        intent.putExtra("video_id", movies.getVideoNewId());
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        activity.loadMovies(false);
    }

    public void addMovies(List<MainMovieResponse> movies) {
        for (int i = 0; i < movies.size(); i++) {
            // Each item is marked with the ICON parent type, then appended after the existing
            // cards so earlier pages keep their positions.
            movies.get(i).setParentType(MovieBean.Type.ICON);//主页更多
        }
        adapter.addAll(adapter.size(), movies);
        // Releases the transition prepared in setupGrid.
        startEntranceTransition();
    }

    public void endLoadingNoMore() {
        getGridView().endRefreshingWithNoMoreData();
    }

    public void endLoadingComplete() {
        getGridView().endMoreRefreshComplete();
    }

}
