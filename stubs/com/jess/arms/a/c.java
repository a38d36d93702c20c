// Stands in for MVPArms' base.BaseActivity_MembersInjector under its obfuscated name (com.jess.arms,
// not served): a(activity, presenter) = injectMPresenter.
package com.jess.arms.a;

public final class c {

    public static <P extends com.jess.arms.mvp.IPresenter> void a(b_2<P> activity, P presenter) {
        activity.b = presenter;
    }
}
