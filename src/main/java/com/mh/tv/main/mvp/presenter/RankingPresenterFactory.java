/*
 * Builds RankingPresenter instances. The provider named modelProvider yields a RankingAdapter and
 * the one named viewProvider yields a RankingRepository. Both are handed to the RankingPresenter
 * constructor in that order, and RankingPresenterMembersInjector then sets the error handler,
 * Application, ImageLoader and AppManager fields. No presenter is kept, so each get() returns a
 * new one.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.tv.main.mvp.ui.topic.RankingContract.RankingAdapter;
import com.mh.tv.main.mvp.ui.topic.RankingContract.RankingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RankingPresenterFactory implements Factory<RankingPresenter> {
  /**
   * These first two providers carry the RankingContract types. Their order in the constructor call
   * below decides which constructor argument each one fills.
   */
  private final Provider<RankingAdapter> modelProvider;

  private final Provider<RankingRepository> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public RankingPresenterFactory(Provider<RankingAdapter> modelProvider,
      Provider<RankingRepository> viewProvider,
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
  public RankingPresenter get() {
    // Delegates without caching, so every call yields a separate presenter.
    return createPresenter();
  }

  public RankingPresenter createPresenter() {
    // The four extra fields are assigned only after this constructor returns, so they are null
    // inside it.
    RankingPresenter instance = new RankingPresenter(modelProvider.get(), viewProvider.get());
    RankingPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    RankingPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    RankingPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    RankingPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static RankingPresenterFactory create(Provider<RankingAdapter> modelProvider,
      Provider<RankingRepository> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Same as the public constructor. Providers are stored unchecked, so a null one throws only
    // when a presenter is created.
    return new RankingPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
