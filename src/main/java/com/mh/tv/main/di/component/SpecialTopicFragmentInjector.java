/*
 * Declares a single inject method taking a SpecialTopicFragment, for components to implement.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.ui.fragment.SpecialTopicFragment;

public interface SpecialTopicFragmentInjector {
    void inject(SpecialTopicFragment fragment);
}
