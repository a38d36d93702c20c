/*
 * Playback event that adds a failure cause string to the video fields it inherits.
 */
package com.mh.tv.main.utility.mobclick.eventBean;

public class WatchCauseEvent extends WatchAnalysisEvent {

  //播放失败异常原因
  String cause;

  public String getCause() {
    return cause;
  }

  public void setCause(String cause) {
    this.cause = cause;
  }
}
