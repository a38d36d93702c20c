/*
 * Stores the HandPickView given at construction and hands it, plus the model as its contract type,
 * to the HandPick factories.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.HandPickContract.HandPickModel2;
import com.mh.tv.main.mvp.contract.HandPickContract.HandPickView;
import com.mh.tv.main.mvp.model.HandPickModel;

public class HandPickModule {
    private HandPickView view;
    public HandPickModule(HandPickView view){
        this.view=view;

    }
    HandPickView getView() {
        return view;
    }

    /**
     * Returns the argument itself, typed as HandPickModel2.
     */
    HandPickModel2 asModel(HandPickModel model) {
        return model;
    }
}
