/*
 * Builds the top title bar: search, login and permission buttons, a horizontal category grid, a
 * clock and a Wi-Fi strength icon. Search and permission clicks open their screens directly, while
 * login clicks go to whatever listener was set with setOnClickListener2. Key events that the
 * search and login buttons forward move focus to the grid. After startRefresh, one self-reposting
 * task updates the clock and Wi-Fi icon every 30 seconds until stopRefresh is called. Showing and
 * hiding the bar goes through a TitleHelper built by attachTitleHelper.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.activity.HotPermissionActivity;
import com.mh.tv.main.mvp.ui.activity.SearchActivityActivity;
import com.mh.tv.main.utility.WindowUtils;
import com.open.leanback23.widget.HorizontalGridView;
import com.open.leanback23.widget.TitleHelper;

/**
 * 标题栏
 */
public class NewTitleView extends FrameLayout {

    private SearchBtnView searchBtn;//搜索模块
    private HorizontalGridView gridView;//顶部滚动条
    private LoginBtnView loginBtn;//登录
    private TitleHelper titleHelper;
    /**
     * Starts true, so a first showTitle(true) does nothing.
     */
    private boolean titleShown = true;

    private ImageView wifiIcon;
    private TextView timeText;
    private PermissionBtnView permissionBtn;

    public NewTitleView(Context context) {
        super(context);
        initViews();
    }

    public NewTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NewTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setOnClickListener2(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.include_new_title, this, true);

        searchBtn = findViewById(R.id.ll_search);

        searchBtn.setTextAndSrc(R.mipmap.icon_header_searching);
        gridView = findViewById(R.id.rw_list);

        //权限
        permissionBtn = findViewById(R.id.tv_permis);
        // In PermissionBtnView this flag makes the right key be consumed after its animation, so
        // focus does not leave the button to the right.
        permissionBtn.setBanRightKey(true);//禁止右键冒泡
        permissionBtn.setOnClickListener1((View v) -> openPermission(v));

        //搜索
        searchBtn.setOnClickListener1((View v) -> openSearch(v));

        searchBtn.setOnkeyListener1(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Runs for every key event the search button forwards, whatever its action;
                // returning false leaves the event unconsumed.
                gridView.requestFocus();
                return false;
            }
        });

        loginBtn = findViewById(R.id.ll_login);
        loginBtn.setOnkeyListener1(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                gridView.requestFocus();
                return false;
            }
        });
        // Shows the login label with an empty second value.
        setupLoginButton();
        loginBtn.setOnClickListener1((View v) -> onLoginClick(v));

        timeText = findViewById(R.id.tv_time);
        // The clock and Wi-Fi icon are filled once during construction, so the bar is not blank
        // before startRefresh runs.
        updateTime();
        wifiIcon = findViewById(R.id.img_wifi);
        updateWifiIcon();
    }


    private void openPermission(View v) {
        Intent intent = new Intent(getContext(), HotPermissionActivity.class);
        getContext().startActivity(intent);
    }

    private void openSearch(View v) {
        Intent intent = new Intent(getContext(), SearchActivityActivity.class);
        getContext().startActivity(intent);
    }

    private View.OnClickListener clickListener;

    private void onLoginClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public void setupLoginButton() {
        loginBtn.setLoginInfo("登录",
                "");
    }

    public void attachTitleHelper(ViewGroup grid) {
        titleHelper = new TitleHelper(grid, this);
    }

    public void showTitle(boolean show) {
        // Calls that repeat the current state are ignored. The flag is updated even when no helper
        // exists, so a helper attached later does not replay the earlier change.
        if (show == titleShown) {
            return;
        }
        titleShown = show;
        if (titleHelper != null) {
            titleHelper.showTitle(show);
        }
    }

    public boolean isTitleShown() {
        return titleShown;
    }

    public void setTimeText(String text) {
        timeText.setText(text);
    }


    /**
     * Only the three buttons are toggled; the grid keeps its own focusability.
     */
    public void setFoucs(boolean foucs) {
        loginBtn.setFocusable(foucs);
        loginBtn.setFocusableInTouchMode(foucs);
        searchBtn.setFocusable(foucs);
        searchBtn.setFocusableInTouchMode(foucs);
        permissionBtn.setFocusable(foucs);
        permissionBtn.setFocusableInTouchMode(foucs);
    }


    /**
     * 30000 ms, that is 30 seconds between clock and Wi-Fi refreshes.
     */
    private final int refreshIntervalMs = 30000;

    // 构造Runnable对象，在runnable中更新界面
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            //每隔30s循环执行run方法
            updateTime(); // Update the time display
            updateWifiIcon(); // Update the WiFi icon
            // Reposting from inside run keeps the loop going until stopRefresh removes the pending
            // post.
            postDelayed(this, refreshIntervalMs);
        }
    };

    public void startRefresh() {
        // The first refresh runs on the next message-loop pass. A second startRefresh before
        // stopRefresh starts a second chain, and stopRefresh removes every pending post of this
        // task, ending both chains.
        post(refreshTask);
    }

    public void stopRefresh() {
        removeCallbacks(refreshTask);
    }

    private void updateTime() {
        String currentTime = WindowUtils.getCurrentTime();
        timeText.setText(currentTime);
    }

    public void updateWifiIcon() {
        // The RSSI is read only while Wi-Fi is connected; otherwise the zero-bar icon is shown.
        if (DeviceUtils.isWifiConnected(getContext())) {
            WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // RSSI is in dBm; for example -60 is above -70 and below -50, so it gets three bars.
            // The bounds are strict, so readings of exactly -50, -70 or -80, of -100 and below, or
            // of 0 and above match no branch and keep the previous icon.
            int level = wifiInfo.getRssi();

            // Set the appropriate WiFi signal strength icon based on the level
            if (level > -50 && level < 0) {
                wifiIcon.setImageResource(R.drawable.ic_signal_wifi_4_bar);
            } else if (level > -70 && level < -50) {
                wifiIcon.setImageResource(R.drawable.ic_signal_wifi_3_bar);
            } else if (level > -80 && level < -70) {
                wifiIcon.setImageResource(R.drawable.ic_signal_wifi_2_bar);
            } else if (level > -100 && level < -80) {
                wifiIcon.setImageResource(R.drawable.ic_signal_wifi_1_bar);
            }
        } else {
            wifiIcon.setImageResource(R.drawable.ic_signal_wifi_0_bar);
        }

    }


    public PermissionBtnView getPermissionBtn() {
        return permissionBtn;
    }

    public LoginBtnView getLoginBtn() {
        return loginBtn;
    }

    public SearchBtnView getSearchBtn() {
        return searchBtn;
    }

    public HorizontalGridView getGridView() {
        return gridView;
    }


}
