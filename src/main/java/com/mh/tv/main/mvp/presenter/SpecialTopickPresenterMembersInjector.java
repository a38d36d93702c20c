/*
 * Fills errorHandler, application, imageLoader and appManager on a SpecialTopickPresenter after it
 * has been created. create returns an injector holding four Providers; its injectMembers pulls one
 * value from each and passes it to the matching static setter. SpecialTopickPresenterFactory calls
 * the same static setters right after its constructor call. Since the setters are plain field
 * writes, the presenter's fields must keep these names and remain visible within this package.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SpecialTopickPresenterMembersInjector implements MembersInjector<SpecialTopickPresenter> {

    /**
     * A value is requested from every provider each time this runs, in a fixed order, and stored
     * without checking for null. Repeated calls overwrite earlier values.
     */
    @Override
    public void injectMembers(SpecialTopickPresenter instance) {
        injectErrorHandler(instance, rxErrorHandlerProvider.get());
        injectApplication(instance, applicationProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectAppManager(instance, appManagerProvider.get());
    }

    public static MembersInjector<SpecialTopickPresenter> create(
            Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new SpecialTopickPresenterMembersInjector(
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    public static void injectErrorHandler(SpecialTopickPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectApplication(SpecialTopickPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(SpecialTopickPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(SpecialTopickPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Private, so the only way to get an instance is create; each provider is stored unchanged and
     * never replaced.
     */
    private SpecialTopickPresenterMembersInjector(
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
