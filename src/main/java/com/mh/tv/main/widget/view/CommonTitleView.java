/*
 * A title bar that inflates the shared header layout and wires up its search, permission and login
 * buttons, a clock and a Wi-Fi signal icon. Search and permission clicks start their activities
 * directly, while a login click goes to whatever listener was given to setOnClickListener1.
 * startRefresh posts refreshTask, which updates the clock and the Wi-Fi icon and reposts itself
 * every 30 seconds until stopRefresh removes it. Showing and hiding the bar goes through a
 * TitleHelper, which exists only after attachTitleHelper has been called.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.activity.HotPermissionActivity;
import com.mh.tv.main.mvp.ui.activity.SearchActivityActivity;
import com.mh.tv.main.utility.WindowUtils;
import com.open.leanback23.widget.TitleHelper;

public class CommonTitleView extends LinearLayout {

    private LinearLayout titleLayout;
    private ImageView wifiIcon;
    private SearchBtnView searchBtn;
    private LoginBtnView loginBtn;
    private ImageView titleLogo;
    private PermissionBtnView permissionBtn;
    private TextView timeView;
    private TitleHelper titleHelper;
    private View.OnClickListener clickListener;
    /**
     * Delay in milliseconds between refreshes: 30000 ms is 30 seconds.
     */
    private final int refreshInterval = 30000;

    /**
     * Starts true, so a first setTitleShown(true) does nothing; it records the last requested
     * state even while no TitleHelper is attached.
     */
    private boolean titleShown = true;

    /**
     * Self-rescheduling runnable on this view's message queue; because it reposts before
     * returning, it keeps running until removeCallbacks clears the pending post.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            updateTime();
            updateWifiIcon();
            postDelayed(refreshTask,refreshInterval);
        }
    };

    public void setOnClickListener1(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public CommonTitleView(Context context) {
        this(context,null);
    }

    public CommonTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommonTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        // With attachToRoot true the header's children go inside this LinearLayout, so the
        // findViewById calls below find them on this view.
        LayoutInflater.from(getContext()).inflate(R.layout.include_title,this,true);

        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        searchBtn = (SearchBtnView) findViewById(R.id.ll_search);
        titleLogo = (ImageView) findViewById(R.id.tv_name);
        permissionBtn = (PermissionBtnView) findViewById(R.id.tv_permis);
        permissionBtn.setBanRightKey(true);
        permissionBtn.setOnClickListener1(this::onPermissionClick);
        searchBtn.setTextAndSrc(R.mipmap.icon_header_searching);
        searchBtn.setOnClickListener1(this::onSearchClick);
        loginBtn = (LoginBtnView) findViewById(R.id.ll_login);
        // Puts the default login label on the button; setLoginText is public so callers can reset
        // the label the same way later.
        setLoginText();
        loginBtn.setOnClickListener1(view->onLoginClick(view));
        timeView = (TextView) findViewById(R.id.tv_time);
        // The clock and the Wi-Fi icon are filled once here, so they show values even if
        // startRefresh is never called.
        updateTime();
        wifiIcon = (ImageView) findViewById(R.id.img_wifi);
        updateWifiIcon();
    }


    private void onPermissionClick(View view){
        Intent intent = new Intent(getContext(), HotPermissionActivity.class);
        getContext().startActivity(intent);
    }

    private void onSearchClick(View view){
        Intent intent = new Intent(getContext(), SearchActivityActivity.class);
        getContext().startActivity(intent);
    }

    private void onLoginClick(View view){
        if (clickListener != null){
            clickListener.onClick(view);
        }
    }

    private void updateTime(){
        String time = WindowUtils.getCurrentTime();
        timeView.setText(time);
    }

    /**
     * 设置标题是否可以显示或隐藏的控制类
     *
     * @param container 标题所在的容器
     */
    public void attachTitleHelper(ViewGroup container){
        // Replaces any earlier helper, so later setTitleShown calls go to the new one.
        titleHelper = new TitleHelper(container,this);
    }


    public void setLoginText(){
        loginBtn.setLoginInfo("登录","");
    }

    /**
     * @param shown 是否显示头部信息
     */
    public void setTitleShown(boolean shown){
        // A call with the current state returns early, so the TitleHelper is asked to show or hide
        // only on an actual change.
        if (shown == titleShown){
            return;
        }
        titleShown = shown;
        if (titleHelper != null){
            titleHelper.showTitle(shown);
        }
    }

    /**
     * 开始每隔30秒刷新一次时间和信号强度
     */
    public void startRefresh(){
        // Posting rather than calling run directly makes the first update happen on the next UI
        // loop. Calling this twice without stopRefresh leaves two chains running; one stopRefresh
        // removes both, because removeCallbacks drops every pending post of the runnable.
        post(refreshTask);
    }

    /**
     * 暂停每隔30秒刷新一次时间和信号强度
     */
    public void  stopRefresh(){
        removeCallbacks(refreshTask);
    }

    /**
     * The names PlayDetailActivity uses for startRefresh and stopRefresh.
     */
    public void resumeUpdates() {
        startRefresh();
    }

    public void pauseUpdates() {
        stopRefresh();
    }

    /**
     * 设置wifi的信号强度
     */
    public void updateWifiIcon(){
        // The icon is chosen by RSSI band in dBm: for example -45 gives four bars, -60 three, -75
        // two and -90 one. When Wi-Fi is not connected, the zero-bar icon is shown. A reading that
        // matches no band leaves the current icon unchanged.
        if (DeviceUtils.isWifiConnected(getContext())){
            //获取信号强度
            WifiManager wifiMan = (WifiManager) getContext().getApplicationContext().
                    getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();
            int value = wifiInfo.getRssi();
            if( value > -50 && value < 0){
                wifiIcon.setImageResource(R.drawable.ic_signal_wifi_4_bar);
            }
            else if ( value > -70 && value < -50){
                wifiIcon.setImageResource(R.drawable.ic_signal_wifi_3_bar);
            }
            else if ( value > -80 && value < -70){
                wifiIcon.setImageResource(R.drawable.ic_signal_wifi_2_bar);
            }
            else if ( value > -100 && value < -80){
                wifiIcon.setImageResource(R.drawable.ic_signal_wifi_1_bar);
            }
        }else {
            wifiIcon.setImageResource(R.drawable.ic_signal_wifi_0_bar);
        }
    }

    public void setBackground(int resId){
        // Applies to the inner title layout, not to this view, and takes a resource id, so it
        // overloads View.setBackground(Drawable) rather than overriding it.
        titleLayout.setBackgroundResource(resId);
    }

    public LoginBtnView getLoginBtn() {
        return loginBtn;
    }

    public SearchBtnView getSearchBtn() {
        return searchBtn;
    }

    public PermissionBtnView getPermissionBtn() {
        return permissionBtn;
    }
}
