/*
 * Declares a single inject method taking a HandPickFragment, for components to implement.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.ui.fragment.HandPickFragment;

public interface HandPickFragmentInjector {
    void inject(HandPickFragment fragment);
}
