/*
 * Holds the PlaceholderView passed in at construction for UpgradeViewFactory, and retypes an
 * UpgradeModel as a PlaceholderModel for UpgradeModelFactory.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.PlaceholderContract.PlaceholderModel;
import com.mh.tv.main.mvp.contract.PlaceholderContract.PlaceholderView;
import com.mh.tv.main.mvp.model.UpgradeModel;

public class UpgradeModule {
    private PlaceholderView view;
    public UpgradeModule(PlaceholderView view){
        this.view=view;

    }
    PlaceholderView getView() {
        return view;
    }

    /**
     * Hands back the same instance, with no copy.
     */
    PlaceholderModel asModel(UpgradeModel model) {
        return model;
    }
}
