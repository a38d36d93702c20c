package com.mh.tv.main.utility;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.jess.arms.utils.DataHelper;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.ui.bean.HeaderInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.UUID;

/**
 * The device as the backend knows it: a stable id (ANDROID_ID, else a UUID kept in the config
 * prefs), its machine code, build values and the signed request headers.
 */
public class DeviceInfo {
    private final String deviceId;

    public DeviceInfo(Application application) {
        String id = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = DataHelper.getStringSF(application, "device_uuid");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                DataHelper.setStringSF(application, "device_uuid", id);
            }
        }
        deviceId = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUuid() {
        return deviceId;
    }

    /**
     * The code support asks for: 8 hex digits of the device id's MD5, e.g. "3F2A-9C1B".
     */
    public String getMachineCode() {
        String hash = md5(deviceId).toUpperCase();
        return hash.substring(0, 4) + "-" + hash.substring(4, 8);
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getSystemInfo() {
        return getBrand() + " " + getModel() + " Android " + getOsVersion() + " (API " + Build.VERSION.SDK_INT + ")";
    }

    /**
     * Identifies the device to the backend; ApiInterceptor sends it encrypted.
     */
    public String getAccessToken() {
        return deviceId;
    }

    /**
     * The path part naming the client kind, between an API path and its pack segment.
     */
    public String getPathSuffix() {
        return "tv";
    }

    /**
     * The sign is the MD5 of path, nonce, server-corrected seconds and the pack's app key.
     */
    public HeaderInfo createHeaderInfo(String path) {
        HeaderInfo info = new HeaderInfo();
        String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String time = String.valueOf((System.currentTimeMillis() - AppConfig.timestamp) / 1000);
        info.setXClientNonceStr(nonce);
        info.setXClientTimeStamp(time);
        info.setXClientIP(getIp());
        info.setXClientVersion(DomainConfig.versionName());
        info.setXClientSign(md5(path + nonce + time + DomainConfig.getAppKey()));
        info.setXAuthToken(AppConfig.authToken == null ? "" : AppConfig.authToken);
        return info;
    }

    private static String getIp() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
