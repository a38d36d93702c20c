/*
 * Holds the common request envelope: a generic payload plus client address, timestamp, user id,
 * token and app info, with fixed defaults until setRequest refreshes them from AppConfig and a
 * fresh AppInfo. getPageMap builds a separate map form of the same envelope and does not touch the
 * fields. It turns the AppInfo into a nested map through objectToMap's reflection and adds a
 * fetch-all flag. Both setRequest and getPageMap call getToken on AppConfig.getUserInfo().
 */
package com.mh.tv.main.mvp.ui.bean.request;

import android.util.Log;

import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.ui.bean.AppInfo;

import java.lang.reflect.Field;
import java.util.HashMap;

public class BaseRequest<T> {
    private T data;
    private AppInfo appInfo = new AppInfo();
    private int columnId = 0;
    private String cip = "127.0.0.1";
    private String ctime = System.currentTimeMillis() + "";
    private long uid = 1299;
    private String token = "1111";

    /**
     * Reads only the fields declared on the object's own class, not inherited ones, and makes each
     * accessible before reading it; serialVersionUID is skipped. A null object gives null rather
     * than an empty map, and a failed read propagates as the thrown Exception.
     */
    public HashMap<String, Object> objectToMap(Object obj) throws Exception {
        if (obj == null) {
            return null;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            if ("serialVersionUID".equals(field.getName())){
                continue;
            }
            map.put(field.getName(), field.get(obj));
        }
        return map;
    }

    public BaseRequest() {
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public String getCip() {
        return cip;
    }

    public void setCip(String cip) {
        this.cip = cip;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Overwrites cip, uid, token, ctime and appInfo, but leaves data and columnId as they were;
     * ctime becomes the current milliseconds as a decimal string.
     */
    public void setRequest() {
        this.cip = "127.0.0.1";
        this.uid = AppConfig.uid;
        this.token =  AppConfig.getUserInfo().getToken();
        this.ctime = System.currentTimeMillis() + "";
        this.appInfo = new AppInfo().setAppInfo();
        this.hashCode();
    }

    /**
     * Here ctime is stored as a long, unlike the String field, and appInfo as a nested map. If
     * objectToMap throws, the error is logged and the appInfo key is simply absent from the
     * result.
     */
    public HashMap<String, Object> getPageMap(boolean isAll) {
        HashMap<String, Object> map = new HashMap<>();
        AppInfo appInfo = new AppInfo().setAppInfo();
        try {
            map.put("appInfo", objectToMap(appInfo));
        } catch (Exception e) {
            Log.e("objectToMap", e.toString());
        }
        map.put("cip", "127.0.0.1");
        map.put("ctime", System.currentTimeMillis());
        map.put("fetchAll", isAll);
        map.put("uid", AppConfig.uid);
        map.put("token",  AppConfig.getUserInfo().getToken());

        return map;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public void setPageData(T isAll) {
    }
}
