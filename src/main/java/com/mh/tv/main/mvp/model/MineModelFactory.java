/*
 * Builds a MineModel each time get() is called, acting as a Dagger Factory over three providers.
 * The repository manager reaches the constructor; Gson and Application are then placed into the
 * model's fields by the static MineModelMembersInjector methods.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineModelFactory implements Factory {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public MineModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        return createModel();
    }

    /**
     * Construction precedes field injection, so gson and application are not available while the
     * MineModel constructor runs. Each call asks each provider once and returns a new model.
     */
    public MineModel createModel() {
        MineModel result = new MineModel(repositoryManagerProvider.get());
        MineModelMembersInjector.injectGson(result, gsonProvider.get());
        MineModelMembersInjector.injectApplication(result, applicationProvider.get());
        return result;
    }

    public static MineModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new MineModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
