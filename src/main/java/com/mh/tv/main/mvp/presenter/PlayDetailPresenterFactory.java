/*
 * Produces PlayDetailPresenter instances from a MediaContract.MediaModel and MediaView, which go
 * to the constructor. It then adds four framework objects that PlayDetailPresenterMembersInjector
 * writes into the presenter's fields. The factory holds only providers, so each get() call yields
 * a newly built presenter and pulls one value from every provider.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.tv.main.mvp.contract.MediaContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PlayDetailPresenterFactory implements Factory<PlayDetailPresenter> {
  private final Provider<MediaContract.MediaModel> modelProvider;

  private final Provider<MediaContract.MediaView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public PlayDetailPresenterFactory(Provider<MediaContract.MediaModel> modelProvider,
      Provider<MediaContract.MediaView> viewProvider,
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
  public PlayDetailPresenter get() {
    // Each call builds a new presenter; nothing is reused between calls.
    return createPresenter();
  }

  public PlayDetailPresenter createPresenter() {
    // Model and view are the only constructor arguments. Because of the later setters, the error
    // handler, Application, ImageLoader and AppManager are unavailable until this method finishes
    // wiring.
    PlayDetailPresenter instance = new PlayDetailPresenter(modelProvider.get(), viewProvider.get());
    PlayDetailPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    PlayDetailPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    PlayDetailPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    PlayDetailPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Behaves like the constructor and validates nothing, so a null provider is detected only when
   * createPresenter calls get() on it.
   */
  public static PlayDetailPresenterFactory create(Provider<MediaContract.MediaModel> modelProvider,
      Provider<MediaContract.MediaView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new PlayDetailPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
