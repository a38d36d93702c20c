/*
 * Read-only view of one hand-picked column as decoded from the JSON: id, title, type, two int
 * layout switches, its movies and its ad entries.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import com.mh.tv.main.mvp.ui.bean.BootadsListBean;
import java.util.List;

/**
 * One hand-picked column: its layout switches, its movies and the ads shown under it.
 */
public class HandPickResponse {
    private int id;
    private String title;
    private int type;
    private int headPushSwitch;
    private int isLandscape;
    /**
     * Has no initializer, so it stays null unless the JSON sets it; bootadsList behaves the same,
     * so callers must check both before iterating.
     */
    private List<MainMovieResponse> queryList;
    private List<BootadsListBean> bootadsList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getHeadPushSwitch() {
        return headPushSwitch;
    }

    public int getIsLandscape() {
        return isLandscape;
    }

    public List<MainMovieResponse> getQueryList() {
        return queryList;
    }

    public List<BootadsListBean> getBootadsList() {
        return bootadsList;
    }
}
