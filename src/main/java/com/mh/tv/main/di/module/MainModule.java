/*
 * Holds the ChannelAccountView passed to its constructor and returns it from getView; asModel
 * exposes a MainModel as a ChannelAccountModel.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.ChannelAccountContract.ChannelAccountModel;
import com.mh.tv.main.mvp.contract.ChannelAccountContract.ChannelAccountView;
import com.mh.tv.main.mvp.model.MainModel;

public class MainModule {
    private ChannelAccountView view;
    public MainModule(ChannelAccountView view){
        this.view=view;

    }
    ChannelAccountView getView() {
        return view;
    }

    /**
     * The argument is returned as is, so null in gives null out.
     */
    ChannelAccountModel asModel(MainModel model) {
        return model;
    }
}
