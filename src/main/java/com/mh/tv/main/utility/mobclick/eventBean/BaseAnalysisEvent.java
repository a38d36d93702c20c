/*
 * Holds the common fields of every analytics event, which Gson serializes along with subclass
 * fields when a batch is uploaded.
 */
package com.mh.tv.main.utility.mobclick.eventBean;

import com.jess.arms.integration.AppManager;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.utility.NetworkUtils;

/**
 * Each field is set once at construction, and the network and provider values come from whichever
 * activity is on top at that moment.
 */
public class BaseAnalysisEvent {

    //     模块名
    private String type;
    //      操作
    private String secondaryType;

    /**
     * Holds the current time minus AppConfig.timestamp, in milliseconds, as a string.
     * AnalysisEventCache.recordQuit builds its map key from it.
     */
    private String createTime = String.valueOf(System.currentTimeMillis() - AppConfig.timestamp);

    //   设备型号
    private String model = AppConfig.deviceInfo.getModel();
    //   sdk版本
    private String osVersion = AppConfig.deviceInfo.getOsVersion();
    //   网络状态
    private int network = NetworkUtils.getNetworkType
            (AppManager.getAppManager().getTopActivity());
    //   Sim卡的供应商
    private int provider = NetworkUtils.getProvider
            (AppManager.getAppManager().getTopActivity());

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSecondaryType() {
        return secondaryType;
    }

    public void setSecondaryType(String secondaryType) {
        this.secondaryType = secondaryType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
