/*
 * Creates a HotModel on each get() call, a Dagger Factory over three providers. The repository
 * manager is passed to the constructor, and Gson and Application are then assigned to the model's
 * fields through the static HotModelMembersInjector methods.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotModelFactory implements Factory {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public HotModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        return createModel();
    }

    /**
     * Field injection happens after construction, so anything run by the HotModel constructor sees
     * gson and application unset. A new model is built and each of the three providers is asked
     * once per call.
     */
    public HotModel createModel() {
        HotModel result = new HotModel(repositoryManagerProvider.get());
        HotModelMembersInjector.injectGson(result, gsonProvider.get());
        HotModelMembersInjector.injectApplication(result, applicationProvider.get());
        return result;
    }

    public static HotModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new HotModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
