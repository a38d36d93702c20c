/*
 * Exposes the ExtraView held by a PermissionModule as a Dagger factory. Each get returns the same
 * stored view.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.ExtraModelContract;

public final class PermissionModule_ProvideViewFactory implements dagger.internal.Factory<ExtraModelContract.ExtraView> {
    private final PermissionModule module;

    public PermissionModule_ProvideViewFactory(PermissionModule module) {
        this.module = module;
    }

    @Override
    public ExtraModelContract.ExtraView get() {
        // Throws at injection if the module was built with a null view, so the presenter never
        // receives null.
        return dagger.internal.Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PermissionModule_ProvideViewFactory create(PermissionModule module) {
        return new PermissionModule_ProvideViewFactory(module);
    }
}
