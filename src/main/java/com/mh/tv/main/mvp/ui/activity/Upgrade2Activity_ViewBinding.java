/*
 * Binds nine views of an Upgrade2Activity's layout to its package-visible fields by resource id
 * when constructed, and clears those fields and its own reference in unbind.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.tv.main.R;
import com.mh.tv.main.widget.view.UpdateBtnView;

public class Upgrade2Activity_ViewBinding implements Unbinder {
  private Upgrade2Activity target;

  @UiThread
  public Upgrade2Activity_ViewBinding(Upgrade2Activity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.uptnCancel = Utils.findRequiredViewAsType(source, R.id.uptn_cancel, "field 'uptnCancel'", UpdateBtnView.class);
    target.uptnUpgradle = Utils.findRequiredViewAsType(source, R.id.uptn_upgradle, "field 'uptnUpgradle'", UpdateBtnView.class);
    target.uptnRetry = Utils.findRequiredViewAsType(source, R.id.uptn_retry, "field 'uptnRetry'", UpdateBtnView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.llUpgrade = Utils.findRequiredViewAsType(source, R.id.ll_upgrade, "field 'llUpgrade'", LinearLayout.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mImgQrc = Utils.findRequiredViewAsType(source, R.id.img_qrc, "field 'mImgQrc'", ImageView.class);
    target.mTvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'mTvHome'", TextView.class);
    target.mTvTextInfo = Utils.findRequiredViewAsType(source, R.id.tv_text_info, "field 'mTvTextInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Upgrade2Activity target = this.target;
    // A second unbind throws, so each binding must be unbound only once; the target reference is
    // dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity's view fields are null, so any later access to them fails with a
    // NullPointerException.
    target.uptnCancel = null;
    target.uptnUpgradle = null;
    target.uptnRetry = null;
    target.llBtn = null;
    target.llUpgrade = null;
    target.mTvText = null;
    target.mImgQrc = null;
    target.mTvHome = null;
    target.mTvTextInfo = null;
  }
}
