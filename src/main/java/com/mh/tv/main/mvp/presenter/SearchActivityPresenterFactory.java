/*
 * Produces SearchActivityPresenter instances. get hands a SearchModel and a SearchView from two
 * providers to the constructor, then sets the error handler, application, image loader and app
 * manager with the static setters of SearchActivityPresenterMembersInjector. All six providers are
 * fixed when the factory is built, and each is asked once for every presenter made. The factory
 * holds no presenter, so two get calls give two different objects.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.mh.tv.main.mvp.contract.SearchContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchActivityPresenterFactory implements Factory<SearchActivityPresenter> {

    private final Provider<SearchContract.SearchModel> modelProvider;

    private final Provider<SearchContract.SearchView> viewProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Stores the providers without calling them, so building the factory does not yet create any
     * model, view or framework object.
     */
    public SearchActivityPresenterFactory(Provider<SearchContract.SearchModel> modelProvider,
            Provider<SearchContract.SearchView> viewProvider,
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
    public SearchActivityPresenter get() {
        return createPresenter();
    }

    /**
     * The constructor sees only the model and view. The four injected fields are written
     * afterwards, so the presenter cannot rely on this method having set them until construction
     * ends.
     */
    public SearchActivityPresenter createPresenter() {
        SearchActivityPresenter instance = new SearchActivityPresenter(modelProvider.get(), viewProvider.get());
        SearchActivityPresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
        SearchActivityPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        SearchActivityPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        SearchActivityPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Equivalent to the public constructor, with the arguments in the same order.
     */
    public static SearchActivityPresenterFactory create(Provider<SearchContract.SearchModel> modelProvider,
            Provider<SearchContract.SearchView> viewProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new SearchActivityPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
