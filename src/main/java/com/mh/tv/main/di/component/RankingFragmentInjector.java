/*
 * Declares a single inject method taking a RankingFragment, for components to implement.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.ui.fragment.RankingFragment;

public interface RankingFragmentInjector {
    void inject(RankingFragment fragment);
}
