/*
 * Sets the RxErrorHandler, Application, ImageLoader and AppManager fields on a FeedBackPresenter
 * that already exists. An instance built by create keeps four Providers and, on injectMembers,
 * asks each for a value and passes it to the matching public static setter.
 * FeedBackPresenterFactory calls those static setters itself right after constructing the
 * presenter. Because the setters assign fields directly, the presenter's fields rxErrorHandler,
 * application, imageLoader and appManager must remain non-private and in this package.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FeedBackPresenterMembersInjector implements MembersInjector<FeedBackPresenter> {

    /**
     * Each call fetches a value from every provider, in the same order the factory uses; whether
     * that value is shared depends on the provider. Values are assigned without a null check.
     */
    @Override
    public void injectMembers(FeedBackPresenter instance) {
        injectErrorHandler(instance, rxErrorHandlerProvider.get());
        injectApplication(instance, applicationProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectAppManager(instance, appManagerProvider.get());
    }

    public static MembersInjector<FeedBackPresenter> create(
            Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new FeedBackPresenterMembersInjector(
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Writes the field named rxErrorHandler; the other presenters in this package that are wired
     * here use errorHandler instead.
     */
    public static void injectErrorHandler(FeedBackPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.rxErrorHandler = rxErrorHandler;
    }

    public static void injectApplication(FeedBackPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(FeedBackPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(FeedBackPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    private FeedBackPresenterMembersInjector(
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
