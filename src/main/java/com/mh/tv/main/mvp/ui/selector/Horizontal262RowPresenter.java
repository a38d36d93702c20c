package com.mh.tv.main.mvp.ui.selector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.mh.tv.main.widget.view.Horizontal262CardView;
import com.open.leanback23.widget.RowPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents a two-card row of Horizontal262CardView items from a RecommendRow. Binding fills the
 * cards in order and resets any card past the data's end with null data. A shared bound flag
 * tracks the latest bind or unbind for RowBindable.
 */
public class Horizontal262RowPresenter extends RowPresenter implements RowBindable {
    /**
     * Refers to the cards of the most recently created row view. Each createRowViewHolder call
     * replaces the list and keeps it as the row view's tag, which binds read.
     */
    private List<Horizontal262CardView> cards;
    /**
     * Presenter-wide: set by any bind and cleared by any unbind, not tracked per row.
     */
    private boolean bound;

    @Override
    protected ViewHolder createRowViewHolder(ViewGroup parent) {
        cards = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.horizontal_2view_presenter, null);

        Horizontal262CardView cardView1 = view.findViewById(R.id.view1);
        Horizontal262CardView cardView2 = view.findViewById(R.id.view2);

        // The left card gets (true, false) and the right card gets (false, true), giving the two
        // ends opposite slide flags.
        cardView1.setSlideEnabled(true, false);
        cardView2.setSlideEnabled(false, true);

        cards.add(cardView1);
        cards.add(cardView2);

        view.setTag(R.id.view1, cards);
        return new ViewHolder(view);
    }

    @Override
    public void onBindRowViewHolder(ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);
        bound = true;
        @SuppressWarnings("unchecked")
        List<Horizontal262CardView> cards = (List<Horizontal262CardView>) vh.view.getTag(R.id.view1);

        int length;
        RowTypes.RecommendRow recommendRow = (RowTypes.RecommendRow) item;
        // length is the smaller of item count and card count. With 3 items only the first two are
        // used; with 1 item, the second card is cleared.
        if (recommendRow.getData().size() > cards.size()) {
            length = cards.size();
        } else {
            length = recommendRow.getData().size();
        }

        for (int i = 0; i < length; i++) {
            // Data elements must be MainMovieResponse instances, or the cast fails.
            cards.get(i).setData((MainMovieResponse) recommendRow.getData().get(i));
            cards.get(i).setAutoSlide(true);
        }


        // Runs only when data is shorter than two; every cleared card still has auto slide turned
        // on.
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
