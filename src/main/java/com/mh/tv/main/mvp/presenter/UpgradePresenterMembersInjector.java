/*
 * Sets errorHandler, application, imageLoader and appManager on an UpgradePresenter after
 * construction. injectMembers, on an instance made by create, draws one value from each of four
 * stored Providers and passes it to the matching static setter. UpgradePresenterFactory calls the
 * same static setters with its own providers instead of using an instance. Because the setters
 * assign fields directly, those presenter fields must keep their names and stay visible in this
 * package.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UpgradePresenterMembersInjector implements MembersInjector<UpgradePresenter> {

    /**
     * Calls each provider once per invocation in a fixed order and stores the results unchecked,
     * so a null value or a second call simply overwrites the field.
     */
    @Override
    public void injectMembers(UpgradePresenter instance) {
        injectErrorHandler(instance, rxErrorHandlerProvider.get());
        injectApplication(instance, applicationProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectAppManager(instance, appManagerProvider.get());
    }

    public static MembersInjector<UpgradePresenter> create(
            Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        // Keeps the providers without calling them; values are fetched only in injectMembers.
        return new UpgradePresenterMembersInjector(
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    public static void injectErrorHandler(UpgradePresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectApplication(UpgradePresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(UpgradePresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(UpgradePresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Private, so create is the only entry point.
     */
    private UpgradePresenterMembersInjector(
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
