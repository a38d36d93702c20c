/*
 * Declares a single inject method taking a FiltrateNewFragment, for components to implement.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.ui.fragment.FiltrateNewFragment;

public interface FiltrateNewFragmentInjector {
    void inject(FiltrateNewFragment fragment);
}
