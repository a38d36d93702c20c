/*
 * A Dagger factory for CollectionMovieContract.CollectionMovieModel. On each get it draws a
 * MineModel from modelProvider and routes it through MineModule.provideModel. No result is cached,
 * so repeated gets ask modelProvider again.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.CollectionMovieContract;
import com.mh.tv.main.mvp.model.MineModel;

import javax.inject.Provider;

public final class MineModule_ProvideModelFactory implements dagger.internal.Factory<CollectionMovieContract.CollectionMovieModel> {
    private final MineModule module;

    private final Provider<MineModel> modelProvider;

    public MineModule_ProvideModelFactory(
            MineModule module, Provider<MineModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public CollectionMovieContract.CollectionMovieModel get() {
        // A null model passes straight through provideModel and is rejected here with an
        // exception.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor; inputs are kept as given and not checked until get.
     */
    public static MineModule_ProvideModelFactory create(
            MineModule module, Provider<MineModel> modelProvider) {
        return new MineModule_ProvideModelFactory(module, modelProvider);
    }
}
