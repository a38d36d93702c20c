/*
 * Keeps the MainMovieView passed to its constructor for getView. It also presents a
 * MoreMoviesModel as MainMovieContract.MainMovieModel, so the presenter sees only contract types.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.MainMovieContract;
import com.mh.tv.main.mvp.model.MoreMoviesModel;

public class MoreMoviesModule {
    private MainMovieContract.MainMovieView view;

    /**
     * 构建MoreMoviesModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public MoreMoviesModule(MainMovieContract.MainMovieView view) {
        this.view = view;
    }

    MainMovieContract.MainMovieView getView() {
        return this.view;
    }

    /**
     * Returns the given model unchanged, typed as the contract interface.
     */
    MainMovieContract.MainMovieModel provideModel(MoreMoviesModel model) {
        return model;
    }

}
