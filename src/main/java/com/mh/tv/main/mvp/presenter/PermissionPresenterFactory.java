/*
 * Creates PermissionPresenter instances wired to the ExtraModelContract model and view.
 * createPresenter passes the model and view into the constructor, then sets the error handler,
 * Application, ImageLoader and AppManager through the static methods of
 * PermissionPresenterMembersInjector. Nothing is cached here: each get() asks every provider once
 * and returns a fresh presenter.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.tv.main.mvp.contract.ExtraModelContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PermissionPresenterFactory implements Factory<PermissionPresenter> {
  private final Provider<ExtraModelContract.ExtraModel> modelProvider;

  private final Provider<ExtraModelContract.ExtraView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public PermissionPresenterFactory(Provider<ExtraModelContract.ExtraModel> modelProvider,
      Provider<ExtraModelContract.ExtraView> viewProvider,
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
  public PermissionPresenter get() {
    // Every call builds a new PermissionPresenter rather than reusing an earlier one.
    return createPresenter();
  }

  public PermissionPresenter createPresenter() {
    // Constructor injection comes first, and the four injected fields stay null until the calls
    // below, so the constructor cannot rely on them.
    PermissionPresenter instance = new PermissionPresenter(modelProvider.get(), viewProvider.get());
    // The order of these four setters does not matter, because each writes one independent field.
    PermissionPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    PermissionPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    PermissionPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    PermissionPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Gives the same result as the public constructor. No provider is validated, so a null one
   * surfaces as a NullPointerException only when a presenter is first built.
   */
  public static PermissionPresenterFactory create(Provider<ExtraModelContract.ExtraModel> modelProvider,
      Provider<ExtraModelContract.ExtraView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new PermissionPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
