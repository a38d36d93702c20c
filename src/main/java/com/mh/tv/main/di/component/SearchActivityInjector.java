/*
 * Declares a single inject method taking a SearchActivityActivity, for components to implement.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.ui.activity.SearchActivityActivity;

public interface SearchActivityInjector {
    void inject(SearchActivityActivity searchActivity);
}
