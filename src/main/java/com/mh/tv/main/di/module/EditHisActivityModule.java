/*
 * Keeps the CollectionContract.CollectionView passed to its constructor and returns it from
 * getView. It also exposes an EditHisActivityModel as the CollectionModel contract, so the
 * presenter depends only on the interfaces.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.CollectionContract;
import com.mh.tv.main.mvp.model.EditHisActivityModel;

public class EditHisActivityModule {
    private CollectionContract.CollectionView view;

    /**
     * 构建EditHisActivityModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public EditHisActivityModule(CollectionContract.CollectionView view) {
        this.view = view;
    }

    CollectionContract.CollectionView getView() {
        return this.view;
    }

    /**
     * Returns its argument unchanged; only the static type narrows to the contract.
     */
    CollectionContract.CollectionModel provideModel(EditHisActivityModel model) {
        return model;
    }
}
