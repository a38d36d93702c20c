/*
 * Analytics event whose type and secondary type are fixed to filter and startFilter.
 */
package com.mh.tv.main.utility.mobclick.eventBean;

public class StartFilterEvent extends BaseAnalysisEvent {

  public StartFilterEvent() {
    super();
    setType("filter");
    setSecondaryType("startFilter");
  }
}
