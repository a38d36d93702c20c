/*
 * Requests Android runtime permissions through AndPermission and reports the result to a
 * PermissionCallback; the String arrays are ready-made permission groups to pass as the varargs.
 */
package com.mh.tv.main.utility;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * 对于Android 6.0以上系统，进行动态权限申请。
 */
public class PermissionHelper {
    /**
     * 读写外部存储
     */
    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 读写外部存储
     */
    public static final String[] legacyStoragePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 读写外部存储、Camera
     */
    public static final String[] cameraPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * 安装应用权限
     */
    public static final String[] installPermissions = {
            Manifest.permission.REQUEST_INSTALL_PACKAGES};


    /**
     * 请求权限，结果通过callback回调
     */
    public static void requestPermissions(Context context, PermissionCallback callback, String... permissions) {
        // start() launches the request, and the two actions below forward the outcome to callback,
        // which must be non-null.
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(new Action() {
                    @Override
                    public void onAction(Object o) {
                        // The Action is used as a raw type, so the result arrives as Object and is
                        // cast to the permission list.
                        handleGranted((List<String>) o);
                    }

                    public void handleGranted(List<String> permissions) {
                        // The granted list is not passed on, because onGranted2 takes no
                        // arguments.
                        callback.onGranted2();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(@NonNull Object o) {
                        handleDenied((List<String>) o);
                    }

                    public void handleDenied(@NonNull List<String> permissions) {
                        // Denied permissions are passed through so the caller can tell which ones
                        // were refused.
                        callback.onDenied2(permissions);
                    }

                }).start();
    }

    /**
     * Receives the outcome of requestPermissions: onGranted2 on grant, onDenied2 with the refused
     * permissions on denial.
     */
    public interface PermissionCallback {
        void onGranted2();

        void onDenied2(List<String> permissions);
    }

}
