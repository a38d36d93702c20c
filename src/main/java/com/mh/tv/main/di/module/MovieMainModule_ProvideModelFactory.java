/*
 * A Dagger factory for ChildTypeContract.ChildTypeModel. On each get it draws a MovieMainModel
 * from modelProvider and routes it through MovieMainModule.provideModel. No instance is kept, so
 * every get asks the provider again.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.ChildTypeContract;
import com.mh.tv.main.mvp.model.MovieMainModel;

import javax.inject.Provider;

public final class MovieMainModule_ProvideModelFactory implements dagger.internal.Factory<ChildTypeContract.ChildTypeModel> {
    private final MovieMainModule module;

    private final Provider<MovieMainModel> modelProvider;

    public MovieMainModule_ProvideModelFactory(
            MovieMainModule module, Provider<MovieMainModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public ChildTypeContract.ChildTypeModel get() {
        // provideModel returns what it receives, so a null from modelProvider throws here.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor; inputs are kept unchecked until get.
     */
    public static MovieMainModule_ProvideModelFactory create(
            MovieMainModule module, Provider<MovieMainModel> modelProvider) {
        return new MovieMainModule_ProvideModelFactory(module, modelProvider);
    }
}
