/*
 * Binds the seven view fields of `EditHisActivityActivity` from a root view and clears them again.
 * The constructor looks each view up by id through ButterKnife `Utils.findRequiredViewAsType`,
 * which fails with a message naming the field when the id is absent or the view has another type.
 * `unbind` nulls the seven fields and drops the target, so a second call throws
 * `IllegalStateException`.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.tv.main.R;
import com.mh.tv.main.widget.view.HistoryHeaderBtn;

public class EditHisActivityActivity_ViewBinding implements Unbinder {
  private EditHisActivityActivity target;

  @UiThread
  public EditHisActivityActivity_ViewBinding(EditHisActivityActivity target, View source) {
    this.target = target;

    // Fields are assigned directly, so they must stay non-private in the activity.
    target.btHistory = Utils.findRequiredViewAsType(source, R.id.bt_history, "field 'btHistory'", HistoryHeaderBtn.class);
    target.btCollection = Utils.findRequiredViewAsType(source, R.id.bt_collection, "field 'btCollection'", HistoryHeaderBtn.class);
    target.btEdit = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'btEdit'", HistoryHeaderBtn.class);
    target.btClear = Utils.findRequiredViewAsType(source, R.id.bt_clear, "field 'btClear'", HistoryHeaderBtn.class);
    target.mLoadingBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mLoadingBar'", ImageView.class);
    target.mRlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'mRlNodata'", RelativeLayout.class);
    target.mTvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'mTvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditHisActivityActivity target = this.target;
    // The target is cleared before the fields, so `unbind` works once and any repeat call fails
    // immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btHistory = null;
    target.btCollection = null;
    target.btEdit = null;
    target.btClear = null;
    target.mLoadingBar = null;
    target.mRlNodata = null;
    target.mTvNodata = null;
  }
}
