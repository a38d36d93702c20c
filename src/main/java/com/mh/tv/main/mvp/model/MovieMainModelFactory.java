/*
 * Supplies a new MovieMainModel on each get() call. The repository manager from the first provider
 * goes to the constructor, and Gson and Application are then written into the model's fields by
 * MovieMainModelMembersInjector, the same two-step build used by the other model factories.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovieMainModelFactory implements Factory {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public MovieMainModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        return createModel();
    }

    /**
     * Construction happens before both injector calls, so the MovieMainModel constructor sees gson
     * and application unset. Each provider is called once per model.
     */
    public MovieMainModel createModel() {
        MovieMainModel result = new MovieMainModel(repositoryManagerProvider.get());
        MovieMainModelMembersInjector.injectGson(result, gsonProvider.get());
        MovieMainModelMembersInjector.injectApplication(result, applicationProvider.get());
        return result;
    }

    public static MovieMainModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new MovieMainModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
