/*
 * Creates Upgrade2Presenter objects, passing a FallbackContract.FallbackModel and a FallbackView
 * from providers as constructor arguments. It then sets the error handler, application, image
 * loader and app manager through the static setters of Upgrade2PresenterMembersInjector. Each of
 * the six providers is read once per presenter and no presenter is reused, so every get call
 * returns a new object.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.mh.tv.main.mvp.contract.FallbackContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class Upgrade2PresenterFactory implements Factory<Upgrade2Presenter> {

    /**
     * Model and view are FallbackContract types, distinct from the PlaceholderContract types used
     * by UpgradePresenterFactory.
     */
    private final Provider<FallbackContract.FallbackModel> modelProvider;

    private final Provider<FallbackContract.FallbackView> viewProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Stores the providers as given; no value is fetched here.
     */
    public Upgrade2PresenterFactory(Provider<FallbackContract.FallbackModel> modelProvider,
            Provider<FallbackContract.FallbackView> viewProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public Upgrade2Presenter get() {
        return createPresenter();
    }

    /**
     * The constructor runs first, then the four setters in the order error handler, application,
     * image loader, app manager. The constructor therefore cannot rely on those fields as set by
     * this method.
     */
    public Upgrade2Presenter createPresenter() {
        Upgrade2Presenter instance = new Upgrade2Presenter(modelProvider.get(), viewProvider.get());
        Upgrade2PresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
        Upgrade2PresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        Upgrade2PresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        Upgrade2PresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Builds the factory without calling any provider; the arguments follow the public
     * constructor's order.
     */
    public static Upgrade2PresenterFactory create(Provider<FallbackContract.FallbackModel> modelProvider,
            Provider<FallbackContract.FallbackView> viewProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new Upgrade2PresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
