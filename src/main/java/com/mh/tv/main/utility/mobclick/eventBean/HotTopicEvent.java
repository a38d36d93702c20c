package com.mh.tv.main.utility.mobclick.eventBean;

/**
 * Event of a click on a hot topic; the caller sets type and secondary type.
 */
public class HotTopicEvent extends BaseAnalysisEvent {

  //专题id
  private int topicId;

  public void setTopicId(int topicId) {
    this.topicId = topicId;
  }
}
