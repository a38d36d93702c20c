/*
 * A Dagger factory for RankingContract.RankingAdapter. On each get it draws a RankingModel from
 * modelProvider and routes it through RankingModule.provideModel. The factory keeps no instance,
 * so repeated gets ask the provider again.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.model.RankingModel;
import com.mh.tv.main.mvp.ui.topic.RankingContract;

import javax.inject.Provider;

public final class RankingModule_ProvideModelFactory implements dagger.internal.Factory<RankingContract.RankingAdapter> {
    private final RankingModule module;

    private final Provider<RankingModel> modelProvider;

    public RankingModule_ProvideModelFactory(
            RankingModule module, Provider<RankingModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public RankingContract.RankingAdapter get() {
        // A null model passes through provideModel unchanged and throws here.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor; arguments are not validated until get.
     */
    public static RankingModule_ProvideModelFactory create(
            RankingModule module, Provider<RankingModel> modelProvider) {
        return new RankingModule_ProvideModelFactory(module, modelProvider);
    }
}
