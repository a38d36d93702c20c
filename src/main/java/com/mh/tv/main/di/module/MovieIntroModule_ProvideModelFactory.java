/*
 * A Dagger factory for NoopContract.NoopModel. On each get it takes a MovieIntroModel from
 * modelProvider and passes it through MovieIntroModule.provideModel. Nothing is cached, so each
 * get asks modelProvider again.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.NoopContract;
import com.mh.tv.main.mvp.model.MovieIntroModel;

import javax.inject.Provider;

public final class MovieIntroModule_ProvideModelFactory implements dagger.internal.Factory<NoopContract.NoopModel> {
    private final MovieIntroModule module;

    private final Provider<MovieIntroModel> modelProvider;

    public MovieIntroModule_ProvideModelFactory(
            MovieIntroModule module, Provider<MovieIntroModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public NoopContract.NoopModel get() {
        // A null model passes through provideModel unchanged and triggers the checkNotNull
        // exception here.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor; the module and provider are not checked until get.
     */
    public static MovieIntroModule_ProvideModelFactory create(
            MovieIntroModule module, Provider<MovieIntroModel> modelProvider) {
        return new MovieIntroModule_ProvideModelFactory(module, modelProvider);
    }
}
