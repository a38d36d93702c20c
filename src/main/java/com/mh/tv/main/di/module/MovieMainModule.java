/*
 * Keeps the ChildTypeView passed to its constructor for getView. It also exposes a MovieMainModel
 * as ChildTypeContract.ChildTypeModel, so the presenter depends on the contract only.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.ChildTypeContract;
import com.mh.tv.main.mvp.model.MovieMainModel;

public class MovieMainModule {
    private ChildTypeContract.ChildTypeView view;

    /**
     * 构建MovieMainModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public MovieMainModule(ChildTypeContract.ChildTypeView view) {
        this.view = view;
    }

    ChildTypeContract.ChildTypeView getView() {
        return this.view;
    }

    /**
     * Returns its argument unchanged; only the declared type narrows to the contract.
     */
    ChildTypeContract.ChildTypeModel provideModel(MovieMainModel model) {
        return model;
    }

}
