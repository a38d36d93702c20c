/*
 * Shows a login code as a QR image and as text, then checks it until it is confirmed. initData
 * asks the injected presenter for a code using the device id, and showCodeResult draws it.
 * onCodeCountdownEnd queues another login() call after POLL_DELAY, while onCodeCountdownStart
 * broadcasts success and closes the screen. The single handler and poll Runnable hold the pending
 * check, which both exit paths cancel.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.mh.tv.main.R;
import com.mh.tv.main.di.component.DaggerLoginComponent;
import com.mh.tv.main.di.module.LoginModule;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.contract.VerificationCodeContract;
import com.mh.tv.main.mvp.presenter.LoginPresenter;
import com.mh.tv.main.mvp.ui.bean.response.CodeResponse;
import com.mh.tv.main.utility.QrCodeUtil;
import com.mh.tv.main.utility.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * 扫码登录：显示设备的登录码二维码，轮询登录状态，登录成功后通知并关闭
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements VerificationCodeContract.VerificationCodeView {

    /** Time between two checks of the code. */
    private static final long POLL_DELAY = 2000;

    private ImageView ivQrcode;
    private TextView tvCode;

    private final Handler handler = new Handler();
    /**
     * Reusing this single Runnable lets removeCallbacks(poll) find and cancel the queued check;
     * mPresenter is read when the Runnable runs, not when it is created.
     */
    private final Runnable poll = () -> mPresenter.login();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ivQrcode = findViewById(R.id.iv_qrcode);
        tvCode = findViewById(R.id.tv_code);
        mPresenter.requestCode(AppConfig.deviceInfo.getDeviceId());
    }

    @Override
    public void showCodeResult(CodeResponse response) {
        // Both views show the same code string; 320 is the size passed to the QR bitmap builder.
        ivQrcode.setImageBitmap(QrCodeUtil.createQrBitmap(response.getCode(), 320));
        tvCode.setText(response.getCode());
    }

    @Override
    public void showCodeError(String message) {
        ToastUtils.showToast(this, message);
    }

    /**
     * The code is logged in and the user info loaded.
     */
    @Override
    public void onCodeCountdownStart() {
        // The post happens before finish(), so subscribers to the "login" tag hear of success even
        // as this screen closes.
        EventBus.getDefault().post(true, "login");
        finish();
    }

    /**
     * The code is not confirmed yet: check it again later.
     */
    @Override
    public void onCodeCountdownEnd() {
        handler.postDelayed(poll, POLL_DELAY);
    }

    @Override
    protected boolean onBackFinish() {
        // The dismissed flag is set and the queued check is removed before the base class handles
        // back.
        mPresenter.setDismissed(true);
        handler.removeCallbacks(poll);
        return super.onBackFinish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(poll);
        super.onDestroy();
    }
}
