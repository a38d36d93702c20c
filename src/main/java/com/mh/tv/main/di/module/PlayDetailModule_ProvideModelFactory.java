/*
 * A Dagger factory for MediaContract.MediaModel. On each get it takes a PlayDetailModel from
 * modelProvider and passes it through PlayDetailModule.provideModel. Nothing is cached, so each
 * get asks modelProvider again.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.MediaContract;
import com.mh.tv.main.mvp.model.PlayDetailModel;

import javax.inject.Provider;

public final class PlayDetailModule_ProvideModelFactory implements dagger.internal.Factory<MediaContract.MediaModel> {
    private final PlayDetailModule module;

    private final Provider<PlayDetailModel> modelProvider;

    public PlayDetailModule_ProvideModelFactory(
            PlayDetailModule module, Provider<PlayDetailModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public MediaContract.MediaModel get() {
        // provideModel returns its input, so a null PlayDetailModel from the provider throws here.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor; inputs are not checked until get.
     */
    public static PlayDetailModule_ProvideModelFactory create(
            PlayDetailModule module, Provider<PlayDetailModel> modelProvider) {
        return new PlayDetailModule_ProvideModelFactory(module, modelProvider);
    }
}
