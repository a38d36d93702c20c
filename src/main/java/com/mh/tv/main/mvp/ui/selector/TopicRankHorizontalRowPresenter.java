/*
 * Presents a four-card topic-rank row: a TopicRankHorizontalView first, then the cards with ids
 * view2 and view3, and a TopicRankVerticalView last. Each InfoRow item is a
 * TopicSeeVideoRankResponse that is wrapped in a new MainMovieResponse through setTopicRank before
 * being handed to a card. Every card, whether filled or cleared, also gets the row's column id
 * through setVideoType. As in the other rows, the card list lives in the row view's tag, and the
 * bound flag tracks the latest bind or unbind.
 */
package com.mh.tv.main.mvp.ui.selector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.bean.response.TopicSeeVideoRankResponse;
import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.mh.tv.main.widget.view.BaseModelCardView1;
import com.mh.tv.main.widget.view.TopicRankHorizontalView;
import com.mh.tv.main.widget.view.TopicRankVerticalView;
import com.open.leanback23.widget.RowPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 *  横向
 *
 */
public class TopicRankHorizontalRowPresenter extends RowPresenter implements RowBindable {
    /**
     * Typed as BaseModelCardView1 so horizontal and vertical card kinds can sit in one list.
     */
    private List<BaseModelCardView1> cards;
    private boolean bound;

    @Override
    protected ViewHolder createRowViewHolder(ViewGroup parent) {
        cards = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.topic_rank_presenter, null);
        TopicRankHorizontalView cardView1 = view.findViewById(R.id.view1);
        // The first card gets (true, false) and the last card gets (false, true) as slide flags;
        // the middle cards keep their defaults.
        cardView1.setSlideEnabled(true, false);

        cards.add(cardView1);
        cards.add(view.findViewById(R.id.view2));
        cards.add(view.findViewById(R.id.view3));

        TopicRankVerticalView cardView4 = view.findViewById(R.id.view4);
        cardView4.setSlideEnabled(false, true);

        cards.add(cardView4);


        // Each row view carries its own four cards, so binding never relies on the field, which
        // always points at the newest view's cards.
        view.setTag(R.id.view1, cards);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindRowViewHolder(ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);
        bound = true;
        @SuppressWarnings("unchecked")
        List<BaseModelCardView1> cards = (List<BaseModelCardView1>) vh.view.getTag(R.id.view1);
        int length;
        RowTypes.InfoRow infoRow = (RowTypes.InfoRow) item;
        List<Object> data = infoRow.getData();

        // length is the smaller of item count and four. With 10 items, 4 cards are filled; with 3
        // items, the fourth card is cleared.
        if (data.size() > cards.size()) {
            length = cards.size();
        } else {
            length = data.size();
        }

        for (int i = 0; i < length; i++) {
            // A new wrapper is built for each card on every bind; only its topic-rank part is set.
            MainMovieResponse mainMovieResponse = new MainMovieResponse();
            // Items must be TopicSeeVideoRankResponse instances, or the cast throws.
            TopicSeeVideoRankResponse topicSeeVideoRankResponse = (TopicSeeVideoRankResponse) data.get(i);
            mainMovieResponse.setTopicRank(topicSeeVideoRankResponse);

            cards.get(i).setData(mainMovieResponse);
            // The column id comes from the row, so all four cards share the same video type.
            cards.get(i).setVideoType(infoRow.getColumnId());
            cards.get(i).setAutoSlide(true);
        }


        // Cleared cards still receive the column id and auto slide, so their state matches the
        // filled cards.
        if (length < cards.size()) {
            while (length < cards.size()) {
                cards.get(length).setData(null);
                cards.get(length).setVideoType(infoRow.getColumnId());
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
