package com.mh.tv.main.mvp.ui.bean;

import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.utility.DomainConfig;

/**
 * Client description sent inside BaseRequest; BaseRequest reads its fields by reflection.
 */
public class AppInfo {
    private String versionName;
    private String channelId;
    private String deviceId;
    private String model;
    private String osVersion;

    /**
     * Fills the fields from the pack info and AppConfig.deviceInfo and returns this object.
     */
    public AppInfo setAppInfo() {
        this.versionName = DomainConfig.versionName();
        this.channelId = String.valueOf(DomainConfig.getChannelId());
        this.deviceId = AppConfig.deviceInfo.getDeviceId();
        this.model = AppConfig.deviceInfo.getModel();
        this.osVersion = AppConfig.deviceInfo.getOsVersion();
        return this;
    }
}
