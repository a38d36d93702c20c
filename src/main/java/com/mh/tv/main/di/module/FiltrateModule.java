package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.FiltrateContract.FiltrateModel2;
import com.mh.tv.main.mvp.contract.FiltrateContract.FiltrateView;
import com.mh.tv.main.mvp.model.FiltrateModel;

/**
 * Holds the FiltrateView; a null is accepted here and rejected later by FiltrateViewFactory.
 */
public class FiltrateModule {
    private FiltrateView view;
    public FiltrateModule(FiltrateView view){
        this.view=view;

    }
    FiltrateView getView() {
        return view;
    }

    FiltrateModel2 asModel(FiltrateModel model) {
        return model;
    }
}
