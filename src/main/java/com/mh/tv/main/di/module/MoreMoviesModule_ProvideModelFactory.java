/*
 * A Dagger factory for MainMovieContract.MainMovieModel. On each get it pulls a MoreMoviesModel
 * from modelProvider and passes it through MoreMoviesModule.provideModel. The factory keeps no
 * instance, so each get asks the provider again.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.MainMovieContract;
import com.mh.tv.main.mvp.model.MoreMoviesModel;

import javax.inject.Provider;

public final class MoreMoviesModule_ProvideModelFactory implements dagger.internal.Factory<MainMovieContract.MainMovieModel> {
    private final MoreMoviesModule module;

    private final Provider<MoreMoviesModel> modelProvider;

    public MoreMoviesModule_ProvideModelFactory(
            MoreMoviesModule module, Provider<MoreMoviesModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public MainMovieContract.MainMovieModel get() {
        // Because provideModel returns its input, a null from modelProvider is caught by
        // checkNotNull and thrown here.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor; neither argument is checked until get.
     */
    public static MoreMoviesModule_ProvideModelFactory create(
            MoreMoviesModule module, Provider<MoreMoviesModel> modelProvider) {
        return new MoreMoviesModule_ProvideModelFactory(module, modelProvider);
    }
}
