/*
 * Shows the user's invitation code and a QR code that carries an encrypted sharing link. initData
 * sets the code label and draws the string from buildQrContent into the image view. That string
 * joins the configured domain, a fixed path and a CryptoUtils2 cipher of the invitation code and
 * device id.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.mh.tv.main.R;
import com.mh.tv.main.di.component.DaggerPermissionComponent;
import com.mh.tv.main.di.module.PermissionModule;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.contract.ExtraModelContract;
import com.mh.tv.main.mvp.presenter.PermissionPresenter;
import com.mh.tv.main.utility.CryptoUtils2;
import com.mh.tv.main.utility.DomainConfig;
import com.mh.tv.main.utility.QrCodeUtil;

public class PermissionActivity extends BaseActivity<PermissionPresenter> implements ExtraModelContract.ExtraView {
    private ImageView qrImage;
    private TextView inviteCodeText;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerPermissionComponent
                .builder()
                .initialize(appComponent)
                .permissionModule(new PermissionModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_permission;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        inviteCodeText = findViewById(R.id.textView22);
        qrImage = findViewById(R.id.imageView);
        // The label reads AppConfig.invitationCode, while the QR link reads the invitation code
        // from the user info.
        inviteCodeText.setText("邀请码：" + AppConfig.invitationCode);
        Bitmap bm = QrCodeUtil.createQrBitmap(buildQrContent(), 258);
        qrImage.setImageBitmap(bm);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    public String buildQrContent() {
        // The invitation code and device id form one "t=...&a=..." string, which is encrypted as a
        // whole.
        String plainText = "t=" + AppConfig.getUserInfo().getInvitationCode() + "&a=" + AppConfig.deviceInfo.getDeviceId();
        String cipherText = CryptoUtils2.encrypt(plainText, CryptoUtils2.getSecretKey(true));
        String domain = DomainConfig.getDomain(this);
        // With no configured domain the QR content is empty rather than a bare path; otherwise it
        // is the domain, then the path, then the cipher text.
        return TextUtils.isEmpty(domain) ? "" : (domain + DomainConfig.path + cipherText);
    }
}
