// Stands in for MVPArms' base.BaseActivity (com.jess.arms, not served): setupActivityComponent
// injects the presenter into mPresenter, initView gives the layout id (0 for none), initData fills
// the screen. Registers with the EventBus while alive.
package com.jess.arms.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements Lifecycleable {
    protected P mPresenter;
    private Unbinder unbinder;
    private final Subject<Object> lifecycle = PublishSubject.create();

    public abstract void setupActivityComponent(AppComponent appComponent);

    public abstract int initView(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setupActivityComponent(ArmsUtils.obtainAppComponentFromContext(this));
        int layout = initView(savedInstanceState);
        if (layout != 0) {
            setContentView(layout);
            unbinder = ButterKnife.bind(this);
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) mPresenter.onDestroy();
        mPresenter = null;
        // Emits once, with the activity itself, on destroy; MVPArms uses a BehaviorSubject fed an
        // ActivityEvent at each lifecycle step.
        lifecycle.onNext(this);
    }

    @Override
    public Subject<Object> provideLifecycleSubject() {
        return lifecycle;
    }
}
