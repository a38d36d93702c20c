/*
 * Exposes the MediaView held by a PlayDetailModule as a Dagger factory. Each get returns the same
 * stored view.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.MediaContract;

public final class PlayDetailModule_ProvideViewFactory implements dagger.internal.Factory<MediaContract.MediaView> {
    private final PlayDetailModule module;

    public PlayDetailModule_ProvideViewFactory(PlayDetailModule module) {
        this.module = module;
    }

    @Override
    public MediaContract.MediaView get() {
        // A null view given to the module is caught here at injection time.
        return dagger.internal.Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PlayDetailModule_ProvideViewFactory create(PlayDetailModule module) {
        return new PlayDetailModule_ProvideViewFactory(module);
    }
}
