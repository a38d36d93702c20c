package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.FiltrateNewContract.FiltrateNewModel2;
import com.mh.tv.main.mvp.contract.FiltrateNewContract.FiltrateNewView;
import com.mh.tv.main.mvp.model.FiltrateNewModel;

/**
 * Holds the FiltrateNewView for the factories in this package.
 */
public class FiltrateNewModule {
    private FiltrateNewView view;
    public FiltrateNewModule(FiltrateNewView view){
        this.view=view;

    }
    FiltrateNewView getView() {
        return view;
    }

    /**
     * Returns the same FiltrateNewModel, typed as FiltrateNewModel2.
     */
    FiltrateNewModel2 asModel(FiltrateNewModel model) {
        return model;
    }
}
