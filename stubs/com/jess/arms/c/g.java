// Stands in for MVPArms' utils.RxLifecycleUtils under its obfuscated name (com.jess.arms, not
// served): a(view) ends a stream when the view (a base activity or fragment) is destroyed.
package com.jess.arms.c;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public final class g {

    public static <T> ObservableTransformer<T, T> a(IView view) {
        Observable<Object> end = view instanceof Lifecycleable ? ((Lifecycleable) view).provideLifecycleSubject() : Observable.never();
        return upstream -> upstream.takeUntil(end);
    }
}
