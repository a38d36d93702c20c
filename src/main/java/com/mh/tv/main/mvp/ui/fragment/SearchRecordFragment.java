/*
 * Builds a two-column leanback grid with its own card adapter and a fixed title string. Spacing
 * and the entrance transition are applied 500 ms later. The selection and click callbacks read the
 * grid's selected position and item count into locals.
 */
package com.mh.tv.main.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.mvp.ui.selector.card.CardPresenterSelector;
import com.mh.tv.main.widget.tvkeyboard.CardGridPresenter;
import com.open.leanback23.app.VerticalGridFragment;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.OnItemViewClickedListener;
import com.open.leanback23.widget.OnItemViewSelectedListener;
import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.Row;
import com.open.leanback23.widget.RowPresenter;

public class SearchRecordFragment extends VerticalGridFragment implements
        OnItemViewClickedListener, OnItemViewSelectedListener {

    /**
     * Card adapter created in setupGrid and bound to the grid.
     */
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
        setTitle("搜索历史");
        setupGrid();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleHideInterrupt(true);
        // A new bundle is made when none was saved; both the title and the content resource ids
        // are set to -1 in the bundle handed to the base onCreateView.
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
        }
        savedInstanceState.putInt(RESOURCEID_TITLE, -1);
        savedInstanceState.putInt(RESOURCEID_CONTENT, -1);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void setupGrid() {
        CardGridPresenter presenter = new CardGridPresenter(1, false);
        presenter.setNumberOfColumns(2);
        setGridPresenter(presenter);
        CardPresenterSelector cardPresenter = new CardPresenterSelector(getActivity());
        adapter = new ArrayObjectAdapter(cardPresenter);
        setAdapter(adapter);
        // The transition is held until setupLayout starts it.
        prepareEntranceTransition();

        // The 500 ms delay moves the transition start and the margins to a later main-loop
        // message, after the view has been created.
        new Handler().postDelayed(() -> setupLayout(), 500);

        setOnItemViewSelectedListener(this);
        setOnItemViewClickedListener(this);

    }

    private void setupLayout() {
        // Pairs with prepareEntranceTransition in setupGrid.
        startEntranceTransition();
        // 12 is passed through DeviceUtils.dpToPixel for both margins.
        setVerticalMargin((int) DeviceUtils.dpToPixel(getActivity(), 12));
        setHorizontalMargin((int) DeviceUtils.dpToPixel(getActivity(), 12));
    }

    public void onSelectionChanged(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        int position = getSelectedPosition();
    }

    public void handleItemClick(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        int position = getSelectedPosition();
        int count = getItemCount();
    }

}
