package com.mh.tv.main.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The app-component providers shared by the components of this package that have no nested
 * provider classes of their own. None stores a value: every get() asks the app component again,
 * and a null answer throws NullPointerException.
 */
final class AppComponentProviders {
  private static final String NON_NULL = "Cannot return null from a non-@Nullable component method";

  private AppComponentProviders() {}

  static Provider<Application> application(AppComponent appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.application(), NON_NULL);
  }

  static Provider<AppManager> appManager(AppComponent appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.appManager(), NON_NULL);
  }

  static Provider<IRepositoryManager> repositoryManager(AppComponent appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.repositoryManager(), NON_NULL);
  }

  static Provider<RxErrorHandler> rxErrorHandler(AppComponent appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.rxErrorHandler(), NON_NULL);
  }

  static Provider<ImageLoader> imageLoader(AppComponent appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.imageLoader(), NON_NULL);
  }

  static Provider<Gson> gson(AppComponent appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.gson(), NON_NULL);
  }
}
