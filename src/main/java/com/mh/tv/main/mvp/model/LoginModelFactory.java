/*
 * Dagger Factory that builds a LoginModel per get() call: the repository manager from its provider
 * goes to the constructor, then the Gson and Application from the other two providers are set on
 * the model's fields by LoginModelMembersInjector. No instance is kept between calls.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginModelFactory implements Factory {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public LoginModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        return createModel();
    }

    /**
     * The two injector calls come after construction, so the LoginModel constructor cannot use
     * gson or application yet. One get() per provider is made for each model built.
     */
    public LoginModel createModel() {
        LoginModel result = new LoginModel(repositoryManagerProvider.get());
        LoginModelMembersInjector.injectGson(result, gsonProvider.get());
        LoginModelMembersInjector.injectApplication(result, applicationProvider.get());
        return result;
    }

    public static LoginModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new LoginModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
