/*
 * Supplies the ChannelAccountModel for injection by taking a MainModel from its provider and
 * passing it through MainModule.asModel.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.model.MainModel;

import javax.inject.Provider;

public final class MainModelFactory implements dagger.internal.Factory {
    private final MainModule module;

    private final Provider<MainModel> modelProvider;

    public MainModelFactory(MainModule module, Provider<MainModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override 
    public Object get() {
        return provideModel();
    }

    public static MainModelFactory create(MainModule module, Provider<MainModel> modelProvider) {
        return new MainModelFactory(module, modelProvider);
    }

    public com.mh.tv.main.mvp.contract.ChannelAccountContract.ChannelAccountModel provideModel() {
        // Each call asks the provider for a MainModel again. A null result from asModel throws
        // NullPointerException with this message instead of being injected.
        return dagger.internal.Preconditions.checkNotNull(module.asModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
