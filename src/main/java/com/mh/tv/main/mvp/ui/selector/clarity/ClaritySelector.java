/*
 * Presenter selector for the clarity list that wraps one ClarityRowPresenter, set to a single row,
 * and forwards listener and selected-index calls to it. Only RowTypes.CarouselRow items get that
 * presenter; every other item gets null.
 */
package com.mh.tv.main.mvp.ui.selector.clarity;

import android.content.Context;

import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.PresenterSelector;

public class ClaritySelector extends PresenterSelector {

    private ClarityRowPresenter rowPresenter;

    public ClaritySelector(Context context) {
        rowPresenter = new ClarityRowPresenter(context);
        rowPresenter.setNumRows(1);
    }

    @Override
    public Presenter getPresenter(Object item) {
        if (item instanceof RowTypes.CarouselRow) {
            return rowPresenter;
        }
        // A null return means no presenter for that item, so adapters using this selector should
        // hold only CarouselRow items.
        return null;
    }

    @Override
    public Presenter[] getPresenters() {
        return new Presenter[]{rowPresenter};
    }

    public void setOnClarityListener(ClarityListener clarityListener) {
        rowPresenter.setOnClarityListener(clarityListener);
    }

    public void setSelectedIndex(int selectedIndex) {
        rowPresenter.setSelectedIndex(selectedIndex);
    }

    public int getSelectedIndex() {
        return rowPresenter.getSelectedIndex();
    }

}
