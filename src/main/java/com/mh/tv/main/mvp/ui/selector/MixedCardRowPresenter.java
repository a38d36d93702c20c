/*
 * Shows a mixed row of four cards: a Horizontal217CardView first, a VerticalCardView last, and two
 * more cards in between, all held as BaseModelCardView1. createRowViewHolder keeps the card list
 * in the row view's tag, and onBindRowViewHolder reads it back to fill the cards from a
 * DescriptionRow. Unused cards are cleared. A bound flag tracks the latest bind or unbind for
 * RowBindable.
 */
package com.mh.tv.main.mvp.ui.selector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.mh.tv.main.widget.view.BaseModelCardView1;
import com.mh.tv.main.widget.view.Horizontal217CardView;
import com.mh.tv.main.widget.view.VerticalCardView;
import com.open.leanback23.widget.RowPresenter;

import java.util.ArrayList;
import java.util.List;

//多图展示区
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class MixedCardRowPresenter extends RowPresenter implements RowBindable {


    // Each call replaces cardViews and keeps it as the row view's tag, so binding fills the four
    // cards of the holder being bound.
    protected ViewHolder createRowViewHolder(ViewGroup parent) {
        cardViews = new ArrayList<>();
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_4view_presenter, null);

        //设置滑动控制器
        Horizontal217CardView card1 = (Horizontal217CardView) convertView.findViewById(R.id.view1);
        VerticalCardView card4 = (VerticalCardView) convertView.findViewById(R.id.view4);
        // The two edge cards get opposite slide flags: the first gets (true, false) and the last
        // gets (false, true).
        card1.setSlideEnabled(true, false);
        card4.setSlideEnabled(false, true);


        cardViews.add(card1);
        cardViews.add(convertView.findViewById(R.id.view2));
        cardViews.add(convertView.findViewById(R.id.view3));
        cardViews.add(card4);

        // Bind reads the list back under this same R.id.view1 key.
        convertView.setTag(R.id.view1, cardViews);
        return new ViewHolder(convertView);
    }


    // Holds only the newest holder's list; bind uses the per-holder tag, not this field.
    List<BaseModelCardView1> cardViews;


    @Override
    protected void onBindRowViewHolder(ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        bound = true;
        @SuppressWarnings("unchecked")
        List<BaseModelCardView1> cardViews = (List<BaseModelCardView1>) holder.view.getTag(R.id.view1);

        // The item must be a DescriptionRow; other row types throw ClassCastException.
        RowTypes.DescriptionRow row = (RowTypes.DescriptionRow) item;

        List<Object> items = row.getData();

        // For example, 2 movies fill cards 0 and 1 and clear cards 2 and 3, while 6 movies fill
        // all four cards and the last two movies are not shown.
        int size = (items.size() > cardViews.size()) ? cardViews.size() : items.size();

        for (int i = 0; i < size; i++) {
            cardViews.get(i).setData((MainMovieResponse) items.get(i));
            cardViews.get(i).setAutoSlide(true);
        }

        // Clearing the leftover cards stops a recycled holder from showing movies from an earlier
        // row.
        if (size < cardViews.size()) {
            for (; size < cardViews.size(); size++) {
                cardViews.get(size).setData(null);
                cardViews.get(size).setAutoSlide(true);
            }
        }

    }


    @Override
    protected void onUnbindRowViewHolder(ViewHolder holder) {
        super.onUnbindRowViewHolder(holder);

        bound = false;
    }

    // Shared by every holder of this presenter, so isBound tells only whether the latest lifecycle
    // call was a bind.
    private boolean bound = false;

    @Override
    public boolean isBound() {
        return bound;
    }
}
