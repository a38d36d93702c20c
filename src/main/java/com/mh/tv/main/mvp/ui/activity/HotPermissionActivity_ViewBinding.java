/*
 * Binds the six views of HotPermissionActivity by id: the login button, the invite and deadline
 * lines, and three tip texts. unbind clears the stored target, then nulls every field, and throws
 * on a second call.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.tv.main.R;
import com.mh.tv.main.widget.view.LoginBtnView;

public class HotPermissionActivity_ViewBinding implements Unbinder {
  private HotPermissionActivity target;

  @UiThread
  public HotPermissionActivity_ViewBinding(HotPermissionActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view's type doesn't
    // match.
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LoginBtnView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip3, "field 'tvTip3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotPermissionActivity target = this.target;
    // The target is cleared on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLogin = null;
    target.tvInvite = null;
    target.tvDeadline = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.tvTip3 = null;
  }
}
