/*
 * Supplies HotPermissionModel objects to Dagger: createModel passes the repository manager to the
 * constructor and then sets the Gson and Application fields through
 * HotPermissionModelMembersInjector. get() forwards to createModel, so no instance is cached and
 * each request yields a new one.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotPermissionModelFactory implements Factory {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public HotPermissionModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        return createModel();
    }

    /**
     * The constructor runs before the two injector calls, which means the gson and application
     * fields are not yet set while HotPermissionModel is being constructed. Each provider is
     * called exactly once per created model.
     */
    public HotPermissionModel createModel() {
        HotPermissionModel result = new HotPermissionModel(repositoryManagerProvider.get());
        HotPermissionModelMembersInjector.injectGson(result, gsonProvider.get());
        HotPermissionModelMembersInjector.injectApplication(result, applicationProvider.get());
        return result;
    }

    public static HotPermissionModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new HotPermissionModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
