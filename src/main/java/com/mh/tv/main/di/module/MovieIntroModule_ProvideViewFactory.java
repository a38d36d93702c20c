/*
 * Exposes the NoopView stored in a MovieIntroModule as a Dagger factory. Each get returns that
 * same view.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.NoopContract;

public final class MovieIntroModule_ProvideViewFactory implements dagger.internal.Factory<NoopContract.NoopView> {
    private final MovieIntroModule module;

    public MovieIntroModule_ProvideViewFactory(MovieIntroModule module) {
        this.module = module;
    }

    @Override
    public NoopContract.NoopView get() {
        // A module built with a null view fails here, at injection, with the message shown.
        return dagger.internal.Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MovieIntroModule_ProvideViewFactory create(MovieIntroModule module) {
        return new MovieIntroModule_ProvideViewFactory(module);
    }
}
