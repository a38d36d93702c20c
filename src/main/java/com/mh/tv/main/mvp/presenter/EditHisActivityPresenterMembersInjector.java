/*
 * Fills the four framework fields of an existing EditHisActivityPresenter: the RxErrorHandler, the
 * Application, the ImageLoader and the AppManager. Dagger holds an instance made through create
 * and calls injectMembers, which pulls one value from each stored Provider and hands it to the
 * matching static inject method. The static methods can also be called alone to set one field
 * without an injector instance. They write the presenter's fields rxErrorHandler, application,
 * imageLoader and appManager directly, so those fields must keep these names and stay visible to
 * this package.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EditHisActivityPresenterMembersInjector implements MembersInjector<EditHisActivityPresenter> {

    /**
     * Calls each provider once per call, in the fixed order error handler, application, image
     * loader, app manager. A null from a provider is stored as null, since nothing here checks it.
     */
    @Override
    public void injectMembers(EditHisActivityPresenter instance) {
        injectErrorHandler(instance, rxErrorHandlerProvider.get());
        injectApplication(instance, applicationProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectAppManager(instance, appManagerProvider.get());
    }

    public static MembersInjector<EditHisActivityPresenter> create(
            Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new EditHisActivityPresenterMembersInjector(
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    public static void injectErrorHandler(EditHisActivityPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.rxErrorHandler = rxErrorHandler;
    }

    public static void injectApplication(EditHisActivityPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(EditHisActivityPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(EditHisActivityPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    private EditHisActivityPresenterMembersInjector(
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
