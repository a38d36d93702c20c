/*
 * A Dagger factory for SearchContract.SearchModel. On each get it takes a SearchActivityModel from
 * modelProvider and passes it through SearchActivityModule.provideModel. No instance is cached, so
 * every get asks modelProvider again.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.SearchContract;
import com.mh.tv.main.mvp.model.SearchActivityModel;

import javax.inject.Provider;

public final class SearchActivityModule_ProvideModelFactory implements dagger.internal.Factory<SearchContract.SearchModel> {
    private final SearchActivityModule module;

    private final Provider<SearchActivityModel> modelProvider;

    public SearchActivityModule_ProvideModelFactory(
            SearchActivityModule module, Provider<SearchActivityModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public SearchContract.SearchModel get() {
        // Because provideModel returns what it receives, a null from modelProvider ends here as a
        // checkNotNull exception.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor; module and provider are stored as given and checked only at get.
     */
    public static SearchActivityModule_ProvideModelFactory create(
            SearchActivityModule module, Provider<SearchActivityModel> modelProvider) {
        return new SearchActivityModule_ProvideModelFactory(module, modelProvider);
    }
}
