package com.mh.tv.main.mvp.ui.selector.topic;

import com.mh.tv.main.utility.HomeRowBuilder;
import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.PresenterSelector;
import com.open.leanback23.widget.Row;

/**
 * Rows of the ranking and topic tabs: each row gets the presenter HomeRowBuilder maps its type
 * to, so items must be Row instances.
 */
public class TopicSelector extends PresenterSelector {

    @Override
    public Presenter getPresenter(Object item) {
        return HomeRowBuilder.presenterFor((Row) item);
    }
}
