/*
 * Keeps the SearchView passed to its constructor for getView. It also exposes a
 * SearchActivityModel as SearchContract.SearchModel, so the presenter depends on the contract
 * types only.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.SearchContract;
import com.mh.tv.main.mvp.model.SearchActivityModel;

public class SearchActivityModule {
    private SearchContract.SearchView view;

    /**
     * 构建SearchActivityModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public SearchActivityModule(SearchContract.SearchView view) {
        this.view = view;
    }

    SearchContract.SearchView getView() {
        return this.view;
    }

    /**
     * Returns the model unchanged; only the declared type narrows to SearchModel.
     */
    SearchContract.SearchModel provideModel(SearchActivityModel model) {
        return model;
    }

}
