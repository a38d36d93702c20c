/*
 * Declares the one method that injects dependencies into a FeedBackActivity.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.ui.activity.FeedBackActivity;

public interface FeedBackComponent {
    void inject(FeedBackActivity activity);
}
