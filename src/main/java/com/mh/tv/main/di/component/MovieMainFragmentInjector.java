/*
 * Declares a single inject method taking a MovieMainFragment, for components to implement.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.ui.fragment.MovieMainFragment;

public interface MovieMainFragmentInjector {

    void inject(MovieMainFragment fragment);
}
