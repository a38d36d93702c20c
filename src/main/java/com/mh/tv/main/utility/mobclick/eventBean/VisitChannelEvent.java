/*
 * Analytics event fixed to type module and secondary type visitChannel. It carries a moduleId, set
 * by the caller, as an extra uploaded field.
 */
package com.mh.tv.main.utility.mobclick.eventBean;

public class VisitChannelEvent extends BaseAnalysisEvent {

  //栏目id
  private int moduleId;

  public VisitChannelEvent() {
    super();
    setType("module");
    setSecondaryType("visitChannel");
  }

  public int getModuleId() {
    return moduleId;
  }

  public void setModuleId(int moduleId) {
    this.moduleId = moduleId;
  }
}
