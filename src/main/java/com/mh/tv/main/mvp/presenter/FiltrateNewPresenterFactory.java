/*
 * Creates a new FiltrateNewPresenter on every get call. It reads a FiltrateModel2 and a
 * FiltrateView from its providers for the constructor, then assigns the error handler,
 * application, image loader and app manager through the static methods of
 * FiltrateNewPresenterMembersInjector. The six providers are stored at construction and each is
 * read once per presenter; no instance is reused between calls.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.mh.tv.main.mvp.contract.FiltrateContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FiltrateNewPresenterFactory implements Factory<FiltrateNewPresenter> {

    private final Provider<FiltrateContract.FiltrateModel2> modelProvider;

    private final Provider<FiltrateContract.FiltrateView> viewProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public FiltrateNewPresenterFactory(Provider<FiltrateContract.FiltrateModel2> modelProvider,
            Provider<FiltrateContract.FiltrateView> viewProvider,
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
     * Delegates to createPresenter, which is public so other code can build a presenter the same
     * way without going through the Factory interface.
     */
    @Override
    public FiltrateNewPresenter get() {
        return createPresenter();
    }

    /**
     * The presenter constructor runs before the four fields are assigned, so this method has not
     * set those fields while the constructor executes. The assignments then follow in the order
     * error handler, application, image loader, app manager.
     */
    public FiltrateNewPresenter createPresenter() {
        FiltrateNewPresenter instance = new FiltrateNewPresenter(modelProvider.get(), viewProvider.get());
        FiltrateNewPresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
        FiltrateNewPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        FiltrateNewPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        FiltrateNewPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Static entry point that wraps the six providers in a new factory without calling any of
     * them.
     */
    public static FiltrateNewPresenterFactory create(Provider<FiltrateContract.FiltrateModel2> modelProvider,
            Provider<FiltrateContract.FiltrateView> viewProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new FiltrateNewPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
