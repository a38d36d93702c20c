/*
 * Builds an EditHisActivityPresenter from six providers. The collection model and view go to its
 * constructor, and the error handler, Application, ImageLoader and AppManager are then written
 * into its fields through EditHisActivityPresenterMembersInjector. The factory keeps no instance,
 * so every get() call runs createPresenter and returns a new presenter, pulling one value from
 * each provider.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.tv.main.mvp.contract.CollectionContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EditHisActivityPresenterFactory implements Factory<EditHisActivityPresenter> {
  private final Provider<CollectionContract.CollectionModel> modelProvider;

  private final Provider<CollectionContract.CollectionView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public EditHisActivityPresenterFactory(Provider<CollectionContract.CollectionModel> modelProvider,
      Provider<CollectionContract.CollectionView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public EditHisActivityPresenter get() {
    // Delegates without caching, so two get() calls yield two distinct presenters.
    return createPresenter();
  }

  public EditHisActivityPresenter createPresenter() {
    // The constructor runs before any field injection, so errorHandler, application, imageLoader
    // and appManager are still unset while the presenter's constructor executes.
    EditHisActivityPresenter instance = new EditHisActivityPresenter(modelProvider.get(), viewProvider.get());
    EditHisActivityPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    EditHisActivityPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    EditHisActivityPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    EditHisActivityPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point equal to calling the constructor. It checks nothing, so a null provider
   * fails only later, when createPresenter calls get() on it.
   */
  public static EditHisActivityPresenterFactory create(Provider<CollectionContract.CollectionModel> modelProvider,
      Provider<CollectionContract.CollectionView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new EditHisActivityPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
