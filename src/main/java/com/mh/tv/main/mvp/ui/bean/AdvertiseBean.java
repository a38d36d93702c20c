/*
 * An empty data class with no fields or methods.
 */
package com.mh.tv.main.mvp.ui.bean;

public class AdvertiseBean {
}
