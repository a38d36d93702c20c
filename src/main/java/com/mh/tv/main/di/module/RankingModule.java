/*
 * Keeps the RankingContract.RankingRepository passed to its constructor and returns it from
 * getView. It also exposes a RankingModel as RankingContract.RankingAdapter for the presenter.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.model.RankingModel;
import com.mh.tv.main.mvp.ui.topic.RankingContract;

public class RankingModule {
    private RankingContract.RankingRepository view;

    /**
     * 构建RankingModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public RankingModule(RankingContract.RankingRepository view) {
        this.view = view;
    }

    RankingContract.RankingRepository getView() {
        return this.view;
    }

    /**
     * Returns the RankingModel unchanged, typed as RankingContract.RankingAdapter.
     */
    RankingContract.RankingAdapter provideModel(RankingModel model) {
        return model;
    }

}
