/*
 * Creates MoreMoviesModel objects for Dagger: the repository manager provider feeds the
 * constructor, and the Gson and Application providers feed the model's fields through
 * MoreMoviesModelMembersInjector. get() calls createModel directly, so nothing is cached and every
 * call yields a fresh instance.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreMoviesModelFactory implements Factory {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public MoreMoviesModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        return createModel();
    }

    /**
     * The model exists before its fields are injected, so the MoreMoviesModel constructor cannot
     * rely on gson or application. Each of the three providers is queried once per model built
     * here.
     */
    public MoreMoviesModel createModel() {
        MoreMoviesModel result = new MoreMoviesModel(repositoryManagerProvider.get());
        MoreMoviesModelMembersInjector.injectGson(result, gsonProvider.get());
        MoreMoviesModelMembersInjector.injectApplication(result, applicationProvider.get());
        return result;
    }

    public static MoreMoviesModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new MoreMoviesModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
