/*
 * Produces UpgradePresenter objects. get reads a PlaceholderContract.PlaceholderModel and a
 * PlaceholderView from providers for the constructor. It then writes the error handler,
 * application, image loader and app manager through the static setters of
 * UpgradePresenterMembersInjector, using this factory's remaining providers. No presenter is kept,
 * so each call returns a new object and calls each of the six providers once.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.mh.tv.main.mvp.contract.PlaceholderContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UpgradePresenterFactory implements Factory<UpgradePresenter> {

    /**
     * Typed on PlaceholderContract, unlike Upgrade2PresenterFactory, which uses FallbackContract,
     * so the two presenters take different model and view bindings.
     */
    private final Provider<PlaceholderContract.PlaceholderModel> modelProvider;

    private final Provider<PlaceholderContract.PlaceholderView> viewProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public UpgradePresenterFactory(Provider<PlaceholderContract.PlaceholderModel> modelProvider,
            Provider<PlaceholderContract.PlaceholderView> viewProvider,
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

    /**
     * Every call goes through createPresenter and makes a new presenter.
     */
    @Override
    public UpgradePresenter get() {
        return createPresenter();
    }

    /**
     * The four setters run after the constructor, so during construction this method has not set
     * those fields; code that needs them must run later.
     */
    public UpgradePresenter createPresenter() {
        UpgradePresenter instance = new UpgradePresenter(modelProvider.get(), viewProvider.get());
        UpgradePresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
        UpgradePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        UpgradePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        UpgradePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Wraps the providers in a new factory without reading any of them.
     */
    public static UpgradePresenterFactory create(Provider<PlaceholderContract.PlaceholderModel> modelProvider,
            Provider<PlaceholderContract.PlaceholderView> viewProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new UpgradePresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
