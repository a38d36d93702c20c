/*
 * Presents a six-card vertical topic-rank row of TopicRankVerticalView cards, with slide flags set
 * only on the first and last. Each TitleRow item is a TopicSeeVideoRankResponse wrapped in a fresh
 * MainMovieResponse through setTopicRank and handed to a card along with the row's column id.
 * Cards past the data's end get null data but keep the column id and auto slide. The card list is
 * stored in the row view's tag so each bind updates that view's own cards.
 */
package com.mh.tv.main.mvp.ui.selector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.bean.response.TopicSeeVideoRankResponse;
import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.mh.tv.main.widget.view.TopicRankVerticalView;
import com.open.leanback23.widget.RowPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 *  纵向
 *
 */
public class TopicRankVerticalRowPresenter extends RowPresenter implements RowBindable {
    /**
     * Replaced on every view creation, so it refers only to the newest row's cards; binds read the
     * tag instead.
     */
    private List<TopicRankVerticalView> cards;
    private boolean bound;

    @Override
    protected ViewHolder createRowViewHolder(ViewGroup parent) {
        cards = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.topic_rank_vertical_presenter, null);
        TopicRankVerticalView cardView1 = view.findViewById(R.id.view1);
        // The first card gets (true, false); the sixth, set below, gets (false, true).
        cardView1.setSlideEnabled(true, false);

        cards.add(cardView1);
        cards.add(view.findViewById(R.id.view2));
        cards.add(view.findViewById(R.id.view3));
        cards.add(view.findViewById(R.id.view4));
        cards.add(view.findViewById(R.id.view5));

        TopicRankVerticalView cardView6 = view.findViewById(R.id.view6);
        cardView6.setSlideEnabled(false, true);

        cards.add(cardView6);


        // Tag key R.id.view1 matches the lookup in onBindRowViewHolder.
        view.setTag(R.id.view1, cards);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindRowViewHolder(ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);
        // A single flag for the presenter, set by any row's bind.
        bound = true;
        @SuppressWarnings("unchecked")
        List<TopicRankVerticalView> cards = (List<TopicRankVerticalView>) vh.view.getTag(R.id.view1);
        int length;
        RowTypes.TitleRow titleRow = (RowTypes.TitleRow) item;
        List<Object> data = titleRow.getData();

        // length is the smaller of item count and six. With 4 items, cards 5 and 6 are cleared;
        // with 9 items, only the first 6 are shown.
        if (data.size() > cards.size()) {
            length = cards.size();
        } else {
            length = data.size();
        }

        for (int i = 0; i < length; i++) {
            MainMovieResponse mainMovieResponse = new MainMovieResponse();
            // Every item must be a TopicSeeVideoRankResponse, or the cast fails.
            TopicSeeVideoRankResponse topicSeeVideoRankResponse = (TopicSeeVideoRankResponse) data.get(i);
            mainMovieResponse.setTopicRank(topicSeeVideoRankResponse);

            cards.get(i).setData(mainMovieResponse);
            // Each card is told the row's column id, whether it shows data or not.
            cards.get(i).setVideoType(titleRow.getColumnId());
            cards.get(i).setAutoSlide(true);
        }


        // Runs only when data is shorter than six; each remaining card is reset to null with the
        // same column id and auto slide.
        if (length < cards.size()) {
            while (length < cards.size()) {
                cards.get(length).setData(null);
                cards.get(length).setVideoType(titleRow.getColumnId());
                cards.get(length).setAutoSlide(true);
                length++;
            }
        }
    }


    @Override
    protected void onUnbindRowViewHolder(ViewHolder vh) {
        super.onUnbindRowViewHolder(vh);
        // Cleared by any row's unbind, even while other rows of this presenter stay bound.
        bound = false;
    }

    @Override
    public boolean isBound() {
        return bound;
    }
}
