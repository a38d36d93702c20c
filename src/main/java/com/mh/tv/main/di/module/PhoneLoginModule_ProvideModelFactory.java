/*
 * A Dagger factory for PhoneLoginContract.PhoneLoginModel2. On each get it draws a PhoneLoginModel
 * from modelProvider and routes it through PhoneLoginModule.provideModel. No result is cached, so
 * every get asks the provider again.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.PhoneLoginContract;
import com.mh.tv.main.mvp.model.PhoneLoginModel;

import javax.inject.Provider;

public final class PhoneLoginModule_ProvideModelFactory implements dagger.internal.Factory<PhoneLoginContract.PhoneLoginModel2> {
    private final PhoneLoginModule module;

    private final Provider<PhoneLoginModel> modelProvider;

    public PhoneLoginModule_ProvideModelFactory(
            PhoneLoginModule module, Provider<PhoneLoginModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public PhoneLoginContract.PhoneLoginModel2 get() {
        // A null model passes straight through provideModel and is rejected here with an
        // exception.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor; module and provider are stored unchecked until get.
     */
    public static PhoneLoginModule_ProvideModelFactory create(
            PhoneLoginModule module, Provider<PhoneLoginModel> modelProvider) {
        return new PhoneLoginModule_ProvideModelFactory(module, modelProvider);
    }
}
