/*
 * Produces MainModel instances for Dagger from three providers. The repository manager is a
 * constructor argument, while Gson and Application are written into fields afterwards through
 * MainModelMembersInjector; get() delegates to createModel and so returns a new model on every
 * call.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModelFactory implements Factory {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public MainModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        return createModel();
    }

    /**
     * Because fields are set after the object exists, the MainModel constructor sees gson and
     * application unset. Each provider's get() is called once for every model this method builds.
     */
    public MainModel createModel() {
        MainModel result = new MainModel(repositoryManagerProvider.get());
        MainModelMembersInjector.injectGson(result, gsonProvider.get());
        MainModelMembersInjector.injectApplication(result, applicationProvider.get());
        return result;
    }

    public static MainModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new MainModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
