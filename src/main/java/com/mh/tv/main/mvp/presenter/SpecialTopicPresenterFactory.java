/*
 * Creates SpecialTopicPresenter objects whose model and view are HotTopicContract.HotTopicModel
 * and HotTopicContract.HotTopicView, passed to the constructor. After that, the error handler,
 * application, image loader and app manager are drawn from this factory's providers and written
 * through the static methods of SpecialTopicPresenterMembersInjector. Each get call makes a new
 * presenter and calls all six providers once; nothing is kept between calls.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.mh.tv.main.mvp.ui.activity.hottopic.HotTopicContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SpecialTopicPresenterFactory implements Factory<SpecialTopicPresenter> {

    private final Provider<HotTopicContract.HotTopicModel> modelProvider;

    private final Provider<HotTopicContract.HotTopicView> viewProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * The model and view providers are typed on HotTopicContract from the hottopic activity
     * package. The other factories here use a contract from the contract package instead.
     */
    public SpecialTopicPresenterFactory(Provider<HotTopicContract.HotTopicModel> modelProvider,
            Provider<HotTopicContract.HotTopicView> viewProvider,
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
    public SpecialTopicPresenter get() {
        return createPresenter();
    }

    /**
     * Constructor first, then the four field assignments in the order error handler, application,
     * image loader, app manager. The constructor therefore cannot use those fields as set by this
     * method.
     */
    public SpecialTopicPresenter createPresenter() {
        SpecialTopicPresenter instance = new SpecialTopicPresenter(modelProvider.get(), viewProvider.get());
        SpecialTopicPresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
        SpecialTopicPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        SpecialTopicPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        SpecialTopicPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Same as the public constructor; no provider is called until get.
     */
    public static SpecialTopicPresenterFactory create(Provider<HotTopicContract.HotTopicModel> modelProvider,
            Provider<HotTopicContract.HotTopicView> viewProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new SpecialTopicPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
