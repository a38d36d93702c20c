/*
 * Binds MovieIntroActivity's tvIntro to the TextView with id tv_intro, and clears it again on
 * unbind.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.tv.main.R;

public class MovieIntroActivity_ViewBinding implements Unbinder {
  private MovieIntroActivity target;

  @UiThread
  public MovieIntroActivity_ViewBinding(MovieIntroActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or is not a TextView, and the quoted
    // field name goes into that error message.
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieIntroActivity target = this.target;
    // The first unbind clears target, so a second call throws; each binder can unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntro = null;
  }
}
