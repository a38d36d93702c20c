// Stands in for MVPArms' base.BaseFragment_MembersInjector under its obfuscated name (com.jess.arms,
// not served): a(fragment, presenter) = injectMPresenter.
package com.jess.arms.a;

public final class f {

    public static <P extends com.jess.arms.mvp.IPresenter> void a(e<P> fragment, P presenter) {
        fragment.b = presenter;
    }
}
