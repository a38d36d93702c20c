/*
 * A Dagger factory for CollectionContract.CollectionModel. On each get it takes an
 * EditHisActivityModel from modelProvider and passes it through
 * EditHisActivityModule.provideModel. Nothing is cached here, so every get asks modelProvider
 * again.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.CollectionContract;
import com.mh.tv.main.mvp.model.EditHisActivityModel;

import javax.inject.Provider;

public final class EditHisActivityModule_ProvideModelFactory implements dagger.internal.Factory<CollectionContract.CollectionModel> {
    private final EditHisActivityModule module;

    private final Provider<EditHisActivityModel> modelProvider;

    public EditHisActivityModule_ProvideModelFactory(
            EditHisActivityModule module, Provider<EditHisActivityModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public CollectionContract.CollectionModel get() {
        // provideModel returns its argument, so a null from modelProvider ends here as an
        // exception from checkNotNull.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the public constructor; module and provider are stored as given and not checked
     * until get.
     */
    public static EditHisActivityModule_ProvideModelFactory create(
            EditHisActivityModule module, Provider<EditHisActivityModel> modelProvider) {
        return new EditHisActivityModule_ProvideModelFactory(module, modelProvider);
    }
}
