/*
 * Injects errorHandler, application, imageLoader and appManager into an Upgrade2Presenter that
 * already exists. The object made by create holds four Providers that injectMembers reads in turn,
 * giving each value to its static setter. Upgrade2PresenterFactory calls the same setters itself
 * once the constructor returns. The setters are plain field assignments, so the presenter fields
 * must keep these names and stay reachable from this package.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class Upgrade2PresenterMembersInjector implements MembersInjector<Upgrade2Presenter> {

    /**
     * Each call asks every provider for a value again and overwrites the fields; null values are
     * written without any check.
     */
    @Override
    public void injectMembers(Upgrade2Presenter instance) {
        injectErrorHandler(instance, rxErrorHandlerProvider.get());
        injectApplication(instance, applicationProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectAppManager(instance, appManagerProvider.get());
    }

    public static MembersInjector<Upgrade2Presenter> create(
            Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new Upgrade2PresenterMembersInjector(
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Writes the field errorHandler; the presenter's field type must accept an RxErrorHandler.
     */
    public static void injectErrorHandler(Upgrade2Presenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectApplication(Upgrade2Presenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(Upgrade2Presenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(Upgrade2Presenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Private constructor, so create is the only way to obtain an instance.
     */
    private Upgrade2PresenterMembersInjector(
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
