// Stands in for MVPArms' mvp.BasePresenter (com.jess.arms, not served). The view type is left
// unbounded because some presenters pass Object.
package com.jess.arms.mvp;

import android.app.Application;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BasePresenter<M extends IModel, V> implements IPresenter {
    protected M mModel;
    protected V mRootView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter() {
    }

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    @Override
    public void onDestroy() {
        unDispose();
        if (mModel != null) mModel.onDestroy();
        mModel = null;
        mRootView = null;
    }

    /** The request transformer presenters compose: work on the io scheduler, answer on the main thread; the presenters show and hide their loading themselves. */
    protected <T> ObservableTransformer<T, T> a(Application application, Object view) {
        return c(application, view);
    }

    /** As a(), with the view's loading shown meanwhile when asked (a pull to refresh or a first page). */
    protected <T> ObservableTransformer<T, T> a(Application application, Object view, boolean showLoading) {
        return !showLoading ? c(application, view) : upstream -> upstream.compose(c(application, view))
                .doOnSubscribe(d -> { if (view instanceof IView) ((IView) view).showLoading(); })
                .doFinally(() -> { if (view instanceof IView) ((IView) view).hideLoading(); });
    }

    /** As a(), without the loading. */
    protected <T> ObservableTransformer<T, T> b(Application application, Object view) {
        return c(application, view);
    }

    /** Work on the io scheduler, answer on the main thread. */
    protected <T> ObservableTransformer<T, T> c(Application application, Object view) {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposables::add);
    }

    /** Cancels the requests of this presenter still under way. */
    public void unDispose() {
        disposables.clear();
    }
}
