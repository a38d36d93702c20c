/*
 * Keeps the MediaView passed to its constructor for getView. It also exposes a PlayDetailModel as
 * MediaContract.MediaModel for the presenter.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.MediaContract;
import com.mh.tv.main.mvp.model.PlayDetailModel;

public class PlayDetailModule {
    private MediaContract.MediaView view;

    /**
     * 构建PlayDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public PlayDetailModule(MediaContract.MediaView view) {
        this.view = view;
    }

    MediaContract.MediaView getView() {
        return this.view;
    }

    /**
     * Returns its argument unchanged; only the static type changes to the contract.
     */
    MediaContract.MediaModel provideModel(PlayDetailModel model) {
        return model;
    }

}
