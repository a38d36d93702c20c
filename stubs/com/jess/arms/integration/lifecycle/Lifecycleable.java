// Stands in for MVPArms' integration.lifecycle.Lifecycleable (com.jess.arms, not served): a view
// whose subject emits when it is destroyed.
package com.jess.arms.integration.lifecycle;

import io.reactivex.subjects.Subject;

public interface Lifecycleable {
    Subject<Object> provideLifecycleSubject();
}
