// Stands in for PresenterSelector of the private leanback fork com.open.leanback23 (not served):
// picks the presenter of an item.
package com.open.leanback23.widget;

public abstract class PresenterSelector {

    public abstract Presenter getPresenter(Object item);

    public Presenter[] getPresenters() {
        return null;
    }
}
