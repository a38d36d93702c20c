/*
 * Chooses presenters for the mine page: RowTypes.RelatedRow items get a MineSettingRowPresenter,
 * and every other item is cast to Row and resolved by HomeRowBuilder.presenterFor.
 */
package com.mh.tv.main.mvp.ui.selector.mine;

import com.mh.tv.main.mvp.ui.selector.MineSettingRowPresenter;
import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.mh.tv.main.utility.HomeRowBuilder;
import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.PresenterSelector;
import com.open.leanback23.widget.Row;

public class MineSelector extends PresenterSelector {
    private MineSettingRowPresenter cardPresenter;
    private HomeRowBuilder rowHelper;

    public MineSelector() {
        cardPresenter = new MineSettingRowPresenter();
        rowHelper = new HomeRowBuilder();
    }

    @Override
    public Presenter getPresenter(Object item) {

        if (item instanceof RowTypes.RelatedRow) {
            return cardPresenter;
        }else{
            // An item that is not a Row throws ClassCastException here.
            return rowHelper.presenterFor((Row) item);
        }
    }

    @Override
    public Presenter[] getPresenters() {
        // Lists only the settings presenter, not the ones HomeRowBuilder returns.
        return new Presenter[]{cardPresenter};
    }
}
