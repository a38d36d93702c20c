/*
 * Builds a TV screen of stacked rows inside one VerticalGridView: a settings-icon row, then a
 * history row and a favourites row, each holding six newly created movie beans. initData sets the
 * focus rules, creates the outer ArrayObjectAdapter and appends the rows. It then wraps that
 * adapter in an ItemBridgeAdapter and attaches it to the grid. A selection listener and an adapter
 * listener share selectedViewHolder and selectedColumn to track the one selected row holder,
 * switching its state through setSelectedState.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.mh.tv.main.R;
import com.mh.tv.main.di.component.HistoryComponent;
import com.mh.tv.main.di.module.HistoryActivityModule;
import com.mh.tv.main.mvp.contract.HistoryContract;
import com.mh.tv.main.mvp.row.MoreMovieRow;
import com.mh.tv.main.mvp.row.MovieRow;
import com.mh.tv.main.mvp.row.SettingIconRow;
import com.mh.tv.main.mvp.presenter.HistoryPresenter;
import com.mh.tv.main.mvp.ui.bean.MovieBean;
import com.mh.tv.main.mvp.ui.bean.SettingIconBean;
import com.mh.tv.main.mvp.ui.selector.card.MovieItemPresenter;
import com.mh.tv.main.mvp.ui.selector.row.MovieCardPresenter;
import com.mh.tv.main.mvp.ui.selector.row.SettingIconPresenter;
import com.mh.tv.main.utility.SettingIconUtils;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.HeaderItem;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.OnChildViewHolderSelectedListener;
import com.open.leanback23.widget.VerticalGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HistoryActivity extends BaseTvActivity<HistoryPresenter> implements HistoryContract.IHistoryView {
    /**
     * Header titles for the history row (index 0) and the favourites row (index 1); Arrays.asList
     * gives a fixed-size list.
     */
    private List<String> titles = Arrays.asList("播放历史", "我的收藏");

    /**
     * Image set on the first settings icon by addSettingsRow.
     */
    private String imageUrl = "http://img0.imgtn.bdimg.com/it/u=3841743209,952064471&fm=26&gp=0.jpg";
    @BindView(R.id.tv_vg)
    VerticalGridView recyclerView;

    /**
     * This ArrayObjectAdapter defines a set of rows for our layout.
     */
    private ArrayObjectAdapter rowsAdapter;

    private MovieCardPresenter cardPresenter;

    private ItemBridgeAdapter bridgeAdapter;
    private ItemBridgeAdapter.ViewHolder selectedViewHolder;
    /**
     * Subposition of the last selection; together with selectedViewHolder it lets repeat selection
     * callbacks for the same cell be ignored.
     */
    int selectedColumn;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        HistoryComponent.builder().appComponent(appComponent)
                .historyActivityModule(new HistoryActivityModule(this))
                .build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_history;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Order matters: setupRowsGrid must create rowsAdapter before the add*Row methods append
        // to it, and setupGridView wraps the filled adapter last, so the rows read top to bottom
        // as settings, history, favourites.
        setupRowsGrid();
        addSettingsRow();
        addHistoryRow(titles.get(0));
        addFavoriteRow(titles.get(1));
        setupGridView();
    }

    public void setupRowsGrid() {
        // Focus may leave the grid through its front and its end, but not through either side.
        recyclerView.getBaseGridViewLayoutManager().setFocusOutAllowed(true, true);
        recyclerView.getBaseGridViewLayoutManager().setFocusOutSideAllowed(false, false);
        cardPresenter = new MovieCardPresenter(this);
        rowsAdapter = new ArrayObjectAdapter(cardPresenter);

    }

    public void addSettingsRow() {
        SettingIconPresenter presenter = new SettingIconPresenter(this);
        ArrayObjectAdapter listRowAdapter1 = new ArrayObjectAdapter(presenter);

        List<SettingIconBean> icons = SettingIconUtils.getSettingIcons();
        // Assumes getSettingIcons returns at least one icon, since get(0) throws on an empty list;
        // the first icon gets the image URL and an icon value of 0.
        icons.get(0).setUrl(imageUrl);
        icons.get(0).setIcon(0);

        for (int i = 0; i < icons.size(); i++) {
            listRowAdapter1.add(icons.get(i));
        }
        SettingIconRow row = new SettingIconRow(listRowAdapter1);
        rowsAdapter.add(row);
    }

    public void addHistoryRow(String title) {
        List<MovieBean> list = createMovies();
        MovieItemPresenter moviePresenter = new MovieItemPresenter(this);
        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(moviePresenter);
        for (int j = 0; j < list.size(); j++) {
            // Only the last of the six movies (index 5) is flagged to show more; every movie in
            // this row gets status 2, while the favourites row uses 3.
            if (j == list.size() - 1) {
                list.get(j).setShowMore(true);
            }
            list.get(j).setStatus(2);
            listRowAdapter.add(list.get(j));
        }
        HeaderItem header = new HeaderItem(title);
        MovieRow row = new MovieRow(header, listRowAdapter);
        rowsAdapter.add(row);
    }

    public void addFavoriteRow(String title) {
        // Built the same way as addHistoryRow, except that the status is 3 and the items are
        // wrapped in a MoreMovieRow instead of a MovieRow.
        List<MovieBean> list = createMovies();
        MovieItemPresenter moviePresenter = new MovieItemPresenter(this);
        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(moviePresenter);
        for (int j = 0; j < list.size(); j++) {
            if (j == list.size() - 1) {
                list.get(j).setShowMore(true);
            }
            list.get(j).setStatus(3);
            listRowAdapter.add(list.get(j));
        }
        HeaderItem header = new HeaderItem(title);
        MoreMovieRow moreMovieRow = new MoreMovieRow(header, listRowAdapter);
        rowsAdapter.add(moreMovieRow);
    }

    public void setupGridView() {
        bridgeAdapter = new ItemBridgeAdapter(rowsAdapter);
        // adapterListener is a field initialised when the activity is constructed, so it is
        // already non-null here.
        bridgeAdapter.setAdapterListener(adapterListener);
        recyclerView.setAdapter(bridgeAdapter);
        recyclerView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onChildViewHolderSelected(RecyclerView parent,
                                                  RecyclerView.ViewHolder child, int position, int subposition) {
                // A repeat callback for the same holder and column changes nothing. Otherwise the
                // old holder is deselected before the new one is selected, so at most one holder
                // is marked at a time. For example, moving from column 2 to column 3 in the same
                // row deselects and then reselects that row's holder.
                if (selectedViewHolder == child && selectedColumn == subposition) {
                    return;
                }
                selectedColumn = subposition;
                if (selectedViewHolder != null) {
                    setSelectedState(selectedViewHolder, false);
                }
                selectedViewHolder = (ItemBridgeAdapter.ViewHolder) child;
                if (selectedViewHolder != null) {
                    setSelectedState(selectedViewHolder, true);
                }
            }
        });
        // Children may draw outside their own bounds and into the 30-pixel vertical padding set
        // below.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, 30, 0, 30);
        recyclerView.setVerticalMargin(30);
        // Raises the recycled-view pool for view type 0 to 100 entries, so more views of that type
        // can be reused instead of recreated.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 100);
    }

    /**
     * Resets a holder's selected state when it is created or unbound. When the tracked holder's
     * view leaves the window, the tracking is dropped so the selection listener never compares
     * against a detached holder.
     */
    ItemBridgeAdapter.AdapterListener adapterListener = new ItemBridgeAdapter.AdapterListener() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onCreate(ItemBridgeAdapter.ViewHolder vh) {
            setSelectedState(vh, false);
        }

        @Override
        public void onUnbind(ItemBridgeAdapter.ViewHolder vh) {
            setSelectedState(vh, false);
        }

        @Override
        public void onDetachedFromWindow(ItemBridgeAdapter.ViewHolder vh) {
            if (selectedViewHolder == vh) {
                setSelectedState(selectedViewHolder, false);
                selectedViewHolder = null;
            }
        }
    };

    void setSelectedState(ItemBridgeAdapter.ViewHolder vh, boolean selected) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Each call builds six new beans with show set. Because the two movie rows call this
     * separately, they never share bean instances, and their setStatus and setShowMore calls can't
     * overwrite each other.
     */
    public List<MovieBean> createMovies() {
        List<MovieBean> list = new ArrayList<MovieBean>();

        for (int i = 0; i < 6; ++i) {
            MovieBean movie = new MovieBean();

            movie.setShow(true);
            list.add(movie);
        }
        return list;
    }
}
