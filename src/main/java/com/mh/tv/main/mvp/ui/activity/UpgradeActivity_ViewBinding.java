/*
 * Fills nine package-visible view fields of an UpgradeActivity from its layout by resource id when
 * constructed; unbind clears them and the stored target.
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

public class UpgradeActivity_ViewBinding implements Unbinder {
  private UpgradeActivity target;

  @UiThread
  public UpgradeActivity_ViewBinding(UpgradeActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the quoted field in
    // the message; the NumberProgressBar is not bound here, since UpgradeActivity finds it itself
    // in initData.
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
    UpgradeActivity target = this.target;
    // Unbinding twice throws, because the target reference is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and any code still touching them hits a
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
