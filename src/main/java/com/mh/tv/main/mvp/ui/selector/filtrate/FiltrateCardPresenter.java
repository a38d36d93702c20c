/*
 * Builds FiltrateButtonView cards and binds each MovieChildResponse item to one. It first stamps
 * the item with this presenter's first flag, which FiltrateRowPresenter later reads on an up
 * press, and then shows the item's classify name and its selected and row-selected states.
 */
package com.mh.tv.main.mvp.ui.selector.filtrate;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;
import android.view.ContextThemeWrapper;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.response.MovieChildResponse;
import com.mh.tv.main.mvp.ui.selector.CardPresenter;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.widget.view.FiltrateButtonView;

public class FiltrateCardPresenter extends CardPresenter {

    private Context context;

    public FiltrateCardPresenter(Context context, boolean first) {
        // Uses DefaultCardTheme as the card theme.
        this(context, R.style.DefaultCardTheme, first);
        this.context = context;
        this.first = first;
    }

    public FiltrateCardPresenter(Context context, int cardThemeResId, boolean first) {
        // The theme wraps only the context handed to the superclass; createCardView2 builds cards
        // with the plain context field.
        super(new ContextThemeWrapper(context, cardThemeResId));
        this.context = context;
        this.first = first;
    }

    @Override
    protected BaseCardView createCardView() {
        return createCardView2();
    }

    protected FiltrateButtonView createCardView2() {
        return new FiltrateButtonView(context);
    }

    private boolean first;

    /**
     * item must be a MovieChildResponse. setFirst changes the item itself, so the flag stays on it
     * after binding.
     */
    public void bindData(Object item, FiltrateButtonView view) {
        MovieChildResponse child = (MovieChildResponse) item;
        child.setFirst(first);

        view.setData(child);
        view.setBtnTitle(StringUtils.safeText(child.getClassifyName()));
        view.applyState(child.isSelected(), child.isSelectRow());
    }

    @Override
    public void onBindCardView(Object item, BaseCardView cardView) {
        bindData(item, (FiltrateButtonView) cardView);
    }
}
