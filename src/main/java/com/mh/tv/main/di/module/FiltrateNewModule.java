package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.FiltrateContract.FiltrateModel2;
import com.mh.tv.main.mvp.contract.FiltrateContract.FiltrateView;
import com.mh.tv.main.mvp.model.FiltrateNewModel;

/**
 * Holds the FiltrateView for the factories in this package.
 */
public class FiltrateNewModule {
    private FiltrateView view;
    public FiltrateNewModule(FiltrateView view){
        this.view=view;

    }
    FiltrateView getView() {
        return view;
    }

    /**
     * Returns the same FiltrateNewModel, typed as FiltrateModel2.
     */
    FiltrateModel2 asModel(FiltrateNewModel model) {
        return model;
    }
}
