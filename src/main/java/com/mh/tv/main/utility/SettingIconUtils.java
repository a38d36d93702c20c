package com.mh.tv.main.utility;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.SettingIconBean;

import java.util.ArrayList;
import java.util.List;

public class SettingIconUtils {

    /**
     * The icons of the mine/settings row, help center first. A new list each call, so callers may
     * change its items.
     */
    public static List<SettingIconBean> getSettingIcons() {
        List<SettingIconBean> icons = new ArrayList<>();
        icons.add(new SettingIconBean("帮助中心", R.drawable.helpcenter_icon, R.drawable.radius0_ground));
        icons.add(new SettingIconBean("系统设置", R.drawable.setting_icon, R.drawable.radius0_ground));
        return icons;
    }
}
