/*
 * Keeps the CollectionMovieView passed to its constructor and returns it from getView. It also
 * exposes a MineModel as the CollectionMovieContract model type for the presenter.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.CollectionMovieContract;
import com.mh.tv.main.mvp.model.MineModel;

public class MineModule {

    private CollectionMovieContract.CollectionMovieView view;

    /**
     * 构建MineModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public MineModule(CollectionMovieContract.CollectionMovieView view) {
        this.view = view;
    }

    CollectionMovieContract.CollectionMovieView getView() {
        return view;
    }

    /**
     * Returns the same MineModel, seen through the CollectionMovieModel interface.
     */
    CollectionMovieContract.CollectionMovieModel provideModel(MineModel model) {
        return model;
    }


}
