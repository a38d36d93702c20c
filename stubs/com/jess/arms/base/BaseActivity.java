// Stands in for MVPArms' base.BaseActivity (com.jess.arms, not served) under its real member names,
// on top of its obfuscated twin com.jess.arms.a.b_2; mPresenter is the injected presenter.
package com.jess.arms.base;

import android.os.Bundle;

import com.jess.arms.di.component.AppComponent;

public abstract class BaseActivity<P extends com.jess.arms.mvp.IPresenter> extends com.jess.arms.a.b_2<P> {
    protected P mPresenter;

    public abstract void setupActivityComponent(AppComponent appComponent);

    public abstract int initView(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public final void a(AppComponent appComponent) {
        setupActivityComponent(appComponent);
        mPresenter = b;
    }

    @Override
    public final int a(Bundle savedInstanceState) {
        return initView(savedInstanceState);
    }

    @Override
    public final void b(Bundle savedInstanceState) {
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter = null;
    }
}
