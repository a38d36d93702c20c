// Stands in for MVPArms' utils.RxLifecycleUtils (com.jess.arms, not served): bindToLifecycle(view)
// ends a stream when the view (a base activity or fragment) is destroyed.
package com.jess.arms.utils;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public final class RxLifecycleUtils {

    public static <T> ObservableTransformer<T, T> bindToLifecycle(IView view) {
        Observable<Object> end = view instanceof Lifecycleable ? ((Lifecycleable) view).provideLifecycleSubject() : Observable.never();
        return upstream -> upstream.takeUntil(end);
    }
}
