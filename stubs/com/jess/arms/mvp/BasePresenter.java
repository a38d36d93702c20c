// Stands in for MVPArms' mvp.BasePresenter (com.jess.arms, not served); b() is the obfuscated
// onDestroy(). The view type is left unbounded because some presenters pass Object.
package com.jess.arms.mvp;

public class BasePresenter<M extends IModel, V> implements b_2 {
    protected M mModel;
    protected V mRootView;

    public BasePresenter() {
    }

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    @Override
    public void onDestroy() {
        b();
    }

    public void b() {
        if (mModel != null) mModel.onDestroy();
        mModel = null;
        mRootView = null;
    }
}
