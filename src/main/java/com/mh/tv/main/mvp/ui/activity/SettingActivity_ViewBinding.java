/*
 * Connects the activity's annotated view fields to views from a layout and disconnects them again.
 * The constructor looks up each id in the source view and assigns the result, as a SettingView or
 * a TextView, to the matching field of the target. unbind nulls every one of those fields and
 * drops the target, so it may run only once per binding.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.tv.main.R;
import com.mh.tv.main.widget.view.SettingView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.sw1080 = Utils.findRequiredViewAsType(source, R.id.sw_1080, "field 'sw1080'", SettingView.class);
    target.sw720 = Utils.findRequiredViewAsType(source, R.id.sw_720, "field 'sw720'", SettingView.class);
    target.sw480 = Utils.findRequiredViewAsType(source, R.id.sw_480, "field 'sw480'", SettingView.class);
    target.sw270 = Utils.findRequiredViewAsType(source, R.id.sw_270, "field 'sw270'", SettingView.class);
    target.sw5 = Utils.findRequiredViewAsType(source, R.id.sw_5, "field 'sw5'", SettingView.class);
    target.sw10 = Utils.findRequiredViewAsType(source, R.id.sw_10, "field 'sw10'", SettingView.class);
    target.sw60 = Utils.findRequiredViewAsType(source, R.id.sw_60, "field 'sw60'", SettingView.class);
    target.swShut = Utils.findRequiredViewAsType(source, R.id.sw_shut, "field 'swShut'", SettingView.class);
    target.swClear = Utils.findRequiredViewAsType(source, R.id.sw_clear, "field 'swClear'", SettingView.class);
    target.swVersion = Utils.findRequiredViewAsType(source, R.id.sw_version, "field 'swVersion'", SettingView.class);
    target.swY = Utils.findRequiredViewAsType(source, R.id.sw_y, "field 'swY'", SettingView.class);
    target.swR = Utils.findRequiredViewAsType(source, R.id.sw_r, "field 'swR'", SettingView.class);
    target.swCacheY = Utils.findRequiredViewAsType(source, R.id.sw_cache_y, "field 'swCacheY'", SettingView.class);
    target.swCacheN = Utils.findRequiredViewAsType(source, R.id.sw_cache_n, "field 'swCacheN'", SettingView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.swAutoY = Utils.findRequiredViewAsType(source, R.id.sw_auto_lunch_y, "field 'swAutoY'", SettingView.class);
    target.swAutoN = Utils.findRequiredViewAsType(source, R.id.sw_auto_lunch_n, "field 'swAutoN'", SettingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // The target is cleared on the first call, so a second call throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw1080 = null;
    target.sw720 = null;
    target.sw480 = null;
    target.sw270 = null;
    target.sw5 = null;
    target.sw10 = null;
    target.sw60 = null;
    target.swShut = null;
    target.swClear = null;
    target.swVersion = null;
    target.swY = null;
    target.swR = null;
    target.swCacheY = null;
    target.swCacheN = null;
    target.tvCode = null;
    target.swAutoY = null;
    target.swAutoN = null;
  }
}
