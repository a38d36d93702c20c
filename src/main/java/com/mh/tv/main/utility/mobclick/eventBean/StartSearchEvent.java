/*
 * Analytics event fixed to type search and secondary type startSearch.
 */
package com.mh.tv.main.utility.mobclick.eventBean;

public class StartSearchEvent extends BaseAnalysisEvent {

  public StartSearchEvent() {
    super();
    setType("search");
    setSecondaryType("startSearch");
  }
}
