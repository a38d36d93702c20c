/*
 * Binds the fragment's one view field: the constructor finds R.id.ll_layout in the source view and
 * assigns it to mLayout, failing if the view is missing or not a LinearLayout. unbind clears that
 * field, and calling it a second time throws.
 */
package com.mh.tv.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.tv.main.R;

public class MoreMovieNewFragment_ViewBinding implements Unbinder {
  private MoreMovieNewFragment target;

  @UiThread
  public MoreMovieNewFragment_ViewBinding(MoreMovieNewFragment target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreMovieNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
  }
}
