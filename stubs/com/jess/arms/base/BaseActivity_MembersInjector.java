// Stands in for MVPArms' base.BaseActivity_MembersInjector (com.jess.arms, not served); the work is
// in its obfuscated twin com.jess.arms.a.c.
package com.jess.arms.base;

import com.jess.arms.a.b_2;
import com.jess.arms.a.c;

public final class BaseActivity_MembersInjector {

    public static <P extends com.jess.arms.mvp.IPresenter> void injectMPresenter(b_2<P> activity, P presenter) {
        c.a(activity, presenter);
    }
}
