/*
 * Exposes the ChildTypeView stored in a MovieMainModule as a Dagger factory. Every get returns the
 * same stored view.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.ChildTypeContract;

public final class MovieMainModule_ProvideViewFactory implements dagger.internal.Factory<ChildTypeContract.ChildTypeView> {
    private final MovieMainModule module;

    public MovieMainModule_ProvideViewFactory(MovieMainModule module) {
        this.module = module;
    }

    @Override
    public ChildTypeContract.ChildTypeView get() {
        // A null view given to the module is reported here at injection, not later inside the
        // presenter.
        return dagger.internal.Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MovieMainModule_ProvideViewFactory create(MovieMainModule module) {
        return new MovieMainModule_ProvideViewFactory(module);
    }
}
