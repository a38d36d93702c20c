/*
 * Keeps the FallbackView passed to its constructor for Upgrade2ViewFactory, and exposes an
 * Upgrade2Model as a FallbackModel.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.FallbackContract.FallbackModel;
import com.mh.tv.main.mvp.contract.FallbackContract.FallbackView;
import com.mh.tv.main.mvp.model.Upgrade2Model;

public class Upgrade2Module {
    private FallbackView view;
    public Upgrade2Module(FallbackView view){
        this.view=view;

    }
    FallbackView getView() {
        return view;
    }

    /**
     * Returns the argument itself, null included.
     */
    FallbackModel asModel(Upgrade2Model model) {
        return model;
    }
}
