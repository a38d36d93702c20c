/*
 * Injects the RxErrorHandler, Application, ImageLoader and AppManager into an existing
 * SearchActivityPresenter by direct field assignment. An injector made through create holds one
 * Provider per dependency; injectMembers draws a value from each and routes it through the
 * matching static method. SearchActivityPresenterFactory calls those same static methods after
 * constructing a presenter. Renaming the presenter fields errorHandler, application, imageLoader
 * or appManager, or making them private, would break these assignments.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchActivityPresenterMembersInjector implements MembersInjector<SearchActivityPresenter> {
    /**
     * Order is error handler, application, image loader, app manager, with one provider call each
     * per invocation. Calling it twice on one presenter overwrites the fields with the values the
     * providers return the second time.
     */
    @Override
    public void injectMembers(SearchActivityPresenter instance) {
        injectErrorHandler(instance, rxErrorHandlerProvider.get());
        injectApplication(instance, applicationProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectAppManager(instance, appManagerProvider.get());
    }

    /**
     * Only stores the providers; none is called until injectMembers runs on the returned injector.
     */
    public static MembersInjector<SearchActivityPresenter> create(
            Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new SearchActivityPresenterMembersInjector(
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    public static void injectErrorHandler(SearchActivityPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectApplication(SearchActivityPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(SearchActivityPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(SearchActivityPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    private SearchActivityPresenterMembersInjector(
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
