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

import java.util.List;

/**
 * A row of up to three topic cards filled from an EmptyRow of HotTopicResponse items. TopicCardView
 * reads its topic from a movie, so each topic is handed over inside a MainMovieResponse.
 */
public class GenericRowPresenter extends RowPresenter implements RowBindable {
    private static final int[] CARD_IDS = {R.id.view1, R.id.view2, R.id.view3};
    private boolean bound;

    @Override
    protected ViewHolder createRowViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_3view_presenter, null);
        // As in the other rows, the outer cards pass left and right on to the neighbouring tab.
        ((TopicCardView) view.findViewById(R.id.view1)).setSlideEnabled(true, false);
        ((TopicCardView) view.findViewById(R.id.view3)).setSlideEnabled(false, true);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindRowViewHolder(ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);
        bound = true;
        List<Object> topics = ((RowTypes.EmptyRow) item).getData();
        // A short last row hides its unused cards, so focus cannot land on an empty one.
        for (int i = 0; i < CARD_IDS.length; i++) {
            TopicCardView card = vh.view.findViewById(CARD_IDS[i]);
            MainMovieResponse movie = null;
            if (i < topics.size()) {
                movie = new MainMovieResponse();
                movie.setHotTopic((HotTopicResponse) topics.get(i));
            }
            card.setData(movie);
            card.setAutoSlide(true);
            card.setVisibility(movie == null ? View.INVISIBLE : View.VISIBLE);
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
