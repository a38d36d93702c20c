/*
 * Screen for the hot-viewing permission. Each onStart opens a Flurry session and asks the
 * presenter to load the permission data. The presenter answers through showPermissions, which
 * saves the response and fills the three tips and, when AppConfig allows it, the invite and
 * deadline lines. The login button follows the "login" EventBus tag and the same confirm dialog as
 * the other screens, logging out on confirm and opening the login screen on cancel.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flurry.android.FlurryAgent;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DataHelper;
import com.mh.tv.main.R;
import com.mh.tv.main.di.component.HotPermissionComponent;
import com.mh.tv.main.di.module.HotPermissionModule;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.callback.StateCallback;
import com.mh.tv.main.mvp.contract.PermissionContract;
import com.mh.tv.main.mvp.presenter.HotPermissionPresenter;
import com.mh.tv.main.mvp.ui.bean.response.HotPermissionResponse;
import com.mh.tv.main.utility.DialogUtils;
import com.mh.tv.main.utility.LoginNavigator;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.utility.ToastUtils;
import com.mh.tv.main.widget.view.LoginBtnView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HotPermissionActivity extends com.jess.arms.base.BaseActivity<HotPermissionPresenter> implements PermissionContract.PermissionView {

    @BindView(R.id.ll_login)
    LoginBtnView llLogin;

    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.tv_deadline)
    TextView tvDeadline;

    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_tip3)
    TextView tvTip3;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects the presenter, with a module that wraps this activity as its view.
        HotPermissionComponent.builder()
                .appComponent(appComponent)
                .hotPermissionModule(new HotPermissionModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_hot_permission;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // AppConfig decides whether the button shows the stored nickname and avatar or the default
        // state.
        if (AppConfig.isAllowed(this)) {
            llLogin.setLoginInfo(StringUtils.toSafeString(AppConfig.getUserInfo().getNickName()), StringUtils.toSafeString(AppConfig.getUserInfo().getAvatarUrl()));
        } else {
            llLogin.resetToDefault();
        }
        llLogin.setOnClickListener1(view -> onLoginClicked(view));
    }

    private void onLoginClicked(View view) {
        if (AppConfig.isAllowed(this)) {
            showLoginDialog();
        } else {
            LoginNavigator.navigateToLogin(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every start, so coming back to the screen refreshes the data; onStop ends the
        // session before the superclass stops.
        FlurryAgent.onStartSession(this);
        mPresenter.loadHotPermission();
    }

    @Override
    protected void onStop() {
        FlurryAgent.onEndSession(this);
        super.onStop();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showToast(this,message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views right after the superclass's onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void onLoggedOut(String token, long uid) {
        // The login flag is cleared and the event posted before the new uid and token are stored
        // and user info is reloaded.
        DataHelper.setBooleanSF(this, AppConfig.ConfigKeys.keyIsLogin, false);
        EventBus.getDefault().post(false, "login");

        AppConfig.setUid(this, uid);
        AppConfig.setAuthToken(this, token);
        mPresenter.loadUserInfo();
    }

    @Override
    public void showPermissions(HotPermissionResponse permission) {
        // The response is saved before the null checks below.
        AppConfig.saveHotPermission(this,permission);
        if(permission!=null && permission.getTvHotConfVo()!=null){
            // The tips are filled only when the config object is present. With inviteNum 5, the
            // second tip gets 5 and 10 and the third gets 15 and maxNum.
            tvTip1.setText(String.format(getResources().getString(R.string.hot_permiss_tips1),permission.getTvHotConfVo().getNewUserNum(),permission.getTvHotConfVo().getInviteNum()));
            tvTip2.setText(String.format(getResources().getString(R.string.hot_permiss_tips2),permission.getTvHotConfVo().getInviteNum(),permission.getTvHotConfVo().getInviteNum()*2));
            tvTip3.setText(String.format(getResources().getString(R.string.hot_permiss_tips3),permission.getTvHotConfVo().getInviteNum()*3,permission.getTvHotConfVo().getMaxNum()));
        }
        if(AppConfig.isAllowed(this)){
            tvInvite.setVisibility(View.VISIBLE);
            tvDeadline.setVisibility(View.VISIBLE);
            tvInvite.setText("已邀请"+permission.getInviteNum()+"人");
            // Zero or negative remaining days show the expired text; any positive count shows the
            // fixed unlimited-term text.
            if (permission.getRestDays()<=0)
                tvDeadline.setText("热门观影: 已到期");
            else
                tvDeadline.setText("热门观影: "+"永久期限");
        }
    }

    @Subscriber(tag = "login")
    public void refreshLogin(boolean isLogin) {
        // Reads the state from AppConfig rather than the posted boolean.
        if (AppConfig.isAllowed(this)) {
            llLogin.setLoginInfo(StringUtils.toSafeString(AppConfig.getUserInfo().getNickName()), StringUtils.toSafeString(AppConfig.getUserInfo().getAvatarUrl()));
        } else {
            llLogin.resetToDefault();
        }
    }

    public void showLoginDialog() {
        DialogUtils.showConfirmDialog(this, new StateCallback() {
            @Override
            public void onConfirm() {
                mPresenter.logout();
            }

            @Override
            public void onCancel() {
                LoginNavigator.navigateToLogin(HotPermissionActivity.this);
            }
        });
    }
}
