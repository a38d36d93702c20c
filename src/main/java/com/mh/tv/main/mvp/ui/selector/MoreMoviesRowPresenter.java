/*
 * Presents a row of three HorizontalCardView cards followed by a HorizontalMoreView that opens
 * MoreMoviesActivity for the row's column. createRowViewHolder tags the row view with the three
 * cards only, and the more view is looked up again on each bind. Binding reads the LoadingRow's
 * title and column id, attaches a fresh click listener carrying them, fills cards from the row
 * data and clears any cards left over.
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
import com.mh.tv.main.widget.view.HorizontalCardView;
import com.mh.tv.main.widget.view.HorizontalMoreView;
import com.open.leanback23.widget.RowPresenter;

import java.util.ArrayList;
import java.util.List;

public class MoreMoviesRowPresenter extends RowPresenter implements RowBindable {
    private List<HorizontalCardView> cards;
    private boolean bound;

    @Override
    protected ViewHolder createRowViewHolder(ViewGroup parent) {
        cards = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View horizontalMoreView = inflater.inflate(R.layout.horizontal_more_view, null);
        HorizontalCardView view1 = (HorizontalCardView) horizontalMoreView.findViewById(R.id.view1);
        // Only the first card gets an edge flag; the right end of the row is the more view, which
        // is not in the card list.
        view1.setSlideEnabled(true,false);

        cards.add(view1);
        cards.add(horizontalMoreView.findViewById(R.id.view2));
        cards.add(horizontalMoreView.findViewById(R.id.view3));


        // Holds just the three movie cards; view4 stays out of this list, so the fill loop never
        // touches it.
        horizontalMoreView.setTag(R.id.view1, cards);
        return new ViewHolder(horizontalMoreView);
    }


    @Override
    protected void onBindRowViewHolder(ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);
        bound = true;
        @SuppressWarnings("unchecked")
        List<HorizontalCardView> cards = (List<HorizontalCardView>) vh.view.getTag(R.id.view1);
        ViewGroup viewGroup = (ViewGroup) vh.view;
        // Fetched on every bind instead of being stored, so a recycled row always works on its own
        // more view.
        HorizontalMoreView view4 = (HorizontalMoreView) viewGroup.findViewById(R.id.view4);


        RowTypes.LoadingRow loadingRow = (RowTypes.LoadingRow) item;

        String title = loadingRow.getTitle();
        int id = loadingRow.getColumnId();
        view4.setAutoSlide(true);

        // Replaced on every bind, so a recycled view opens the column of the row currently bound,
        // not an earlier one.
        view4.setOnClickListener1(e -> {
            openMoreMovies(title,id,viewGroup,e);
        });

        int length;
        List<Object> data = loadingRow.getData();
        // length is the smaller of item count and three. With 5 items, only 3 are shown; with 1
        // item, cards 2 and 3 are cleared.
        if (data.size() > cards.size()) {
            length = cards.size();
        } else {
            length = data.size();
        }

        for (int i = 0; i < length; i++) {
            // Each element must be a MainMovieResponse, or the cast throws.
            cards.get(i).setData((MainMovieResponse) loadingRow.getData().get(i));
            cards.get(i).setAutoSlide(true);
        }


        if (length < cards.size()) {
            while (length < cards.size()) {
                cards.get(length).setData(null);
                cards.get(length).setAutoSlide(true);
                length++;
            }
        }
    }


    private static void openMoreMovies(String title, int id, ViewGroup viewGroup, View e) {
        // Returns only when the title is empty and the id is -1 at the same time; either value
        // alone still opens the screen.
        if(TextUtils.isEmpty(title) && id == -1) return;

        Intent intent = new Intent(viewGroup.getContext(), MoreMoviesActivity.class);
        // Passes the column id under the key clarity_id; the title goes through
        // StringUtils.orDefault with 电影 ("movie") as the fallback.
        intent.putExtra("clarity_id",id);
        intent.putExtra("title", StringUtils.orDefault(title,"电影"));
        viewGroup.getContext().startActivity(intent);
    }

    @Override
    protected void onUnbindRowViewHolder(ViewHolder vh) {
        super.onUnbindRowViewHolder(vh);
        // The flag is shared by all rows this presenter serves.
        bound = false;
    }

    @Override
    public boolean isBound() {
        return bound;
    }

}
