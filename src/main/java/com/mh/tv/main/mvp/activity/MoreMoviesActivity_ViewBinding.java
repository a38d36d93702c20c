/*
 * Binds the activity's view fields from a root view and releases them again. The constructor looks
 * up each id and casts it with ButterKnife's Utils.findRequiredViewAsType, which throws when a
 * view is missing or has another type. unbind clears the same eight fields.
 */
package com.mh.tv.main.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.tv.main.R;

public class MoreMoviesActivity_ViewBinding implements Unbinder {
  private MoreMoviesActivity target;

  @UiThread
  public MoreMoviesActivity_ViewBinding(MoreMoviesActivity target, View source) {
    this.target = target;

    // The ids and types here must match the @BindView fields in MoreMoviesActivity; the quoted
    // text only labels the error message.
    target.mLoadingBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mLoadingBar'", ImageView.class);
    target.mRlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'mRlNodata'", RelativeLayout.class);
    target.mImgNodata = Utils.findRequiredViewAsType(source, R.id.img_nodata, "field 'mImgNodata'", ImageView.class);
    target.mTvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'mTvNodata'", TextView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mProgressBarCenter = Utils.findRequiredViewAsType(source, R.id.progressBar_center, "field 'mProgressBarCenter'", ImageView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreMoviesActivity target = this.target;
    // A second unbind finds target already null and throws, because the reference is cleared
    // before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree; any method that touches
    // them afterwards gets null.
    target.mLoadingBar = null;
    target.mRlNodata = null;
    target.mImgNodata = null;
    target.mTvNodata = null;
    target.mTitleText = null;
    target.mProgressBarCenter = null;
    target.mLlTitle = null;
    target.mRlLayout = null;
  }
}
