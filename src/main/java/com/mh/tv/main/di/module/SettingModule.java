/*
 * Keeps the ChannelView passed to its constructor for getView. It also exposes a SettingModel as
 * ChannelContract.ChannelModel for the presenter.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.ChannelContract;
import com.mh.tv.main.mvp.model.SettingModel;

public class SettingModule {
    private ChannelContract.ChannelView view;

    /**
     * 构建SettingModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public SettingModule(ChannelContract.ChannelView view) {
        this.view = view;
    }

    ChannelContract.ChannelView getView() {
        return this.view;
    }

    /**
     * Returns the SettingModel unchanged, seen through the ChannelModel interface.
     */
    ChannelContract.ChannelModel provideModel(SettingModel model) {
        return model;
    }

}
