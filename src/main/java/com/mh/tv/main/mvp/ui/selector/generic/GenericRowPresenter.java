package com.mh.tv.main.mvp.ui.selector.generic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.response.HotTopicResponse;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.selector.RowBindable;
import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.mh.tv.main.widget.view.TopicCardView;
import com.open.leanback23.widget.RowPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of up to three topic cards filled from an EmptyRow of HotTopicResponse items. TopicCardView
 * reads its topic from a movie, so each topic is handed over inside a MainMovieResponse.
 */
public class GenericRowPresenter extends RowPresenter implements RowBindable {
    /**
     * Cards of the most recently created row view; each createRowViewHolder call replaces them.
     */
    private List<TopicCardView> cards;
    private boolean bound;

    @Override
    protected ViewHolder createRowViewHolder(ViewGroup parent) {
        cards = new ArrayList<>();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_3view_presenter, null);
        TopicCardView card1 = view.findViewById(R.id.view1);
        TopicCardView card3 = view.findViewById(R.id.view3);
        // As in the other rows, the outer cards pass left and right on to the neighbouring tab.
        card1.setSlideEnabled(true, false);
        card3.setSlideEnabled(false, true);
        cards.add(card1);
        cards.add(view.findViewById(R.id.view2));
        cards.add(card3);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindRowViewHolder(ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);
        bound = true;
        List<Object> topics = ((RowTypes.EmptyRow) item).getData();
        // A short last row hides its unused cards, so focus cannot land on an empty one.
        for (int i = 0; i < cards.size(); i++) {
            MainMovieResponse movie = null;
            if (i < topics.size()) {
                movie = new MainMovieResponse();
                movie.setHotTopic((HotTopicResponse) topics.get(i));
            }
            cards.get(i).setData(movie);
            cards.get(i).setAutoSlide(true);
            cards.get(i).setVisibility(movie == null ? View.INVISIBLE : View.VISIBLE);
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
