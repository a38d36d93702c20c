package com.mh.tv.main.mvp.ui.selector.presenter;

import android.content.Context;

import com.jess.arms.c.d;
import com.open.leanback23.widget.ListRowPresenter;
import com.open.leanback23.widget.RowPresenter;

/**
 * Row of the videos related to a topic, one card per entry of its ListRow. The relation entries
 * carry no video id, so the cards are shown but open nothing.
 */
public class TopicPresenter extends ListRowPresenter {

    private Context context;

    public TopicPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder vh) {
        super.initializeRowViewHolder(vh);
        ((ListRowPresenter.ViewHolder) vh).getGridView().setHorizontalMargin((int) d.a(context, 18.0F));
    }
}
