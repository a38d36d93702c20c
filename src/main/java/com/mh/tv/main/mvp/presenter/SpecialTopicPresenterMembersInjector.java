/*
 * Sets the four framework fields of an existing SpecialTopicPresenter: errorHandler, application,
 * imageLoader and appManager. An injector returned by create keeps a Provider for each and, when
 * injectMembers runs, fetches one value per Provider and hands it to the matching static method.
 * SpecialTopicPresenterFactory bypasses the instance and calls those static methods with its own
 * providers. The direct field writes require those presenter fields to stay accessible from this
 * package.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SpecialTopicPresenterMembersInjector implements MembersInjector<SpecialTopicPresenter> {

    /**
     * Every call reads all four providers again, so injecting the same presenter twice replaces
     * its fields with whatever the providers return the second time. Null values are stored
     * unchanged.
     */
    @Override
    public void injectMembers(SpecialTopicPresenter instance) {
        injectErrorHandler(instance, rxErrorHandlerProvider.get());
        injectApplication(instance, applicationProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectAppManager(instance, appManagerProvider.get());
    }

    public static MembersInjector<SpecialTopicPresenter> create(
            Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new SpecialTopicPresenterMembersInjector(
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Writes the field errorHandler; the presenter must declare it with this name and a type that
     * accepts an RxErrorHandler.
     */
    public static void injectErrorHandler(SpecialTopicPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectApplication(SpecialTopicPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(SpecialTopicPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(SpecialTopicPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    private SpecialTopicPresenterMembersInjector(
            Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }
}
