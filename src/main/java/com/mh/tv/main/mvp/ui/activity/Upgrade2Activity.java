/*
 * Shows the app-upgrade screen and downloads the new package through DownloadService. initData
 * reads the upgrade status, description and download URL from the intent. It then starts and binds
 * the service, sets up the buttons, and shows a QR code and the home address. Upgrade and Retry
 * switch to the progress layout and, once the binder is connected, start a download whose progress
 * is polled with RxJava. Polling feeds the NumberProgressBar until a value of 100, and an error
 * shows the Retry button instead. onDestroy disposes the polling, recycles the QR bitmap and
 * unbinds the service.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amahua.oisdfjku.R;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jess.arms.di.component.AppComponent;
import com.mh.tv.main.di.component.UpgradeComponent;
import com.mh.tv.main.di.module.Upgrade2Module;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.contract.FallbackContract;
import com.mh.tv.main.mvp.presenter.Upgrade2Presenter;
import com.mh.tv.main.mvp.ui.service.DownloadService;
import com.mh.tv.main.utility.MiscUtils;
import com.mh.tv.main.utility.QrCodeUtil;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.utility.ToastUtils;
import com.mh.tv.main.widget.view.UpdateBtnView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class Upgrade2Activity extends BaseActivity<Upgrade2Presenter> implements FallbackContract.FallbackView {

  @BindView(R.id.ll_upgrade)
  LinearLayout llUpgrade;

  @BindView(R.id.ll_btn)
  LinearLayout llBtn;

  @BindView(R.id.uptn_upgradle)
  UpdateBtnView uptnUpgradle;

  @BindView(R.id.uptn_cancel)
  UpdateBtnView uptnCancel;

  @BindView(R.id.uptn_retry)
  UpdateBtnView uptnRetry;

  @BindView(R.id.tv_home)
  TextView mTvHome;

  @BindView(R.id.tv_text)
  TextView mTvText;

  @BindView(R.id.tv_text_info)
  TextView mTvTextInfo;

  @BindView(R.id.img_qrc)
  ImageView mImgQrc;

  /**
   * Set when the service connects and cleared on disconnect; every download call and each polling
   * tick checks it for null first.
   */
  private DownloadService.DownloadBinder downloadBinder;
  /**
   * Taken from the "status" extra; it selects the button layout in updateUpgradeUi.
   */
  private boolean isUpgrading;

  NumberProgressBar progressBar;

  private String upgradeInfo;
  private String downloadUrl;

  private ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
      downloadBinder = (DownloadService.DownloadBinder) iBinder;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
      downloadBinder = null;
    }
  };
  /**
   * Holds the most recent polling subscription; onDestroy disposes only this one.
   */
  private Disposable disposable;
  /**
   * Created in showQrCode and recycled in onDestroy.
   */
  private Bitmap qrCodeBitmap;

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    UpgradeComponent.builder().appComponent(appComponent).module(new Upgrade2Module(this)).build().inject(this);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return com.mh.tv.main.R.layout.activity_upgrade;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    progressBar = (NumberProgressBar) findViewById(com.mh.tv.main.R.id.progress);
    isUpgrading = getIntent().getBooleanExtra("status", false);
    upgradeInfo = getIntent().getStringExtra("data");
    downloadUrl = getIntent().getStringExtra("url");

    mTvText.setText(StringUtils.emptyIfNull(upgradeInfo));

    Intent intent = new Intent(this, DownloadService.class);
    // Starting and binding together means the service is not tied to this binding alone; started
    // services keep running after unbindService until they are stopped.
    startService(intent);
    bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    updateUpgradeUi(isUpgrading);
    initButtonListeners();
    showQrCode();
    mTvHome.setText(StringUtils.defaultIfEmpty(AppConfig.getHtmlAddrUrl(this), AppConfig.baseUrl));

    // Use a shorter hint when the default one wraps onto several lines
    new Handler().postDelayed(new Runnable() {
      public void run() {
        if (mTvTextInfo.getLineCount() > 1) {
          mTvTextInfo.setText("提示:如更新遇问题,请到官网重新下载安装");
        }
      }
    }, 10);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return super.onKeyDown(keyCode, event);
  }

  public void showQrCode() {
    String shareText = MiscUtils.getShareText(this);
    // Falls back to AppConfig.baseUrl when the share text is empty, and passes 92 as the bitmap
    // size argument.
    qrCodeBitmap = QrCodeUtil.createQrBitmap(StringUtils.defaultIfEmpty(shareText, AppConfig.baseUrl), 92);
    mImgQrc.setImageBitmap(qrCodeBitmap);
  }

  public void updateUpgradeUi(boolean status) {
    // True hides Cancel and leaves a single focused Upgrade button; false shows both buttons, each
    // with its own direction flags.
    if (status) {
      uptnCancel.setVisibility(View.GONE);
      uptnUpgradle.setText(getResources().getString(com.mh.tv.main.R.string.upgrading));
      uptnUpgradle.setDirectionEnabled(false, true, false, true);
    } else {
      uptnCancel.setText(getResources().getString(com.mh.tv.main.R.string.cancel_upgrade));
      uptnUpgradle.setText(getResources().getString(com.mh.tv.main.R.string.upgrading));
      uptnCancel.setDirectionEnabled(false, true, false, false);
      uptnUpgradle.setDirectionEnabled(false, false, false, true);
    }

    uptnUpgradle.requestFocus();
    uptnRetry.setText("更新失败，请点击重试");
    uptnRetry.setDirectionEnabled(false, true, false, true);
  }

  public void initButtonListeners() {
    uptnUpgradle.setOnclickListener1(view -> onUpgradeClick(view));
    uptnCancel.setOnclickListener1(view -> onCancelClick(view));
    uptnRetry.setOnclickListener1(view -> onRetryClick(view));
  }

  private void onUpgradeClick(View view) {
    setButtonVisibility(true);
    // If the binder has not connected yet, the layout switches to progress but no download starts.
    if (downloadBinder != null) {
      long downloadId = downloadBinder.startDownload(downloadUrl);
      startProgressPolling(downloadId);
    }
  }

  private void onCancelClick(View view) {
    finish();
  }

  private void onRetryClick(View view) {
    setButtonVisibility(true);
    if (downloadBinder != null) {
      long downloadId = downloadBinder.startDownload(downloadUrl);
      startProgressPolling(downloadId);
    }
  }

  private void startProgressPolling(final long downloadId) {
    // The first tick comes after 100 ms and then every 200 ms on the io scheduler. Ticks are
    // skipped while the binder is null, and each remaining tick reads the download's progress.
    // takeUntil emits the first value of 100 or more and then completes. distinct drops any value
    // already seen, e.g. 40, 40, 55 reaches the UI as 40, 55.
    Observable.interval(100L, 200L, TimeUnit.MILLISECONDS, Schedulers.io())
        .filter(tick -> isServiceBound(tick))
        .map(tick -> queryProgress(downloadId, tick))
        .takeUntil(integer -> isComplete(integer))
        .distinct()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressObserver());
  }

  /**
   * The tick value is ignored; only whether the binder is connected matters.
   */
  private boolean isServiceBound(Long aLong) throws Exception {
    return downloadBinder != null;
  }

  private Integer queryProgress(long downloadId, Long aLong) throws Exception {
    return downloadBinder.getProgress(downloadId);
  }

  /**
   * Progress counts as done at 100 or above, e.g. 99 keeps polling and 100 ends it.
   */
  private static boolean isComplete(Integer integer) throws Exception {
    return integer >= 100;
  }

  private class ProgressObserver implements Observer<Integer> {

    @Override
    public void onSubscribe(Disposable d) {
      // Kept in the outer field so onDestroy can stop the polling.
      disposable = d;
    }

    @Override
    public void onNext(Integer progress) {
      updateProgress(progress);
    }

    public void updateProgress(Integer progress) {
      progressBar.setProgress(progress);
    }

    @Override
    public void onError(Throwable e) {
      // Hides both the button row and the progress layout and leaves only Retry visible and
      // focused.
      llBtn.setVisibility(View.INVISIBLE);
      llUpgrade.setVisibility(View.INVISIBLE);
      uptnRetry.setVisibility(View.VISIBLE);
      uptnRetry.requestFocus();
      ToastUtils.showToast(Upgrade2Activity.this, "下载失败,请重试");
    }

    @Override
    public void onComplete() {
      // Sets the bar to full when polling completes, even if the last distinct value shown was
      // lower.
      progressBar.setProgress(100);
    }
  }

  /**
   * True shows the progress layout and hides the buttons and Retry; false does the reverse.
   */
  public void setButtonVisibility(boolean status) {
    llBtn.setVisibility(!status ? View.VISIBLE : View.GONE);
    uptnRetry.setVisibility(!status ? View.VISIBLE : View.GONE);
    llUpgrade.setVisibility(status ? View.VISIBLE : View.GONE);
    uptnRetry.setVisibility(!status ? View.VISIBLE : View.GONE);
  }

  @Override
  protected void onDestroy() {
    // Stops polling before unbinding, so no tick calls into a binder after the service connection
    // is gone.
    if (disposable != null) {
      disposable.dispose();
    }
    if (qrCodeBitmap != null) {
      qrCodeBitmap.recycle();
      qrCodeBitmap = null;
    }

    unbindService(serviceConnection);
    super.onDestroy();
  }
}
