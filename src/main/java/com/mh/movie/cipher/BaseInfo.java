package com.mh.movie.cipher;

/**
 * The pack and device values that the cipher side works with, set once at start-up.
 */
public class BaseInfo {
    private static final BaseInfo instance = new BaseInfo();

    private String packageId;
    private String appKey;
    private String deviceId;
    private String channelId;
    private boolean release;

    public static BaseInfo getInstance() {
        return instance;
    }

    public void initBaseInfo(String packageId, String appKey, String deviceId, String channelId, boolean release) {
        this.packageId = packageId;
        this.appKey = appKey;
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.release = release;
    }

    /**
     * The app key is logged only as set or unset.
     */
    @Override
    public String toString() {
        return "BaseInfo{packageId=" + packageId + ", appKey=" + (appKey == null ? "null" : "***") + ", deviceId=" + deviceId
                + ", channelId=" + channelId + ", release=" + release + "}";
    }
}
