/*
 * Runs a phone-number login screen with five panels (mView1 to mView5) that are swapped by
 * visibility: a start panel, password login, captcha login, captcha entry for a password change,
 * and new-password entry. The country code and phone number typed in the start fields are joined
 * and mirrored into four labels. Each throttled button click validates its fields and passes a
 * request object to the injected presenter. The presenter answers through the view callbacks,
 * which start or reset a 60-second resend countdown or finish the activity. The shared status
 * field decides which resend button those callbacks touch and how Back navigates between panels.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.mh.tv.main.R;
import com.mh.tv.main.di.component.DaggerPhoneLoginComponent;
import com.mh.tv.main.di.module.PhoneLoginModule;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.contract.PhoneLoginContract;
import com.mh.tv.main.mvp.presenter.PhoneLoginPresenter;
import com.mh.tv.main.mvp.ui.bean.request.AccountCommonRequest;
import com.mh.tv.main.mvp.ui.bean.request.CaptchaRequest;
import com.mh.tv.main.utility.InputMethodUtil;
import com.mh.tv.main.utility.ToastUtils;
import com.open.leanback23.widget.FocusHighlightHelper;

import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

/**
 * The view side of PhoneLoginContract. mPresenter is available only after setupActivityComponent
 * has injected it, and every click handler that sends a request depends on that injection.
 */
public class PhoneLoginActivity extends BaseActivity<PhoneLoginPresenter> implements PhoneLoginContract.PhoneLoginView {

    /**
     * Country-code prefix. It is placed in front of the phone number in the mirrored labels and is
     * sent as the country field of every request.
     */
    @BindView(R.id.et_coutry_num)
    EditText etCoutryNum;
    /**
     * Phone number field. Login, captcha and password-change requests all read it as the account
     * or phone.
     */
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.tv_code_phone_num)
    TextView tvCodePhoneNum;
    @BindView(R.id.tv_input_psw)
    TextView tvInputPsw;

    @BindView(R.id.tv_message_code)
    TextView tvMessageCode;
    @BindView(R.id.tv_modify_phone_num)
    TextView tvModifyPhoneNum;
    @BindView(R.id.tv_modify_phone_num2)
    TextView tvModifyPhoneNum2;
    @BindView(R.id.tv_psw_phone_num)
    TextView tvPswPhoneNum;
    @BindView(R.id.tv_modify_psw)
    TextView tvModifyPsw;
    @BindView(R.id.tv_mpsw1)
    TextView tvMpsw1;
    @BindView(R.id.tv_modify_next)
    TextView tvModifyNext;
    @BindView(R.id.tv_goto_antho)
    TextView tvGotoAntho;
    @BindView(R.id.tv_goto_psw)
    TextView tvGotoPsw;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.et_modify_code)
    EditText etModifyCode;
    @BindView(R.id.et_modify_psw)
    EditText etModifyPsw;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_psw_login)
    TextView tvPswLogin;
    /**
     * Resend-captcha button on the captcha-login panel. requestCaptcha and the timer callbacks
     * disable it, count it down and restore it while status is LOGIN.
     */
    @BindView(R.id.tv_request_code)
    TextView tvRequestCode;
    /**
     * Resend-captcha button on the password-change panel. It is used in the same way while status
     * is MODIFY.
     */
    @BindView(R.id.tv_request_modify_code)
    TextView tvRequestModifyCode;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    /**
     * Panel containers. Each navigation handler, and Back, makes exactly one of these five visible
     * and the other four INVISIBLE.
     */
    @BindView(R.id.mView1)
    View mView1;
    @BindView(R.id.mView2)
    View mView2;
    @BindView(R.id.mView3)
    View mView3;
    @BindView(R.id.mView4)
    View mView4;
    @BindView(R.id.mView5)
    View mView5;


    /**
     * Navigation state: NORMAL for the start panel, LOGIN for the password and captcha login
     * panels, MODIFY for the password-change panels.
     */
    public enum STATUS {
        NORMAL,
        LOGIN,
        MODIFY
    }

    /**
     * Starts as NORMAL, so Back on the first panel falls through to the default activity
     * behaviour.
     */
    STATUS status = STATUS.NORMAL;

    /**
     * Applies the focus and click highlight effect. initData creates it before it registers any
     * focus listener, and every listener calls it, so it must exist before the first focus change.
     */
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass runs first. ButterKnife then binds the @BindView fields to views in this
        // activity's content.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a countdown that is still running, so that onTick and onFinish do not write to
        // views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Null until onLoginSuccess first starts a countdown. It is replaced on every later start and
     * cancelled by Back and onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with a PhoneLoginModule that wraps this view, then injects
        // the presenter into this activity.
        DaggerPhoneLoginComponent
                .builder()
                .initialize(appComponent)
                .phoneLoginModule(new PhoneLoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Supplies the layout that the @BindView ids refer to.
        return R.layout.activity_quick_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Must be created before the focus listeners below and before the requestFocus call,
        // because each of those reaches onItemFocused.
        focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(1, false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the full number whenever the phone field changes. Country "86" and
                // number "123" give "86123", with no separator between them.
                String phone = etCoutryNum.getText().toString() + s.toString();
                tvPswPhoneNum.setText(phone);
                tvCodePhoneNum.setText(phone);
                tvModifyPhoneNum.setText(phone);
                tvModifyPhoneNum2.setText(phone);
            }
        });

        etCoutryNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same join, triggered by edits to the country field, so the labels stay
                // current whichever of the two fields changes.
                String phone = s.toString() + editText.getText().toString();
                tvPswPhoneNum.setText(phone);
                tvCodePhoneNum.setText(phone);
                tvModifyPhoneNum.setText(phone);
                tvModifyPhoneNum2.setText(phone);

            }
        });

        // Buttons switch background and text colour on focus. The edit fields, from editText
        // onward, show or hide the soft keyboard instead.
        tvMessageCode.setOnFocusChangeListener((v, hasFocus) -> setMessageCodeFocus(v, hasFocus));
        tvModifyPsw.setOnFocusChangeListener((v, hasFocus) -> setModifyPswFocus(v, hasFocus));
        tvInputPsw.setOnFocusChangeListener((v, hasFocus) -> setInputPswFocus(v, hasFocus));
        tvModifyNext.setOnFocusChangeListener((v, hasFocus) -> setModifyNextFocus(v, hasFocus));
        tvGotoAntho.setOnFocusChangeListener((v, hasFocus) -> setGotoAnthoFocus(v, hasFocus));
        tvPswLogin.setOnFocusChangeListener((v, hasFocus) -> setPswLoginFocus(v, hasFocus));
        tvRequestCode.setOnFocusChangeListener((v, hasFocus) -> setRequestCodeFocus(v, hasFocus));
        tvRequestModifyCode.setOnFocusChangeListener((v, hasFocus) -> setRequestModifyCodeFocus(v, hasFocus));
        tvMpsw1.setOnFocusChangeListener((v, hasFocus) -> setMpsw1Focus(v, hasFocus));
        tvGotoPsw.setOnFocusChangeListener((v, hasFocus) -> setGotoPswFocus(v, hasFocus));
        tvCodeLogin.setOnFocusChangeListener((v, hasFocus) -> setCodeLoginFocus(v, hasFocus));
        editText.setOnFocusChangeListener((v, hasFocus) -> setEditTextFocus(v, hasFocus));
        etModifyCode.setOnFocusChangeListener((v, hasFocus) -> setEtModifyCodeFocus(v, hasFocus));
        etModifyPsw.setOnFocusChangeListener((v, hasFocus) -> setEtModifyPswFocus(v, hasFocus));
        etCoutryNum.setOnFocusChangeListener((v, hasFocus) -> setEtCountryNumFocus(v, hasFocus));
        etPsw.setOnFocusChangeListener((v, hasFocus) -> setEtPswFocus(v, hasFocus));
        etCode.setOnFocusChangeListener((v, hasFocus) -> setEtCodeFocus(v, hasFocus));

        // Gives the phone field the first focus. Its focus listener then opens the soft keyboard
        // straight away.
        editText.requestFocus();

        // throttleFirst lets through only the first click in each 500 ms window. This stops
        // repeated OK presses from sending duplicate login or captcha requests.
        RxView.clicks(tvPswLogin)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe((Void) -> onLoginClick(Void));
        RxView.clicks(tvRequestCode)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe((Void) -> onRequestCodeClick(Void));
        RxView.clicks(tvRequestModifyCode)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe((Void) -> onRequestModifyCodeClick(Void));
        RxView.clicks(tvCodeLogin)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe((Void) -> onCodeLoginClick(Void));
        RxView.clicks(tvInputPsw)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe((Void) -> onInputPswClick(Void));
        RxView.clicks(tvMessageCode)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe((Void) -> onMessageCodeClick(Void));
        RxView.clicks(tvGotoPsw)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe((Void) -> onGotoPswClick(Void));
        RxView.clicks(tvGotoAntho)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe((Void) -> onGotoAnthoClick(Void));
        RxView.clicks(tvModifyNext)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe((Void) -> onModifyNextClick(Void));
        RxView.clicks(tvMpsw1)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe((Void) -> onMpsw1Click(Void));
        RxView.clicks(tvModifyPsw)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe((Void) -> onModifyPswClick(Void));
    }

    /**
     * Focused buttons get the selected background and white text. Unfocused buttons go back to the
     * normal background and the dimmed colour literal. The highlight helper is always notified
     * first.
     */
    private void setMessageCodeFocus(View v, boolean hasFocus) {
        focusHighlight.onItemFocused(v, hasFocus);
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.shape_title_select);
            tvMessageCode.setTextColor(getResources().getColor(R.color.white));
        } else {
            v.setBackgroundResource(R.drawable.shape_title_nomal1);
            tvMessageCode.setTextColor(Color.parseColor("#88EEEEEE"));
        }
    }

    private void setModifyPswFocus(View v, boolean hasFocus) {
        focusHighlight.onItemFocused(v, hasFocus);
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.shape_title_select);
            tvModifyPsw.setTextColor(getResources().getColor(R.color.white));
        } else {
            v.setBackgroundResource(R.drawable.shape_title_nomal1);
            tvModifyPsw.setTextColor(Color.parseColor("#88EEEEEE"));
        }
    }

    private void setInputPswFocus(View v, boolean hasFocus) {
        focusHighlight.onItemFocused(v, hasFocus);
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.shape_title_select);
            tvInputPsw.setTextColor(getResources().getColor(R.color.white));
        } else {
            v.setBackgroundResource(R.drawable.shape_title_nomal1);
            tvInputPsw.setTextColor(Color.parseColor("#88EEEEEE"));
        }
    }

    private void setModifyNextFocus(View v, boolean hasFocus) {
        focusHighlight.onItemFocused(v, hasFocus);
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.shape_title_select);
            tvModifyNext.setTextColor(getResources().getColor(R.color.white));
        } else {
            v.setBackgroundResource(R.drawable.shape_title_nomal1);
            tvModifyNext.setTextColor(Color.parseColor("#88EEEEEE"));
        }
    }

    private void setGotoAnthoFocus(View v, boolean hasFocus) {
        focusHighlight.onItemFocused(v, hasFocus);
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.shape_title_select);
            tvGotoAntho.setTextColor(getResources().getColor(R.color.white));
        } else {
            v.setBackgroundResource(R.drawable.shape_title_nomal1);
            tvGotoAntho.setTextColor(Color.parseColor("#88EEEEEE"));
        }
    }

    private void setPswLoginFocus(View v, boolean hasFocus) {
        focusHighlight.onItemFocused(v, hasFocus);
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.shape_title_select);
            tvPswLogin.setTextColor(getResources().getColor(R.color.white));
        } else {
            v.setBackgroundResource(R.drawable.shape_title_nomal1);
            tvPswLogin.setTextColor(Color.parseColor("#88EEEEEE"));
        }
    }

    /**
     * Follows the same focus pattern as the other buttons, but with the 2dp drawable pair used by
     * the resend buttons.
     */
    private void setRequestCodeFocus(View v, boolean hasFocus) {
        focusHighlight.onItemFocused(v, hasFocus);
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.shape_title_select2dp);
            tvRequestCode.setTextColor(getResources().getColor(R.color.white));
        } else {
            v.setBackgroundResource(R.drawable.shape_title_nomal2dp);
            tvRequestCode.setTextColor(Color.parseColor("#88EEEEEE"));
        }
    }

    /**
     * Same as setRequestCodeFocus, applied to the password-change resend button.
     */
    private void setRequestModifyCodeFocus(View v, boolean hasFocus) {
        focusHighlight.onItemFocused(v, hasFocus);
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.shape_title_select2dp);
            tvRequestModifyCode.setTextColor(getResources().getColor(R.color.white));
        } else {
            v.setBackgroundResource(R.drawable.shape_title_nomal2dp);
            tvRequestModifyCode.setTextColor(Color.parseColor("#88EEEEEE"));
        }
    }

    private void setMpsw1Focus(View v, boolean hasFocus) {
        focusHighlight.onItemFocused(v, hasFocus);
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.shape_title_select);
            tvMpsw1.setTextColor(getResources().getColor(R.color.white));
        } else {
            v.setBackgroundResource(R.drawable.shape_title_nomal1);
            tvMpsw1.setTextColor(Color.parseColor("#88EEEEEE"));
        }
    }

    private void setGotoPswFocus(View v, boolean hasFocus) {
        focusHighlight.onItemFocused(v, hasFocus);
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.shape_title_select);
            tvGotoPsw.setTextColor(getResources().getColor(R.color.white));
        } else {
            v.setBackgroundResource(R.drawable.shape_title_nomal1);
            tvGotoPsw.setTextColor(Color.parseColor("#88EEEEEE"));
        }
    }

    private void setCodeLoginFocus(View v, boolean hasFocus) {
        focusHighlight.onItemFocused(v, hasFocus);
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.shape_title_select);
            tvCodeLogin.setTextColor(getResources().getColor(R.color.white));
        } else {
            v.setBackgroundResource(R.drawable.shape_title_nomal1);
            tvCodeLogin.setTextColor(Color.parseColor("#88EEEEEE"));
        }
    }

    /**
     * Keeps the soft keyboard tied to focus: it is shown while the phone field is focused and
     * hidden when focus leaves it.
     */
    private void setEditTextFocus(View v, boolean hasFocus) {
        focusHighlight.onItemFocused(v, hasFocus);
        if (hasFocus) {
            InputMethodUtil.showSoftInput(editText);
        } else {
            InputMethodUtil.hideSoftInput(editText);
        }
    }

    private void setEtModifyCodeFocus(View v, boolean hasFocus) {
        focusHighlight.onItemFocused(v, hasFocus);
        if (hasFocus) {
            InputMethodUtil.showSoftInput(etModifyCode);
        } else {
            InputMethodUtil.hideSoftInput(etModifyCode);
        }
    }

    private void setEtModifyPswFocus(View v, boolean hasFocus) {
        focusHighlight.onItemFocused(v, hasFocus);
        if (hasFocus) {
            InputMethodUtil.showSoftInput(etModifyPsw);
        } else {
            InputMethodUtil.hideSoftInput(etModifyPsw);
        }
    }

    private void setEtCountryNumFocus(View v, boolean hasFocus) {
        focusHighlight.onItemFocused(v, hasFocus);
        if (hasFocus) {
            InputMethodUtil.showSoftInput(etCoutryNum);
        } else {
            InputMethodUtil.hideSoftInput(etCoutryNum);
        }
    }

    private void setEtPswFocus(View v, boolean hasFocus) {
        focusHighlight.onItemFocused(v, hasFocus);
        if (hasFocus) {
            InputMethodUtil.showSoftInput(etPsw);
        } else {
            InputMethodUtil.hideSoftInput(etPsw);
        }
    }

    private void setEtCodeFocus(View v, boolean hasFocus) {
        focusHighlight.onItemFocused(v, hasFocus);
        if (hasFocus) {
            InputMethodUtil.showSoftInput(etCode);
        } else {
            InputMethodUtil.hideSoftInput(etCode);
        }
    }

    /**
     * 密码登录
     */
    private void onLoginClick(Void v) {
        focusHighlight.onItemClicked(tvPswLogin);
        // The password is checked before the phone number, so if both are empty only the password
        // toast appears.
        if (TextUtils.isEmpty(etPsw.getText())) {
            ToastUtils.showToast(PhoneLoginActivity.this, "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(editText.getText())) {
            ToastUtils.showToast(PhoneLoginActivity.this, "请输入手机号");
            return;
        }
        // Sends account, password and country. Status is not changed here; panel navigation has
        // already set it to LOGIN.
        AccountCommonRequest accountCommonRequest = new AccountCommonRequest();

        accountCommonRequest.setAccount(editText.getText().toString());
        accountCommonRequest.setPassword(etPsw.getText().toString());
        /**添加区号**/
        accountCommonRequest.setCountry(etCoutryNum.getText().toString());
        mPresenter.loginWithPassword(accountCommonRequest);
    }

    /**
     * 请求验证码
     */
    private void onRequestCodeClick(Void v) {
        focusHighlight.onItemClicked(tvRequestCode);
        // Type 1 asks for a login captcha.
        requestCaptcha(1);
    }

    /**
     * 请求验证码
     */
    private void onRequestModifyCodeClick(Void v) {
        focusHighlight.onItemClicked(tvRequestModifyCode);
        // Type 2 asks for a password-change captcha.
        requestCaptcha(2);
    }

    /**
     * 验证码登录
     */
    private void onCodeLoginClick(Void v) {
        focusHighlight.onItemClicked(tvCodeLogin);
        // The phone number is checked before the captcha, which is the reverse of the order used
        // by password login.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            ToastUtils.showToast(PhoneLoginActivity.this, "请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            ToastUtils.showToast(PhoneLoginActivity.this, "请输入验证码");
            return;
        }
        AccountCommonRequest accountCommonRequest = new AccountCommonRequest();

        // Unlike password login, this request sends the number as phone rather than account. It
        // also sends an empty code and the device model taken from AppConfig.deviceInfo.
        accountCommonRequest.setPhone(editText.getText().toString());
        accountCommonRequest.setCaptcha(etCode.getText().toString());
        accountCommonRequest.setCode("");
        accountCommonRequest.setModel(AppConfig.deviceInfo.getModel());
        /**添加区号**/
        accountCommonRequest.setCountry(etCoutryNum.getText().toString());
        mPresenter.loginWithCaptcha(accountCommonRequest);
    }

    /**
     * 密码登录
     */
    private void onInputPswClick(Void v) {
        focusHighlight.onItemClicked(tvInputPsw);
        // An empty phone number blocks the switch and leaves the current panel and status
        // unchanged.
        if (TextUtils.isEmpty(editText.getText())) {
            ToastUtils.showToast(PhoneLoginActivity.this, "请输入手机号");
            return;
        }
        // Switches to the password-login panel.
        status = STATUS.LOGIN;
        mView2.setVisibility(View.VISIBLE);
        mView1.setVisibility(View.INVISIBLE);
        mView3.setVisibility(View.INVISIBLE);
        mView4.setVisibility(View.INVISIBLE);
        mView5.setVisibility(View.INVISIBLE);
    }

    /**
     * 顯示短信登錄頁面從手機號登入
     */
    private void onMessageCodeClick(Void v) {
        focusHighlight.onItemClicked(tvMessageCode);
        if (TextUtils.isEmpty(editText.getText())) {
            ToastUtils.showToast(PhoneLoginActivity.this, "请输入手机号");
            return;
        }
        // Status must become LOGIN before requestCaptcha runs, because requestCaptcha uses it to
        // decide that tvRequestCode is the button to disable.
        status = STATUS.LOGIN;
        // Sends the captcha immediately, so opening the captcha-login panel also triggers the SMS.
        requestCaptcha(1);
        mView3.setVisibility(View.VISIBLE);
        mView1.setVisibility(View.INVISIBLE);
        mView2.setVisibility(View.INVISIBLE);
        mView4.setVisibility(View.INVISIBLE);
        mView5.setVisibility(View.INVISIBLE);
    }

    /**
     * 跳转到密码登录
     */
    private void onGotoPswClick(Void v) {
        focusHighlight.onItemClicked(tvGotoPsw);

        // Unlike onInputPswClick, this does not check the phone number before switching to the
        // password panel.
        status = STATUS.LOGIN;
        mView2.setVisibility(View.VISIBLE);
        mView1.setVisibility(View.INVISIBLE);
        mView3.setVisibility(View.INVISIBLE);
        mView4.setVisibility(View.INVISIBLE);
        mView5.setVisibility(View.INVISIBLE);
    }

    /**
     * 跳转到验证码登录
     */
    private void onGotoAnthoClick(Void v) {
        focusHighlight.onItemClicked(tvGotoAntho);

        // Status is left as it is, so the button that requestCaptcha disables depends on the
        // current status. If the phone field is empty, requestCaptcha only shows a toast, and the
        // panel still switches.
        requestCaptcha(1);
        mView3.setVisibility(View.VISIBLE);
        mView1.setVisibility(View.INVISIBLE);
        mView2.setVisibility(View.INVISIBLE);
        mView4.setVisibility(View.INVISIBLE);
        mView5.setVisibility(View.INVISIBLE);
    }


    /**
     * 进入下一页
     */
    private void onModifyNextClick(Void v) {
        focusHighlight.onItemClicked(tvModifyNext);
        // Only checks that a captcha was typed; nothing is sent to the presenter. The typed value
        // stays in etModifyCode and is sent later by onModifyPswClick.
        if (TextUtils.isEmpty(etModifyCode.getText().toString())) {
            ToastUtils.showToast(PhoneLoginActivity.this, "请输入验证码");
            return;
        }
        mView1.setVisibility(View.INVISIBLE);
        mView2.setVisibility(View.INVISIBLE);
        mView3.setVisibility(View.INVISIBLE);
        mView4.setVisibility(View.INVISIBLE);
        mView5.setVisibility(View.VISIBLE);
    }

    /**
     * 跳转修改密码页
     */
    private void onMpsw1Click(Void v) {
        focusHighlight.onItemClicked(tvMpsw1);
        // MODIFY is set before requestCaptcha(2) so that tvRequestModifyCode, not tvRequestCode,
        // is the button disabled.
        status = STATUS.MODIFY;
        requestCaptcha(2);
        // Shows the captcha-entry panel of the password change.
        mView1.setVisibility(View.INVISIBLE);
        mView2.setVisibility(View.INVISIBLE);
        mView3.setVisibility(View.INVISIBLE);
        mView4.setVisibility(View.VISIBLE);
        mView5.setVisibility(View.INVISIBLE);
    }

    /**
     * 修改密码
     */
    private void onModifyPswClick(Void v) {
        focusHighlight.onItemClicked(tvModifyPsw);
        // Checks run in this order: captcha, new password, length. "12345" is rejected with the
        // length toast and "123456" passes.
        if (TextUtils.isEmpty(etModifyCode.getText().toString())) {
            ToastUtils.showToast(PhoneLoginActivity.this, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(etModifyPsw.getText().toString())) {
            ToastUtils.showToast(PhoneLoginActivity.this, "请输入新密码");
            return;
        }
        if (etModifyPsw.getText().toString().length() < 6) {
            ToastUtils.showToast(PhoneLoginActivity.this, "密码不能小于6位字符");
            return;
        }
        // Sends account, captcha, new password and country through the presenter's
        // loginWithThirdParty call.
        AccountCommonRequest accountCommonRequest = new AccountCommonRequest();
        accountCommonRequest.setAccount(editText.getText().toString());
        accountCommonRequest.setCaptcha(etModifyCode.getText().toString());
        accountCommonRequest.setPassword(etModifyPsw.getText().toString());
        /**添加区号**/
        accountCommonRequest.setCountry(etCoutryNum.getText().toString());
        mPresenter.loginWithThirdParty(accountCommonRequest);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Presenter messages are shown as toasts.
        ToastUtils.showToast(PhoneLoginActivity.this, "" + message);
    }

    @Override
    public void onLoginStart() {
        // The toast text depends on status; in NORMAL no toast is shown, but the event is still
        // posted and the activity still finishes.
        if (status == STATUS.LOGIN) {
            ToastUtils.showToast(PhoneLoginActivity.this, "登录成功");
        } else if (status == STATUS.MODIFY) {
            ToastUtils.showToast(PhoneLoginActivity.this, "修改成功");
        }
        // Posts true under the tag "login" on the default EventBus, so that subscribers registered
        // for that tag can react before this screen closes.
        EventBus.getDefault().post(true, "login");
        finish();
    }


    @Override
    public void showCaptchaMessage(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onLoginSuccess() {
        // Calling onFinish on the old timer restores the resend button's text and enabled state.
        // Cancelling it then stops its remaining ticks before the new timer starts.
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Counts down 60000 ms with a 1000 ms interval.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The seconds are zero-padded only from 1 to 9: 8500 ms becomes 8 and then "08",
                // 15000 ms becomes "15", and 0 stays "0".
                long second = millisUntilFinished / 1000;
                String getLeftNumber = "重新获取(" + (second < 10 && second > 0 ? "0" + second : second) + "s)";
                // Status is read again on every tick, so after a status change the count is
                // written to the other resend button.
                if (status == STATUS.LOGIN) {
                    tvRequestCode.setText(getLeftNumber);
                } else if (status == STATUS.MODIFY) {
                    tvRequestModifyCode.setText(getLeftNumber);
                }
            }

            @Override
            public void onFinish() {
                // Re-enables the button, which requestCaptcha disabled, and restores its label.
                // With status NORMAL neither button is touched.
                if (status == STATUS.LOGIN) {
                    tvRequestCode.setText("获取验证码");
                    tvRequestCode.setEnabled(true);
                } else if (status == STATUS.MODIFY) {
                    tvRequestModifyCode.setText("获取验证码");
                    tvRequestModifyCode.setEnabled(true);
                }
            }
        }.start();


    }

    /**
     * 请求验证码，type 为 1 时用于登录，为 2 时用于修改密码
     */
    public void requestCaptcha(int type) {
        // An empty phone number returns before any button is disabled, so the resend button stays
        // usable.
        if (editText.getText().toString().equals("")) {
            ToastUtils.showToast(PhoneLoginActivity.this, "请输入手机号码");
            return;
        }
        // Disables the resend button for the current status so that it cannot be pressed again
        // while a request is in flight. In NORMAL neither button is disabled.
        if (status == STATUS.LOGIN) {
            tvRequestCode.setEnabled(false);
        } else if (status == STATUS.MODIFY) {
            tvRequestModifyCode.setEnabled(false);
        }

        CaptchaRequest captchaRequest = new CaptchaRequest();
        captchaRequest.setAccount(editText.getText().toString());
        captchaRequest.setType(type);
        captchaRequest.setCountry(etCoutryNum.getText().toString());
        mPresenter.sendCaptcha(captchaRequest);
    }

    @Override
    public void onLoginFailed() {
        // Only re-enables the button. Its label and any running countdown are left unchanged.
        if (status == STATUS.LOGIN) {
            tvRequestCode.setEnabled(true);
        } else if (status == STATUS.MODIFY) {
            tvRequestModifyCode.setEnabled(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks up the panels: NORMAL uses the default behaviour, LOGIN returns to the start
        // panel, and MODIFY returns to the password panel. Both in-screen cases return true so
        // that the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (status == STATUS.NORMAL) {
                return super.onKeyDown(keyCode, event);
            } else if (status == STATUS.LOGIN) {
                mView1.setVisibility(View.VISIBLE);
                mView2.setVisibility(View.INVISIBLE);
                mView3.setVisibility(View.INVISIBLE);
                mView4.setVisibility(View.INVISIBLE);
                mView5.setVisibility(View.INVISIBLE);
                // Clears the login inputs so that a later visit starts empty.
                etPsw.setText("");
                etCode.setText("");
                // cancel does not run onFinish, which is why the button text and enabled state are
                // reset by hand below.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                tvRequestCode.setText("获取验证码");
                tvRequestCode.setEnabled(true);
                // Moves focus to the captcha-login entry button on the start panel.
                tvMessageCode.requestFocus();
                status = STATUS.NORMAL;
                return true;
            } else if (status == STATUS.MODIFY) {
                mView2.setVisibility(View.VISIBLE);
                mView1.setVisibility(View.INVISIBLE);
                mView3.setVisibility(View.INVISIBLE);
                mView4.setVisibility(View.INVISIBLE);
                mView5.setVisibility(View.INVISIBLE);
                // Clears the password-change inputs and resets its resend button the same way.
                // Status drops to LOGIN, because the panel shown is the password-login panel.
                etModifyCode.setText("");
                etModifyPsw.setText("");
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                tvRequestModifyCode.setText("获取验证码");
                tvRequestModifyCode.setEnabled(true);
                tvMpsw1.requestFocus();
                status = STATUS.LOGIN;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
