/*
 * Drives the upgrade screen from the Intent extras "status", "data" and "url": it shows the
 * release text and a QR code, and on Upgrade or Retry asks for storage permissions, checks the
 * Android 8.0+ unknown-sources permission and downloads the APK with a Downloader. The Downloader
 * reports back through onProgress, where state 1 moves the progress bar, 273 switches to Retry and
 * 17 ends the screen. The upgrading flag picks the button layout and, while true, swallows Back.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amahua.oisdfjku.R;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jess.arms.di.component.AppComponent;
import com.mh.tv.main.di.component.DaggerUpgradeComponent;
import com.mh.tv.main.di.module.UpgradeModule;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.contract.PlaceholderContract;
import com.mh.tv.main.mvp.presenter.UpgradePresenter;
import com.mh.tv.main.utility.Downloader;
import com.mh.tv.main.utility.MiscUtils;
import com.mh.tv.main.utility.PermissionHelper;
import com.mh.tv.main.utility.QrCodeUtil;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.utility.ToastUtils;
import com.mh.tv.main.widget.dialog.TVDialogActivity;
import com.mh.tv.main.widget.view.UpdateBtnView;

import java.io.IOException;
import java.util.List;

import org.simple.eventbus.EventBus;

public class UpgradeActivity extends BaseActivity<UpgradePresenter> implements PlaceholderContract.PlaceholderView, Downloader.ProgressListener {


    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.ll_upgrade)
    LinearLayout llUpgrade;

    @BindView(R.id.img_qrc)
    ImageView mImgQrc;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.tv_home)
    TextView mTvHome;
    @BindView(R.id.tv_text_info)
    TextView mTvTextInfo;

    @BindView(R.id.uptn_cancel)
    UpdateBtnView uptnCancel;
    @BindView(R.id.uptn_retry)
    UpdateBtnView uptnRetry;
    @BindView(R.id.uptn_upgradle)
    UpdateBtnView uptnUpgradle;

    NumberProgressBar progressBar;

    /**
     * Comes from the "status" extra; true hides Cancel and blocks Back, and a permission denial or
     * a download failure resets it to false.
     */
    private boolean upgrading;

    private String apkUrl;
    private String upgradeData;
    private Downloader downloader;

    /**
     * Kept so onDestroy can recycle the QR bitmap.
     */
    private Bitmap qrBitmap;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUpgradeComponent //如找不到该类,请编译一下项目
                .builder()
                .initialize(appComponent)
                .upgradeModule(new UpgradeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return com.mh.tv.main.R.layout.activity_upgrade;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        progressBar = findViewById(com.mh.tv.main.R.id.progress);

        // A missing "status" extra defaults to false, the ordinary mode with a Cancel button.
        upgrading = getIntent().getBooleanExtra("status", false);
        upgradeData = getIntent().getStringExtra("data");
        apkUrl = getIntent().getStringExtra("url");
        mTvText.setText(StringUtils.format(upgradeData));

        // The listener is set before any download starts, so every progress callback reaches
        // onProgress.
        downloader = new Downloader(this);
        downloader.setListener(this);

        updateButtons(upgrading);
        bindClickListeners();
        showQrCode();
        mTvHome.setText(StringUtils.withBaseUrl(AppConfig.getHtmlAddrUrl(this) , AppConfig.baseUrl));
        // The 10 ms delay lets the TextView lay out first, since before layout getLineCount
        // returns 0; if the hint wraps past one line it is replaced with the fixed text.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTvTextInfo.getLineCount() > 1)
                    mTvTextInfo.setText("提示:如更新遇问题,请到官网重新下载安装");
            }
        },10);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While upgrading, Back is consumed; otherwise BaseActivity's handler finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && upgrading) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showQrCode() {
        qrBitmap = QrCodeUtil.createQrBitmap(StringUtils.withBaseUrl(MiscUtils.getShareText(this), AppConfig.baseUrl), 92);
        mImgQrc.setImageBitmap(qrBitmap);


    }

    /**
     * Sets the Cancel/Upgrade layout for the given mode; in both modes focus ends on the Upgrade
     * button and the Retry button's text and directions are set again.
     */
    public void updateButtons(boolean upgrading) {
        if (upgrading) {
            uptnCancel.setVisibility(View.GONE);
            uptnUpgradle.setText(getResources().getString(com.mh.tv.main.R.string.upgrading));
            uptnUpgradle.setDirectionEnabled(false, true, false, true);
        } else {
            uptnCancel.setVisibility(View.VISIBLE);
            uptnCancel.setText(getResources().getString(com.mh.tv.main.R.string.cancel_upgrade));
            uptnUpgradle.setText(getResources().getString(com.mh.tv.main.R.string.upgrading));

            uptnCancel.setDirectionEnabled(false, true, false, false);
            uptnUpgradle.setDirectionEnabled(false, false, false, true);
        }
        uptnUpgradle.requestFocus();
        uptnRetry.setText("更新失败，请点击重试");
        uptnRetry.setDirectionEnabled(false, true, false, true);
    }

    public void bindClickListeners() {
        uptnUpgradle.setOnclickListener1(view -> onUpgradeClick(view));
        uptnCancel.setOnclickListener1(view -> onCancelClick(view));
        uptnRetry.setOnclickListener1(view -> onRetryClick(view));
    }

    private void onUpgradeClick(View view) {
        startInstall();
    }

    private void onCancelClick(View view) {
        finish();
    }

    private void onRetryClick(View view) {
        // The progress panel replaces the button row before the download restarts.
        toggleButtons(true);
        startInstall();
    }

    /**
     * true shows the progress panel and hides the button row and Retry; false does the reverse.
     */
    public void toggleButtons(boolean upgrading) {
        llBtn.setVisibility(upgrading ? View.GONE : View.VISIBLE);
        uptnRetry.setVisibility(upgrading ? View.GONE : View.VISIBLE);
        llUpgrade.setVisibility(upgrading ? View.VISIBLE : View.GONE);
        uptnRetry.setVisibility(upgrading ? View.GONE : View.VISIBLE);
    }

    private void startInstall() {
        //检查权限
        PermissionHelper.requestPermissions(this, new PermissionHelper.PermissionCallback() {

            @Override
            public void onGranted2() {


                // On Android 8.0+ installing an APK needs this app to be allowed as an unknown
                // source; without it, a non-cancelable dialog's only button opens that setting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {

                    new AlertDialog.Builder(UpgradeActivity.this)
                            .setMessage(
                                    "安装应用需要打开未知来源权限，请去设置中开启权限")
                            .setCancelable(false)
                            .setNegativeButton("确定", (dialog, which) -> onNegativeClick(dialog,which)).create().show();
                } else {
                    // If download throws, the exception is printed and the failure state with
                    // Retry is shown.
                    try {
                        // The progress panel is shown first so a failure can swap it back for
                        // Retry.
                        toggleButtons(true);
                        downloader.download(apkUrl);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failure to start the download takes the same path as a reported
                        // failure, state 273.
                        onProgress(273, 0);
                    }
                }

            }

            private void onNegativeClick(DialogInterface dialog, int which) {
                // Only reached under the SDK check above, which meets this method's API 26
                // requirement.
                openUnknownSourceSettings();

                dialog.dismiss();
            }

            @Override
            public void onDenied2(List<String> deniedPermissions) {
                // Denial restores the ordinary button layout and opens a guide screen whose OK
                // result retries startInstall.
                upgrading = false;
                updateButtons(upgrading);
                showPermissionGuide();
            }
        }, PermissionHelper.storagePermissions);

    }

    private void showPermissionGuide() {
        Intent intent = new Intent(this, TVDialogActivity.class);
        intent.putExtra("arg_title", com.mh.tv.main.R.string.permissing_dialog_title);
        intent.putExtra("arg_icon", com.mh.tv.main.R.mipmap.icon);
        intent.putExtra("arg_no", com.mh.tv.main.R.string.permissing_dialog_no);
        intent.putExtra("arg_yes", com.mh.tv.main.R.string.permissing_dialog_yes);
        intent.putExtra("arg_desc", com.mh.tv.main.R.string.permission_guide);
        // Request code 273 is the one onActivityResult checks to retry the install.
        startActivityForResult(intent, 273);
    }


    @Override
    public void onProgress(int state, int value) {

        // 1 carries a progress value, 273 marks failure and 17 marks completion; other states are
        // ignored.
        switch (state) {
            case 1: //进度
                progressBar.setProgress(value);
                break;

            case 273:
                // Both panels go INVISIBLE and Retry takes focus, so Retry is the focused control
                // after a failure.
                llBtn.setVisibility(View.INVISIBLE);
                llUpgrade.setVisibility(View.INVISIBLE);
                uptnRetry.setVisibility(View.VISIBLE);
                uptnRetry.requestFocus();
                upgrading = false;
                updateButtons(upgrading);
                ToastUtils.show(UpgradeActivity.this ,"下载失败,请重试");
                break;
            case 17:

                ToastUtils.show(UpgradeActivity.this ,"下载完成");

                // After the downloaded file is deleted, the empty string posted with tag "finish"
                // reaches BaseActivity.finishApp in each subscribed screen, closing this one.
                downloader.deleteFile();

                EventBus.getDefault().post("", "finish");
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Recycling frees the bitmap's pixel memory; the null check and reset keep a repeat call
        // harmless.
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourceSettings() {
        // The package: URI opens the unknown-sources setting for this app alone.
        Uri packageUri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        startActivityForResult(intent, 4369);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the permission guide (request 273) restarts the install.
        if (requestCode == 273 && resultCode == RESULT_OK) {
            startInstall();
        }
    }
}
