/*
 * Exposes the view stored in a MineModule as a Dagger factory. Every get returns that same stored
 * view.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.CollectionMovieContract;

public final class MineModule_ProvideViewFactory implements dagger.internal.Factory<CollectionMovieContract.CollectionMovieView> {
    private final MineModule module;

    public MineModule_ProvideViewFactory(MineModule module) {
        this.module = module;
    }

    @Override
    public CollectionMovieContract.CollectionMovieView get() {
        // A module built with a null view throws here, so the fault shows at injection rather than
        // later inside the presenter.
        return dagger.internal.Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MineModule_ProvideViewFactory create(MineModule module) {
        return new MineModule_ProvideViewFactory(module);
    }
}
