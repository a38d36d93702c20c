/*
 * Declares the one method that injects dependencies into an EditHisActivityActivity.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.ui.activity.EditHisActivityActivity;

public interface EditHisActivityComponent {
    void inject(EditHisActivityActivity activity);
}
