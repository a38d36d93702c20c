/*
 * Declares a single inject method taking an UpgradeActivity, for components to implement.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.ui.activity.UpgradeActivity;

public interface UpgradeActivityInjector {
    void inject(UpgradeActivity upgradeActivity);
}
