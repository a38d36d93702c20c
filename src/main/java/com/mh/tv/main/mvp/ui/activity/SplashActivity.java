/*
 * Runs the startup flow: it resolves a working domain, logs the device in, then counts down on an
 * ad screen before opening MainActivity. onCreate binds the views, builds the countdown timer and
 * enters checkDomain. That step either asks the presenter to check domains or pulls domains and
 * logs in 200 ms later. onLoginResult either logs in or repeats the domain check with retry set.
 * The presenter's showLoginAds, or the error dialog once a uid exists, leads to showAdsCountdown.
 * When the timer finishes, it marks AppConfig ready, starts MainActivity and closes this screen.
 * countDownTimer is shared by the start and cancel paths and becomes null once cancelled.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.mh.tv.main.R;
import com.mh.tv.main.di.component.SplashComponent;
import com.mh.tv.main.di.module.SplashModule;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.contract.LoginAdsContract;
import com.mh.tv.main.mvp.presenter.SplashPresenter;
import com.mh.tv.main.mvp.ui.bean.request.LoginRequest;
import com.mh.tv.main.mvp.ui.bean.response.AdsResponse;
import com.mh.tv.main.utility.DomainConfig;
import com.mh.tv.main.utility.WindowUtils;
import com.mh.tv.main.utility.domainUtils.CheckDomainUtils;
import com.mh.tv.main.widget.dialog.CloseDialog;

import java.util.List;

public class SplashActivity extends com.jess.arms.base.BaseActivity<SplashPresenter> implements LoginAdsContract.LoginAdsView {
    ImageView adsImage;
    ImageView logoImage;
    TextView countdownText;
    TextView domainText;
    TextView tipsText;

    CloseDialog adDialog;
    AlertDialog errorDialog;

    /**
     * Checked by requestLoginOnce; while it is true, that method returns without starting the flow
     * again.
     */
    boolean loginRequested = false;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        initViews();
        initCountDown();
        startLoginFlow();
    }

    private void setupWindow() {
        // Resets the retry counter kept by WindowUtils for this context at every launch.
        WindowUtils.resetRetryTimes(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        SplashComponent.builder().appComponent(appComponent).module(new SplashModule(this)).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    private void startLoginFlow() {
        requestLoginOnce();
    }

    private void requestLoginOnce() {
        if (loginRequested) {
            return;
        }
        checkDomain(false);
    }

    private void checkDomain(boolean retry) {
        // CheckDomainUtils decides from the retry flag whether the presenter should check domains;
        // tipsText shows which branch was taken.
        if (CheckDomainUtils.getAskDomain(this, retry)) {
            tipsText.setText("请求网络地址");
            mPresenter.checkDomain();
        } else {
            tipsText.setText("域名全挂pulldomian & 请求登录接口");
            CheckDomainUtils.pullDomainFromDomain(getApplicationContext(), DomainConfig.getInstance(getApplicationContext()).getDOMAIN_URL());
            // Login is posted 200 ms later on a Handler bound to the calling thread's looper
            // instead of running right after pullDomainFromDomain.
            new Handler().postDelayed(() -> loginAfterDelay(), 200);
        }
    }

    private void loginAfterDelay() {
        doLogin();
    }

    /**
     * True sends a login request; false repeats the domain check with retry set to true, which
     * getAskDomain receives.
     */
    @Override
    public void onLoginResult(boolean success) {
        if (success) {
            doLogin();
        } else {
            checkDomain(true);
        }
    }

    private void doLogin() {
        LoginRequest loginRequest = new LoginRequest();
        // The request carries the fixed invitation value and a model string made by joining the
        // device brand and model with no separator.
        loginRequest.setInvitation(AppConfig.photoGroupTv);
        loginRequest.setModel(AppConfig.deviceInfo.getBrand() + AppConfig.deviceInfo.getModel());
        mPresenter.login(loginRequest);
    }

    private void initViews() {
        adsImage = findViewById(R.id.iv_ads);
        logoImage = findViewById(R.id.iv_logo);
        countdownText = findViewById(R.id.tv_countdown);
        domainText = findViewById(R.id.tv_domain);
        tipsText = findViewById(R.id.tv_tips);
        // Hands DomainConfig a static reference to the domain TextView, so domain code elsewhere
        // can write to this screen's view.
        DomainConfig.domainText = domainText;
    }

    private void initCountDown() {
        // Ticks every 100 ms, and onTick shows whole seconds left, e.g. 2950 ms remaining displays
        // "2s".
        countDownTimer = new CountDownTimer(0L, 100L) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownText.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                countdownText.setText("0s");
                // Cancelling also nulls countDownTimer, so a later showAdsCountdown call will not
                // start the timer again.
                cancelCountDown();
                AppConfig.isReady = true;
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        };
    }

    public void showAdDialog() {
        if (!isFinishing()) {
            adDialog = new CloseDialog(this);
            adDialog.setOnBackListener(new CloseDialog.OnBackListener() {
                @Override
                public void onBack() {
                    // On back, the dialog closes the activity after a 100 ms delay.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 100);
                }
            });
            adDialog.setOnClickListener2(view -> onAdDialogClick(view));
            adDialog.show();
        }
    }

    private void onAdDialogClick(View view) {
        // Opens the browser page and then finishes this activity 100 ms later.
        openBrowser();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 100);
    }

    public void openBrowser() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://m.tvportal.example");
        intent.setData(content_url);
        // The explicit class name targets the stock browser activity; if no such activity is
        // installed, startActivity throws ActivityNotFoundException.
        intent.setClassName("com.android.browser",
                "com.android.browser.BrowserActivity");
        startActivity(intent);
    }

    /**
     * Repeated calls are harmless because the field is nulled after the first cancel.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onLoginStartAds() {
        // Dismisses any dialog already showing, so at most one error dialog is open.
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        // Not cancelable, so the single button is the only way forward; onErrorDialogClick decides
        // the next step.
        errorDialog = new AlertDialog.Builder(this).setMessage("连接服务器失败！").setCancelable(false).setNegativeButton("确定", (dialog, which) -> onErrorDialogClick(dialog, which)).create();
        errorDialog.show();
    }

    private void onErrorDialogClick(DialogInterface dialog, int which) {
        // A positive uid means a login already succeeded, so the ad countdown starts; otherwise
        // the login flow is requested again.
        if (AppConfig.uid > 0) {
            showAdsCountdown();
        } else {
            requestLoginOnce();
        }
        errorDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 0x111, both an OK and a cancelled result end in requestLoginOnce, since
        // startLoginFlow only delegates to it.
        if (requestCode == 0x111) {
            if (resultCode == RESULT_OK) {
                startLoginFlow();
            } else if (resultCode == RESULT_CANCELED) {
                requestLoginOnce();
            }
        }
    }

    private void showAdsCountdown() {
        // Swaps the logo for the ad image and hides the countdown text; the timer starts only if
        // it has not been cancelled and nulled.
        adsImage.setVisibility(View.VISIBLE);
        logoImage.setVisibility(View.INVISIBLE);
        countdownText.setVisibility(View.INVISIBLE);
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer before teardown so onFinish cannot start MainActivity from a destroyed
        // activity.
        cancelCountDown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancelCountDown();
    }

    @Override
    public void showLoginAds(long sn, List<AdsResponse> ads) {
        // The serial number and ad list are not used; any call simply starts the countdown.
        showAdsCountdown();
    }
}
