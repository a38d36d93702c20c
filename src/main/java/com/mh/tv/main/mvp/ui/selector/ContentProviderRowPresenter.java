/*
 * Presents a row of four HorizontalCardView cards built from one layout. createRowViewHolder
 * stores the card list as the row view's tag, so each bind works on the cards of the view being
 * bound rather than on the field. Binding fills cards in order from the CommentRow's data and
 * clears the remaining cards with null. A single bound flag records the latest bind or unbind for
 * RowBindable.
 */
package com.mh.tv.main.mvp.ui.selector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.mh.tv.main.widget.view.HorizontalCardView;
import com.open.leanback23.widget.RowPresenter;

import java.util.ArrayList;
import java.util.List;

// 内容提供商
public class ContentProviderRowPresenter extends RowPresenter implements RowBindable {
    private List<HorizontalCardView> cards;
    private boolean bound;

    @Override
    protected ViewHolder createRowViewHolder(ViewGroup parent) {
        cards = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.content_provider_presenter, null);

        HorizontalCardView cardView1 = (HorizontalCardView) view.findViewById(R.id.view1);
        HorizontalCardView cardView4 = (HorizontalCardView) view.findViewById(R.id.view4);

        // Only the outer cards get edge flags: the first gets (true, false) and the last gets
        // (false, true); the middle two keep their defaults.
        cardView1.setSlideEnabled(true, false);
        cardView4.setSlideEnabled(false, true);

        cards.add(cardView1);
        cards.add(view.findViewById(R.id.view2));
        cards.add(view.findViewById(R.id.view3));
        cards.add(cardView4);

        // Keyed by R.id.view1, so a recycled holder finds its own four cards on later binds.
        view.setTag(R.id.view1, cards);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindRowViewHolder(ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);
        // One flag for the whole presenter, so it reflects the most recent bind or unbind across
        // every row it serves.
        bound = true;
        @SuppressWarnings("unchecked")
        List<HorizontalCardView> cards = (List<HorizontalCardView>) vh.view.getTag(R.id.view1);

        int length;
        RowTypes.CommentRow commentRow = (RowTypes.CommentRow) item;
        List<Object> data = commentRow.getData();
        // length is the smaller of item count and card count. With 6 items, only 4 are shown; with
        // 2 items, cards 0 and 1 are filled and cards 2 and 3 are cleared.
        if (data.size() > cards.size()) {
            length = cards.size();
        } else {
            length = data.size();
        }

        for (int i = 0; i < length; i++) {
            // Each data element must be a MainMovieResponse, or the cast throws
            // ClassCastException.
            cards.get(i).setData((MainMovieResponse) commentRow.getData().get(i));
            cards.get(i).setAutoSlide(true);
        }


        // Cleared cards receive null data but still get auto slide turned on.
        if (length < cards.size()) {
            while (length < cards.size()) {
                cards.get(length).setData(null);
                cards.get(length).setAutoSlide(true);
                length++;
            }
        }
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
