/*
 * Shows one movie category as five vertical cards plus a "more" tile that opens the full list for
 * that category. createRowViewHolder inflates the layout and stores the five cards as a list in
 * the row view's tag. onBindRowViewHolder reads that list back, fills as many cards as the row has
 * movies, and clears the rest. The bound flag is set on bind and cleared on unbind, and isBound
 * reports it through RowBindable.
 */
package com.mh.tv.main.mvp.ui.selector;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.activity.MoreMoviesActivity;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.widget.view.VerticalCardView;
import com.mh.tv.main.widget.view.VerticalMoreView;
import com.open.leanback23.widget.RowPresenter;

import java.util.ArrayList;
import java.util.List;

//按栏目分类的电影展示区
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class LikeRowPresenter extends RowPresenter implements RowBindable {

    // This is one flag for the whole presenter, not one per holder, so it reflects whichever bind
    // or unbind call ran last.
    private boolean bound = false;

    // Builds a new card list for each holder and keeps it in the view's tag, because the cardViews
    // field is replaced on every call.
    @Override
    protected ViewHolder createRowViewHolder(ViewGroup parent) {

        cardViews = new ArrayList<>();
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.like_view2, null);


        VerticalCardView card1 = (VerticalCardView) convertView.findViewById(R.id.view1);
        // Only the first card gets slide flags here; the other four keep their defaults.
        card1.setSlideEnabled(true, false);

        cardViews.add(card1);
        cardViews.add(convertView.findViewById(R.id.view2));
        cardViews.add(convertView.findViewById(R.id.view3));
        cardViews.add(convertView.findViewById(R.id.view4));
        cardViews.add(convertView.findViewById(R.id.view5));


        // The tag key R.id.view1 must match the key that onBindRowViewHolder reads, or the cast
        // there gets null.
        convertView.setTag(R.id.view1, cardViews);
        return new ViewHolder(convertView);
    }

    // Points only at the list from the latest createRowViewHolder call; binding uses the holder's
    // tag instead.
    private List<VerticalCardView> cardViews;


    @Override
    protected void onBindRowViewHolder(ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        bound = true;
        @SuppressWarnings("unchecked")
        List<VerticalCardView> cardViews = (List<VerticalCardView>) holder.view.getTag(R.id.view1);

        final ViewGroup rootView = (ViewGroup) holder.view;

        // The item must be a DetailRow; any other row type throws ClassCastException here.
        RowTypes.DetailRow row = (RowTypes.DetailRow) item;
        final String title = row.getTitle();
        final int columnId = row.getColumnId();

        // A new click listener is set on every bind, so the "more" tile always opens the title and
        // column of the row bound last to this holder.
        final VerticalMoreView moreView = (VerticalMoreView) rootView.findViewById(R.id.view6);
        moreView.setAutoSlide(true);
        moreView.setOnClickListener1(v -> openMoreMovies(title, columnId, rootView, v));

        //刷新数据
        List<Object> items = row.getData();

        // size is the smaller of the movie count and the card count; for example, 3 movies fill
        // cards 0 to 2, and 8 movies fill only the five cards.
        int size = (items.size() > cardViews.size()) ? cardViews.size() : items.size();

        for (int i = 0; i < size; i++) {
            // Each data element must be a MainMovieResponse or the cast fails.
            cardViews.get(i).setData((MainMovieResponse) row.getData().get(i));
            cardViews.get(i).setAutoSlide(true);
        }

        // The leftover cards get null data so a recycled holder does not keep showing movies from
        // its previous row.
        if (size < cardViews.size()) {
            for (; size < cardViews.size(); size++) {
                cardViews.get(size).setData(null);
                cardViews.get(size).setAutoSlide(true);
            }
        }


    }

    // Returns without opening anything only when the title is empty and columnId is -1; for
    // example, a null title with column 5 still opens the list for column 5 with the fallback
    // title.
    private static void openMoreMovies(final String title, final int columnId, final ViewGroup rootView, View v) {
        if(TextUtils.isEmpty(title) && columnId == -1){
            return;
        }
        Intent detailIntent = new Intent(rootView.getContext(), MoreMoviesActivity.class);
        detailIntent.putExtra("clarity_id", columnId);
        detailIntent.putExtra("title", StringUtils.orDefault(title, "电影"));
        rootView.getContext().startActivity(detailIntent);
    }

    @Override
    protected void onUnbindRowViewHolder(ViewHolder holder) {
        super.onUnbindRowViewHolder(holder);
        bound = false;
    }

    @Override
    public boolean isBound() {
        return bound;
    }
}
