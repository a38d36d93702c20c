/*
 * Builds FeedBackPresenter objects for Dagger. Each get call takes a FeedbackModel and a
 * FeedbackView from its providers and passes them to the presenter constructor. It then sets the
 * error handler, application, image loader and app manager through the static methods of
 * FeedBackPresenterMembersInjector. This class caches nothing, so every get returns a new
 * presenter and calls each of the six providers once.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.mh.tv.main.mvp.contract.FeedbackContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FeedBackPresenterFactory implements Factory<FeedBackPresenter> {

    private final Provider<FeedbackContract.FeedbackModel> modelProvider;

    private final Provider<FeedbackContract.FeedbackView> viewProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public FeedBackPresenterFactory(Provider<FeedbackContract.FeedbackModel> modelProvider,
            Provider<FeedbackContract.FeedbackView> viewProvider,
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
    public FeedBackPresenter get() {
        return createPresenter();
    }

    /**
     * Constructor arguments come first, so inside the FeedBackPresenter constructor the four
     * injected fields have not yet been set by this method; code that needs them must run later.
     * The static injector methods are used rather than an injector instance, so only this
     * factory's providers are consulted.
     */
    public FeedBackPresenter createPresenter() {
        FeedBackPresenter instance = new FeedBackPresenter(modelProvider.get(), viewProvider.get());
        FeedBackPresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
        FeedBackPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        FeedBackPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        FeedBackPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Same as calling the public constructor; the arguments keep the same order, model then view
     * then the four shared dependencies.
     */
    public static FeedBackPresenterFactory create(Provider<FeedbackContract.FeedbackModel> modelProvider,
            Provider<FeedbackContract.FeedbackView> viewProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new FeedBackPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
