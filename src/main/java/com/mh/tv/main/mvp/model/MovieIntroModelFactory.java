/*
 * Dagger Factory for MovieIntroModel: createModel hands the repository manager to the constructor,
 * then sets the Gson and Application fields through the static MovieIntroModelMembersInjector
 * methods. get() forwards to createModel, so each request gets a newly built model rather than a
 * shared one.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovieIntroModelFactory implements Factory {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public MovieIntroModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        return createModel();
    }

    /**
     * Field injection follows construction, which leaves gson and application unset for the whole
     * MovieIntroModel constructor. Every call asks each provider once and returns a new model.
     */
    public MovieIntroModel createModel() {
        MovieIntroModel result = new MovieIntroModel(repositoryManagerProvider.get());
        MovieIntroModelMembersInjector.injectGson(result, gsonProvider.get());
        MovieIntroModelMembersInjector.injectApplication(result, applicationProvider.get());
        return result;
    }

    public static MovieIntroModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new MovieIntroModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
