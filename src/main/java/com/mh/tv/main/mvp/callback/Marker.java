package com.mh.tv.main.mvp.callback;

/**
 * 标记接口
 */
public interface Marker {
}
