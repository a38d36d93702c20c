/*
 * Keeps the NoopView passed to its constructor for getView. It also exposes a MovieIntroModel as
 * NoopContract.NoopModel for the presenter.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.NoopContract;
import com.mh.tv.main.mvp.model.MovieIntroModel;

public class MovieIntroModule {
    private NoopContract.NoopView view;

    /**
     * 构建MovieIntroModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public MovieIntroModule(NoopContract.NoopView view) {
        this.view = view;
    }

    NoopContract.NoopView getView() {
        return this.view;
    }

    /**
     * Returns the model unchanged, viewed through the NoopModel interface.
     */
    NoopContract.NoopModel provideModel(MovieIntroModel model) {
        return model;
    }

}
