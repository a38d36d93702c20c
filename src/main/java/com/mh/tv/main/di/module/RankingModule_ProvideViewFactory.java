/*
 * Exposes the RankingRepository stored in a RankingModule as a Dagger factory. Each get returns
 * that same stored object.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.ui.topic.RankingContract;

public final class RankingModule_ProvideViewFactory implements dagger.internal.Factory<RankingContract.RankingRepository> {
    private final RankingModule module;

    public RankingModule_ProvideViewFactory(RankingModule module) {
        this.module = module;
    }

    @Override
    public RankingContract.RankingRepository get() {
        // If the module was built with null, this throws at injection rather than passing null to
        // the presenter.
        return dagger.internal.Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RankingModule_ProvideViewFactory create(RankingModule module) {
        return new RankingModule_ProvideViewFactory(module);
    }
}
