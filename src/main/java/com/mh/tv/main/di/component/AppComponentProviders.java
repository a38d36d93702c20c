package com.mh.tv.main.di.component;

import android.app.Application;

import com.google.gson.Gson;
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

  static Provider<Application> application(com.jess.arms.b.a.a_2 appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.a(), NON_NULL);
  }

  static Provider<AppManager> appManager(com.jess.arms.b.a.a_2 appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.b(), NON_NULL);
  }

  static Provider<IRepositoryManager> repositoryManager(com.jess.arms.b.a.a_2 appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.c(), NON_NULL);
  }

  static Provider<RxErrorHandler> rxErrorHandler(com.jess.arms.b.a.a_2 appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.d(), NON_NULL);
  }

  static Provider<ImageLoader> imageLoader(com.jess.arms.b.a.a_2 appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.e(), NON_NULL);
  }

  static Provider<Gson> gson(com.jess.arms.b.a.a_2 appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.g(), NON_NULL);
  }
}
