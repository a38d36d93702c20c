/*
 * Exposes the SearchView stored in a SearchActivityModule as a Dagger factory. Every get returns
 * the same stored view.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.SearchContract;

public final class SearchActivityModule_ProvideViewFactory implements dagger.internal.Factory<SearchContract.SearchView> {
    private final SearchActivityModule module;

    public SearchActivityModule_ProvideViewFactory(SearchActivityModule module) {
        this.module = module;
    }

    @Override
    public SearchContract.SearchView get() {
        // A module built with a null view fails here, at injection, with the message shown, rather
        // than later in the presenter.
        return dagger.internal.Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SearchActivityModule_ProvideViewFactory create(SearchActivityModule module) {
        return new SearchActivityModule_ProvideViewFactory(module);
    }
}
