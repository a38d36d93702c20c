/*
 * Declares the single inject method that DaggerFiltrateComponent implements for FiltrateActivity.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.ui.activity.FiltrateActivity;

public interface FiltrateActivityInjector {
    void inject(FiltrateActivity filtrateActivity);
}
