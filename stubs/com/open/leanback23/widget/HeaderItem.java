// Stands in for HeaderItem of the private leanback fork com.open.leanback23 (not served): the title
// of a row.
package com.open.leanback23.widget;

public class HeaderItem {

    private final String mName;

    public HeaderItem(String name) {
        mName = name;
    }

    public final String getName() {
        return mName;
    }
}
