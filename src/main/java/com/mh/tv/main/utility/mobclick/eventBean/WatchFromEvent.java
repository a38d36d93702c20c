/*
 * Playback event that adds a source string and a stay time to the inherited video fields; both are
 * uploaded with the other fields.
 */
package com.mh.tv.main.utility.mobclick.eventBean;

public class WatchFromEvent extends WatchAnalysisEvent {

  //播放来源前三用户点击
  private String videoPX;
  //停留时间
  private long stayTime;

  public String getVideoPX() {
    return videoPX;
  }

  public void setVideoPX(String videoPX) {
    this.videoPX = videoPX;
  }

  public long getStayTime() {
    return stayTime;
  }

  public void setStayTime(long stayTime) {
    this.stayTime = stayTime;
  }
}
