/*
 * Builds a HandPickModel for a Dagger Factory from three providers: the repository manager goes
 * into the constructor, then Gson and Application are written into the model's fields through
 * HandPickModelMembersInjector. get() only delegates to createModel, so each call produces a new
 * model object.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandPickModelFactory implements Factory {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public HandPickModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        return createModel();
    }

    /**
     * The order matters: the model is constructed first, so its gson and application fields are
     * still unset inside the HandPickModel constructor and only filled by the two injector calls
     * that follow. Each provider's get() runs once per model.
     */
    public HandPickModel createModel() {
        HandPickModel result = new HandPickModel(repositoryManagerProvider.get());
        HandPickModelMembersInjector.injectGson(result, gsonProvider.get());
        HandPickModelMembersInjector.injectApplication(result, applicationProvider.get());
        return result;
    }

    public static HandPickModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new HandPickModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
