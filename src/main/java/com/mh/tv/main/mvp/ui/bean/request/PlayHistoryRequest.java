/*
 * Plain data holder for a play-history request, with int fields for package, play time, score and
 * terminal and long ids for video and video info, each with a getter and setter and no checks.
 */
package com.mh.tv.main.mvp.ui.bean.request;

public class PlayHistoryRequest {
    private int packageId;
    private int playTime;
    private int score;
    private int terminal;
    /**
     * Both ids are long here, while VideoInfoDetailRequest keeps them as int, so values copied
     * from that class widen without loss.
     */
    private long videoId;
    private long videoInfoId;

    public int getPackageId() {
        return this.packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public int getPlayTime() {
        return this.playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTerminal() {
        return this.terminal;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }

    public long getVideoId() {
        return this.videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public long getVideoInfoId() {
        return this.videoInfoId;
    }

    public void setVideoInfoId(long videoInfoId) {
        this.videoInfoId = videoInfoId;
    }
}
