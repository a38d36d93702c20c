/*
 * Declares a single inject method taking a MineFragment, for components to implement.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.ui.fragment.MineFragment;

public interface MineFragmentInjector {
    void inject(MineFragment fragment);
}
