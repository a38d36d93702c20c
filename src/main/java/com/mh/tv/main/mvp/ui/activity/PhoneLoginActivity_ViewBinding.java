/*
 * Connects the login screen's views to the fields of a PhoneLoginActivity and later disconnects
 * them. The constructor looks up every view by its resource id inside the given root view and
 * stores it in the matching field of the target. unbind() reverses this by setting the same fields
 * back to null. The target is held only between these two calls, so the constructor must run
 * before unbind, and unbind can run just once.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.tv.main.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
	/**
	 * The activity whose fields are filled; it stays non-null until unbind() clears it, and that
	 * null is what marks the bindings as released.
	 */
	private PhoneLoginActivity target;

	@UiThread
	public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target, View source) {
		this.target = target;

		// Utils.findRequiredViewAsType finds the view by id and casts it to the given class. The
		// quoted field description is used in the error thrown when the id is missing or the view
		// has another type.
		target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
		target.tvMessageCode = Utils.findRequiredViewAsType(source, R.id.tv_message_code, "field 'tvMessageCode'", TextView.class);
		target.tvInputPsw = Utils.findRequiredViewAsType(source, R.id.tv_input_psw, "field 'tvInputPsw'", TextView.class);
		target.etCoutryNum = Utils.findRequiredViewAsType(source, R.id.et_coutry_num, "field 'etCoutryNum'", EditText.class);
		target.tvPswPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_psw_phone_num, "field 'tvPswPhoneNum'", TextView.class);
		target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
		target.tvPswLogin = Utils.findRequiredViewAsType(source, R.id.tv_psw_login, "field 'tvPswLogin'", TextView.class);
		target.tvGotoAntho = Utils.findRequiredViewAsType(source, R.id.tv_goto_antho, "field 'tvGotoAntho'", TextView.class);
		target.tvMpsw1 = Utils.findRequiredViewAsType(source, R.id.tv_mpsw1, "field 'tvMpsw1'", TextView.class);
		target.tvCodePhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_code_phone_num, "field 'tvCodePhoneNum'", TextView.class);
		target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
		target.tvCodeLogin = Utils.findRequiredViewAsType(source, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
		target.tvGotoPsw = Utils.findRequiredViewAsType(source, R.id.tv_goto_psw, "field 'tvGotoPsw'", TextView.class);
		target.tvRequestCode = Utils.findRequiredViewAsType(source, R.id.tv_request_code, "field 'tvRequestCode'", TextView.class);
		target.tvModifyPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_modify_phone_num, "field 'tvModifyPhoneNum'", TextView.class);
		target.etModifyCode = Utils.findRequiredViewAsType(source, R.id.et_modify_code, "field 'etModifyCode'", EditText.class);
		target.tvRequestModifyCode = Utils.findRequiredViewAsType(source, R.id.tv_request_modify_code, "field 'tvRequestModifyCode'", TextView.class);
		target.tvModifyNext = Utils.findRequiredViewAsType(source, R.id.tv_modify_next, "field 'tvModifyNext'", TextView.class);
		target.tvModifyPhoneNum2 = Utils.findRequiredViewAsType(source, R.id.tv_modify_phone_num2, "field 'tvModifyPhoneNum2'", TextView.class);
		target.etModifyPsw = Utils.findRequiredViewAsType(source, R.id.et_modify_psw, "field 'etModifyPsw'", EditText.class);
		target.tvModifyPsw = Utils.findRequiredViewAsType(source, R.id.tv_modify_psw, "field 'tvModifyPsw'", TextView.class);
		// The five view1..view5 entries are bound as plain View through findRequiredView, so no
		// cast is checked and any view type is accepted.
		target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
		target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
		target.mView3 = Utils.findRequiredView(source, R.id.view3, "field 'mView3'");
		target.mView4 = Utils.findRequiredView(source, R.id.view4, "field 'mView4'");
		target.mView5 = Utils.findRequiredView(source, R.id.view5, "field 'mView5'");
	}

	@Override
	@CallSuper
	public void unbind() {
		// The target is copied to a local before the field is cleared, so the fields below can
		// still be nulled through it.
		PhoneLoginActivity target = this.target;
		// A second unbind() finds target already null and throws instead of silently doing
		// nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Each bound field is nulled so the activity no longer references the views once the
		// bindings are released.
		target.editText = null;
		target.tvMessageCode = null;
		target.tvInputPsw = null;
		target.etCoutryNum = null;
		target.tvPswPhoneNum = null;
		target.etPsw = null;
		target.tvPswLogin = null;
		target.tvGotoAntho = null;
		target.tvMpsw1 = null;
		target.tvCodePhoneNum = null;
		target.etCode = null;
		target.tvCodeLogin = null;
		target.tvGotoPsw = null;
		target.tvRequestCode = null;
		target.tvModifyPhoneNum = null;
		target.etModifyCode = null;
		target.tvRequestModifyCode = null;
		target.tvModifyNext = null;
		target.tvModifyPhoneNum2 = null;
		target.etModifyPsw = null;
		target.tvModifyPsw = null;
		target.mView1 = null;
		target.mView2 = null;
		target.mView3 = null;
		target.mView4 = null;
		target.mView5 = null;
	}
}
