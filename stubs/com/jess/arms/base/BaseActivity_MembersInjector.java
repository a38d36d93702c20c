// Stands in for MVPArms' base.BaseActivity_MembersInjector (com.jess.arms, not served).
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

public final class BaseActivity_MembersInjector {
    public static <P extends IPresenter> void injectMPresenter(BaseActivity<P> activity, P presenter) {
        activity.mPresenter = presenter;
    }
}
