/*
 * Binds the views of FiltrateActivity: the constructor looks up each required view by id in the
 * source and assigns it to the matching field. unbind clears the stored target and then every
 * bound field. It throws if called a second time, so each binder instance can release its views
 * only once.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.tv.main.R;
import com.mh.tv.main.widget.view.CommonTitleView;
import com.mh.tv.main.widget.view.FocusKeepRecyclerView;
import com.mh.tv.main.widget.view.NewFrameLayout;

public class FiltrateActivity_ViewBinding implements Unbinder {
  private FiltrateActivity target;

  @UiThread
  public FiltrateActivity_ViewBinding(FiltrateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing from the layout
    // or the view has another type.
    target.rwList = Utils.findRequiredViewAsType(source, R.id.rw_list, "field 'rwList'", FocusKeepRecyclerView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLayout'", FrameLayout.class);
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mNewFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'mNewFrameLayout'", NewFrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ImageView.class);
    target.mTvMovie = Utils.findRequiredViewAsType(source, R.id.tv_movie, "field 'mTvMovie'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltrateActivity target = this.target;
    // Guards against a second unbind, since the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rwList = null;
    target.mLayout = null;
    target.mCommonTitleView = null;
    target.mNewFrameLayout = null;
    target.mProgressBar = null;
    target.mTvMovie = null;
  }
}
