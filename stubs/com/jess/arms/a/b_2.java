// Stands in for MVPArms' base.BaseActivity under its obfuscated name (com.jess.arms, not served):
// a(AppComponent) = setupActivityComponent (injects the presenter into field b), a(Bundle) = initView
// (the layout id, 0 for none), b(Bundle) = initData. Registers with the EventBus while alive.
package com.jess.arms.a;

import com.jess.arms.di.component.AppComponent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jess.arms.integration.lifecycle.Lifecycleable;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public abstract class b_2<P extends com.jess.arms.mvp.IPresenter> extends AppCompatActivity implements Lifecycleable {
    protected P b;
    private Unbinder unbinder;
    private final Subject<Object> lifecycle = PublishSubject.create();

    public abstract void a(AppComponent appComponent);

    public abstract int a(Bundle savedInstanceState);

    public abstract void b(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        a(com.jess.arms.c.a_2.a(this));
        int layout = a(savedInstanceState);
        if (layout != 0) {
            setContentView(layout);
            unbinder = ButterKnife.bind(this);
        }
        b(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
        EventBus.getDefault().unregister(this);
        if (b != null) b.onDestroy();
        b = null;
        lifecycle.onNext(this);
    }

    @Override
    public Subject<Object> provideLifecycleSubject() {
        return lifecycle;
    }
}
