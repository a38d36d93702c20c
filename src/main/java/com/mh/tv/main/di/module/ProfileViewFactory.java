/*
 * Exposes the view held by a MainModule as a Dagger factory for
 * ChannelAccountContract.ChannelAccountView. Each get calls module.getView() and passes on its
 * result.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.ChannelAccountContract;

public final class ProfileViewFactory implements dagger.internal.Factory<ChannelAccountContract.ChannelAccountView> {
    private final MainModule module;

    public ProfileViewFactory(MainModule module) {
        this.module = module;
    }

    @Override
    public ChannelAccountContract.ChannelAccountView get() {
        // A null from getView throws here instead of reaching whoever asked for the view.
        return dagger.internal.Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the public constructor; the module is stored unchecked.
     */
    public static ProfileViewFactory create(MainModule module) {
        return new ProfileViewFactory(module);
    }
}
