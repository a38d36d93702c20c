/*
 * Fills the activity's view fields from a source view by id, and clears them again on unbind. Each
 * lookup goes through Butter Knife's findRequiredViewAsType, which fails with an exception naming
 * the field when the view is missing or has another type. Only fields listed here are set, so any
 * field missing from this list stays null. unbind nulls the same fields.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.tv.main.R;
import com.mh.tv.main.widget.tvkeyboard.TVKeyBoardLayout;
import com.mh.tv.main.widget.view.BriefBtnVIew;

public class SearchActivityActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and then set to null, which marks this binding as cleared.
   */
  private SearchActivityActivity target;

  @UiThread
  public SearchActivityActivity_ViewBinding(SearchActivityActivity target, View source) {
    this.target = target;

    // mLoadingBar is bound to progressBar, while mProgressBar is bound to the
    // rl_progressBar_center frame below.
    target.mLoadingBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mLoadingBar'", ImageView.class);
    target.fl_ip = Utils.findRequiredViewAsType(source, R.id.fl_ip, "field 'fl_ip'", FrameLayout.class);
    target.inputview = Utils.findRequiredViewAsType(source, R.id.inputview, "field 'inputview'", TVKeyBoardLayout.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.btClear = Utils.findRequiredViewAsType(source, R.id.bt_clear, "field 'btClear'", BriefBtnVIew.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    target.mRlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'mRlNodata'", RelativeLayout.class);
    target.mProgressCenter = Utils.findRequiredViewAsType(source, R.id.progressBar_center, "field 'mProgressCenter'", ImageView.class);
    target.mImgNodata = Utils.findRequiredViewAsType(source, R.id.img_nodata, "field 'mImgNodata'", ImageView.class);
    target.mTvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'mTvNodata'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.rl_progressBar_center, "field 'mProgressBar'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivityActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases each view so the activity no longer holds references into its layout after
    // unbinding.
    target.mLoadingBar = null;
    target.fl_ip = null;
    target.inputview = null;
    target.title1 = null;
    target.btClear = null;
    target.title2 = null;
    target.rvHistory = null;
    target.rvHot = null;
    target.svContainer = null;
    target.mRlNodata = null;
    target.mProgressCenter = null;
    target.mImgNodata = null;
    target.mTvNodata = null;
    target.mProgressBar = null;
  }
}
