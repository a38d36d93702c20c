/*
 * Keeps the HotTopicView passed to its constructor for SpecialTopicViewFactory, and retypes a
 * SpecialTopicModel as a HotTopicModel for SpecialTopicModelFactory.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.model.SpecialTopicModel;
import com.mh.tv.main.mvp.ui.activity.hottopic.HotTopicContract.HotTopicModel;
import com.mh.tv.main.mvp.ui.activity.hottopic.HotTopicContract.HotTopicView;

public class SpecialTopicModule {
    private HotTopicView view;
    public SpecialTopicModule(HotTopicView view){
        this.view=view;

    }
    HotTopicView getView() {
        return view;
    }

    /**
     * Returns its argument unchanged.
     */
    HotTopicModel asModel(SpecialTopicModel model) {
        return model;
    }
}
