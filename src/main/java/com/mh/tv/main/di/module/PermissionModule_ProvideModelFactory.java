/*
 * A Dagger factory for ExtraModelContract.ExtraModel. On each get it takes a PermissionModel from
 * modelProvider and passes it through PermissionModule.provideModel. The factory caches nothing,
 * so each get asks modelProvider again.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.ExtraModelContract;
import com.mh.tv.main.mvp.model.PermissionModel;

import javax.inject.Provider;

public final class PermissionModule_ProvideModelFactory implements dagger.internal.Factory<ExtraModelContract.ExtraModel> {
    private final PermissionModule module;

    private final Provider<PermissionModel> modelProvider;

    public PermissionModule_ProvideModelFactory(
            PermissionModule module, Provider<PermissionModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public ExtraModelContract.ExtraModel get() {
        // Since provideModel hands back its input, a null from modelProvider surfaces here as a
        // checkNotNull exception.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor; neither argument is validated until get.
     */
    public static PermissionModule_ProvideModelFactory create(
            PermissionModule module, Provider<PermissionModel> modelProvider) {
        return new PermissionModule_ProvideModelFactory(module, modelProvider);
    }
}
