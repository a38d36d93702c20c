/*
 * Constructs SplashPresenter objects on demand. The LoginAdsContract.LoginAdsModel and
 * LoginAdsView providers feed the constructor. The other four providers supply the error handler,
 * application, image loader and app manager, which are written through the static methods of
 * SplashPresenterMembersInjector. The factory stores only providers, so each get produces a
 * separate presenter and calls every provider exactly once.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.mh.tv.main.mvp.contract.LoginAdsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {

    /**
     * The model and view types come from LoginAdsContract even though the presenter is
     * SplashPresenter, so the bindings must provide those interface types.
     */
    private final Provider<LoginAdsContract.LoginAdsModel> modelProvider;

    private final Provider<LoginAdsContract.LoginAdsView> viewProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public SplashPresenterFactory(Provider<LoginAdsContract.LoginAdsModel> modelProvider,
            Provider<LoginAdsContract.LoginAdsView> viewProvider,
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
     * No caching here: each call builds a new presenter through createPresenter.
     */
    @Override
    public SplashPresenter get() {
        return createPresenter();
    }

    /**
     * Field assignment happens after construction, so code in the SplashPresenter constructor does
     * not see the four fields set by this method.
     */
    public SplashPresenter createPresenter() {
        SplashPresenter instance = new SplashPresenter(modelProvider.get(), viewProvider.get());
        SplashPresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
        SplashPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        SplashPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        SplashPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Static shortcut for the public constructor, with the same argument order.
     */
    public static SplashPresenterFactory create(Provider<LoginAdsContract.LoginAdsModel> modelProvider,
            Provider<LoginAdsContract.LoginAdsView> viewProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new SplashPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
