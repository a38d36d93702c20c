/*
 * Assigns four shared framework objects to a RankingPresenter after it exists. The RxErrorHandler
 * goes to the field errorHandler, and the Application, ImageLoader and AppManager go to fields of
 * the same names. Dagger obtains the injector from create, which stores four Providers, and calls
 * injectMembers. The public static methods let other code set a single field with a value it
 * already holds.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RankingPresenterMembersInjector implements MembersInjector<RankingPresenter> {
  /**
   * Reads every provider once per call and forwards each value to its static setter. Nothing is
   * checked, so a null value ends up in the field.
   */
  @Override
  public void injectMembers(RankingPresenter instance) {
    injectErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static MembersInjector<RankingPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new RankingPresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * The parameter and target field are named errorHandler here, unlike the rxErrorHandler field
   * used by the EditHis and FeedBack presenters.
   */
  public static void injectErrorHandler(RankingPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(RankingPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(RankingPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(RankingPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private RankingPresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }
}
