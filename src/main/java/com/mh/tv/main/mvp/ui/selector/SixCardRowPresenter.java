/*
 * Shows a row of six vertical cards filled from an ActorRow's list of movies. createRowViewHolder
 * stores the six cards as a list in the row view's tag, and onBindRowViewHolder reads that list
 * back to fill the cards. Cards beyond the data count get null data. A presenter-wide bound flag
 * is set on bind and cleared on unbind.
 */
package com.mh.tv.main.mvp.ui.selector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.mh.tv.main.widget.view.VerticalCardView;
import com.open.leanback23.widget.RowPresenter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class SixCardRowPresenter extends RowPresenter implements RowBindable {


    // Overrides the RowPresenter factory and replaces cardViews on each call, so only the tag ties
    // a list to its holder.
    protected ViewHolder createRowViewHolder(ViewGroup parent) {
        cardViews = new ArrayList<>();
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.like_view1, null);

        //设置滑动控制器
        VerticalCardView card1 = (VerticalCardView) convertView.findViewById(R.id.view1);
        VerticalCardView card6 = (VerticalCardView) convertView.findViewById(R.id.view6);
        // The first card gets slide flags (true, false) and the sixth gets (false, true); the
        // cards in between keep their defaults.
        card1.setSlideEnabled(true, false);
        card6.setSlideEnabled(false, true);

        cardViews.add(card1);
        cardViews.add(convertView.findViewById(R.id.view2));
        cardViews.add(convertView.findViewById(R.id.view3));
        cardViews.add(convertView.findViewById(R.id.view4));
        cardViews.add(convertView.findViewById(R.id.view5));
        cardViews.add(card6);

        // This must be the same tag key that onBindRowViewHolder reads.
        convertView.setTag(R.id.view1, cardViews);
        return new ViewHolder(convertView);
    }


    List<VerticalCardView> cardViews;


    @Override
    protected void onBindRowViewHolder(ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        bound = true;
        @SuppressWarnings("unchecked")
        List<VerticalCardView> cardViews = (List<VerticalCardView>) holder.view.getTag(R.id.view1);

        // The item must be an ActorRow, and each of its data elements must be a MainMovieResponse.
        RowTypes.ActorRow row = (RowTypes.ActorRow) item;

        //刷新数据
        List<Object> items = row.getData();

        // For example, exactly 6 movies fill every card and clear none, while 10 movies show only
        // the first six.
        int size = (items.size() > cardViews.size()) ? cardViews.size() : items.size();

        for (int i = 0; i < size; i++) {
            cardViews.get(i).setData((MainMovieResponse) row.getData().get(i));
            cardViews.get(i).setAutoSlide(true);
        }

        // Null data clears the unused cards so they do not keep content from a previous bind.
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

    // One flag for all holders, holding the result of the latest bind or unbind.
    private boolean bound = false;

    public boolean isBound() {
        return bound;
    }

}
