/*
 * Row presenter for the collection section that lays out five fixed cards plus a "more" view that
 * opens the edit screen. Creating a holder inflates the layout and stores its five cards as a view
 * tag. Binding reads that tag, fills cards from the row's data in order and hides the unused ones.
 * The bound flag follows bind and unbind calls for RowBindable.isBound.
 */
package com.mh.tv.main.mvp.ui.selector.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.activity.EditHisActivityActivity;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieResponse;
import com.mh.tv.main.mvp.ui.selector.RowBindable;
import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.mh.tv.main.widget.view.CollectionMoreView;
import com.mh.tv.main.widget.view.HistoryCardView;
import com.open.leanback23.widget.RowPresenter;

import java.util.ArrayList;
import java.util.List;

public class CollectionRowPresenter extends RowPresenter implements RowBindable {
    private boolean bound;
    private List<HistoryCardView> cards;

    @Override
    protected ViewHolder createRowViewHolder(ViewGroup parent) {
        // Rebuilt on each holder creation and kept as its view's tag, which binds read.
        cards = new ArrayList<>();
       View child = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_mine_presenter, null);
       cards.add(child.findViewById(R.id.view1));
       cards.add(child.findViewById(R.id.view2));
       cards.add(child.findViewById(R.id.view3));
       cards.add(child.findViewById(R.id.view4));
       cards.add(child.findViewById(R.id.view5));
       child.setTag(R.id.view1, cards);
       return new ViewHolder(child);
    }

    @Override
    protected void onBindRowViewHolder(ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);
        bound = true;
        @SuppressWarnings("unchecked")
        List<HistoryCardView> cards = (List<HistoryCardView>) vh.view.getTag(R.id.view1);

        final ViewGroup container = (ViewGroup) vh.view;
        // Items must be RowTypes.SectionRow; any other row type throws ClassCastException here.
        RowTypes.SectionRow carouselRow = (RowTypes.SectionRow) item;

        CollectionMoreView moreView = container.findViewById(R.id.view6);
        moreView.setAutoSlide(true);
        // The click listener is reinstalled on every bind and opens the edit screen with status
        // false.
        moreView.setOnClickListener1((v)->{
            openEdit(v);
        });

        int min ;
        List<Object> data = carouselRow.getData();
        // min is the number of cards to fill: 8 data items fill 5 cards, and 3 items fill 3.
        if(data.size()>cards.size()){
            min = cards.size();
        }else{
            min = data.size();
        }
        for (int i = 0; i < min; i++) {
            cards.get(i).setVisibility(View.VISIBLE);
            // Each displayed data entry must be a CollectionMovieResponse.
            cards.get(i).setData((CollectionMovieResponse) carouselRow.getData().get(i));
        }
        if(min < cards.size()){
            // Leftover cards are hidden and cleared; with 3 items, cards 4 and 5 become GONE with
            // null data.
            for (int i = min; i < cards.size(); i++) {
                cards.get(i).setVisibility(View.GONE);
                cards.get(i).setData(null);
            }
        }

    }

    private static void openEdit(View view) {
        Intent intent = new Intent(view.getContext(), EditHisActivityActivity.class);
        // This row sends status false, while the history row sends true to the same activity.
        intent.putExtra("status", false);
        view.getContext().startActivity(intent);
    }


    @Override
    protected void onUnbindRowViewHolder(ViewHolder vh) {
        super.onUnbindRowViewHolder(vh);
        bound = false;
    }

    @Override
    public boolean isBound() {
        return bound;
    }
}
