/*
 * Playback analytics event that adds a video type and two video ids to the common fields. It sets
 * no type itself, so a type must be set before queuing, or the cache key starts with null.
 */
package com.mh.tv.main.utility.mobclick.eventBean;

public class WatchAnalysisEvent extends BaseAnalysisEvent {

  //视频类别
  String videoType;
  //视频ID
  int videoInfoId;
  //视频大类ID
  int videoId;

  public String getVideoType() {
    return videoType;
  }

  public void setVideoType(String videoType) {
    this.videoType = videoType;
  }

  public int getVideoInfoId() {
    return videoInfoId;
  }

  public void setVideoInfoId(int videoInfoId) {
    this.videoInfoId = videoInfoId;
  }

  public int getVideoId() {
    return videoId;
  }

  public void setVideoId(int videoId) {
    this.videoId = videoId;
  }
}
