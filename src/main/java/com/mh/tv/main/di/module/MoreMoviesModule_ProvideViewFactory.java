/*
 * Exposes the MainMovieView held by a MoreMoviesModule as a Dagger factory. Every get returns the
 * same stored view.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.MainMovieContract;

public final class MoreMoviesModule_ProvideViewFactory implements dagger.internal.Factory<MainMovieContract.MainMovieView> {
    private final MoreMoviesModule module;

    public MoreMoviesModule_ProvideViewFactory(MoreMoviesModule module) {
        this.module = module;
    }

    @Override
    public MainMovieContract.MainMovieView get() {
        // If the module was given a null view, this throws at injection time rather than letting
        // null reach the presenter.
        return dagger.internal.Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MoreMoviesModule_ProvideViewFactory create(MoreMoviesModule module) {
        return new MoreMoviesModule_ProvideViewFactory(module);
    }
}
