/*
 * Base leanback presenter for rows of one card view type T. Subclasses supply createCardView and
 * onBindCardView and may override onUnbindCardView. The three framework callbacks are final: they
 * wrap or unwrap the holder's view and cast it back to T. That cast holds only because
 * onCreateViewHolder always wraps the result of createCardView.
 */
package com.mh.tv.main.mvp.ui.selector;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;
import android.view.ViewGroup;

import com.open.leanback23.widget.Presenter;

public abstract class CardPresenter<T extends BaseCardView> extends Presenter {

    private final Context context;

    public CardPresenter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        T cardView = createCardView();
        return new ViewHolder(cardView);
    }

    /**
     * Called once per view holder; the returned view is reused across later binds.
     */
    protected abstract T createCardView();

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        @SuppressWarnings("unchecked")
        T cardView = (T) viewHolder.view;
        onBindCardView(item, cardView);
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
        @SuppressWarnings("unchecked")
        T cardView = (T) viewHolder.view;
        onUnbindCardView(cardView);
    }

    public abstract void onBindCardView(Object item, T cardView);

    /**
     * Does nothing by default, so subclasses need not release anything on unbind.
     */
    public void onUnbindCardView(T cardView) {
    }
}
