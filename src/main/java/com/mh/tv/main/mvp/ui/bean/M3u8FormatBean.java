/*
 * Holds one play url for each resolution, filled from the JSON keys "1080P", "720P", "480P" and
 * "360P", plus a free url; all start as empty strings. Its two lookups count in opposite orders.
 * getM3u8Format counts down from 1080P at 0, while getPlayUrl counts up from 360P at 0, matching
 * ClarityBean's indices. clone gives a shallow copy.
 */
package com.mh.tv.main.mvp.ui.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class M3u8FormatBean implements Cloneable {

    @SerializedName("1080P")
    private String url1080P = "";
    @SerializedName("720P")
    private String url720P = "";
    @SerializedName("480P")
    private String url480P = "";
    @SerializedName("360P")
    private String url360P = "";
    private String free = "";

    /**
     * Index 0 means 1080P, 1 means 720P, 2 means 480P, 3 means 360P and -1 means the free url; any
     * other index returns null. There is no fallback, so an empty url is returned as it is.
     */
    public String getM3u8Format(int currentOpderIndex) {
        String previosPlayUrl = null;
        if (currentOpderIndex == 3) {
            if (getUrl360P() != null) {
                previosPlayUrl = getUrl360P();
            }
        } else if (currentOpderIndex == 2) {
            if (getUrl480P() != null) {
                previosPlayUrl = getUrl480P();
            }
        } else if (currentOpderIndex == 1) {
            if (getUrl720P() != null) {
                previosPlayUrl = getUrl720P();
            }
        } else if (currentOpderIndex == 0) {
            if (getUrl1080P() != null) {
                previosPlayUrl = getUrl1080P();
            }
        } else if (currentOpderIndex == -1) {
            if (getFree() != null) {
                previosPlayUrl = getFree();
            }
        }
        return previosPlayUrl;
    }

    // Starts at the requested clarity and walks through the others until a non-empty url is found
    public String getPlayUrl(int default_clarity_index) {
        String playUrl;
        // -1, ClarityBean's value for an unknown label, starts the search at 720P; an index below
        // -1 or above 3 makes urlList.get throw.
        if (default_clarity_index == -1) {
            default_clarity_index = 2;
        }
        int clarity_index = default_clarity_index;
        // The list order fixes what each index means, from 0 for 360P up to 3 for 1080P; the free
        // url is never a candidate.
        List<String> urlList = new ArrayList<>();
        urlList.add(url360P);
        urlList.add(url480P);
        urlList.add(url720P);
        urlList.add(url1080P);
        // Example: starting at 2 with 720P and 1080P empty, it checks index 2, then 3, then wraps
        // to 0 and returns 360P if that is set. The loop stops when the index comes back to the
        // start, so if all four are empty it returns null after four checks.
        do {
            playUrl = urlList.get(default_clarity_index);
            if (!TextUtils.isEmpty(playUrl)) {
                return playUrl;
            } else {
                default_clarity_index = default_clarity_index + 1;
                if (default_clarity_index > 3) {
                    default_clarity_index = 0;
                }
            }
        } while (clarity_index != default_clarity_index);
        return null;
    }

    public String getUrl720P() {
        return url720P;
    }

    public void setUrl720P(String url720P) {
        this.url720P = url720P;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getUrl480P() {
        return url480P;
    }

    public void setUrl480P(String url480P) {
        this.url480P = url480P;
    }

    public String getUrl360P() {
        return url360P;
    }

    public void setUrl360P(String url360P) {
        this.url360P = url360P;
    }

    public String getUrl1080P() {
        return url1080P;
    }

    public void setUrl1080P(String url1080P) {
        this.url1080P = url1080P;
    }

    // The get_$NNNP names are the ones MediaClarityView reads; they return the same urls.
    public String get_$1080P() {
        return url1080P;
    }

    public String get_$720P() {
        return url720P;
    }

    public String get_$480P() {
        return url480P;
    }

    public String get_$360P() {
        return url360P;
    }

    /**
     * super.clone copies the references, but every field is an immutable String, so a setter on
     * the copy leaves the source unchanged.
     */
    @Override
    public Object clone() {
        M3u8FormatBean o = null;
        try {
            o = (M3u8FormatBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
