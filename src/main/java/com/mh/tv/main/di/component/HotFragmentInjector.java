/*
 * Declares a single inject method taking a HotFragment, for components to implement.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.ui.fragment.HotFragment;

public interface HotFragmentInjector {
    void inject(HotFragment findMainFragment);
}
