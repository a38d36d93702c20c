// Stands in for MVPArms' base.BaseFragment (com.jess.arms, not served): setupFragmentComponent
// injects the presenter into mPresenter, initView gives the fragment's view, initData fills it once
// the activity is created. Registers with the EventBus while alive.
package com.jess.arms.base;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.di.component.AppComponent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.integration.lifecycle.Lifecycleable;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public abstract class BaseFragment<P extends com.jess.arms.mvp.IPresenter> extends Fragment implements Lifecycleable {
    protected P mPresenter;
    private Unbinder unbinder;
    private final Subject<Object> lifecycle = PublishSubject.create();

    public abstract void setupFragmentComponent(AppComponent appComponent);

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setupFragmentComponent(ArmsUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        if (view != null) unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) mPresenter.onDestroy();
        mPresenter = null;
        // Emits once, with the fragment itself, on destroy; MVPArms uses a BehaviorSubject fed a
        // FragmentEvent at each lifecycle step.
        lifecycle.onNext(this);
    }

    @Override
    public Subject<Object> provideLifecycleSubject() {
        return lifecycle;
    }
}
