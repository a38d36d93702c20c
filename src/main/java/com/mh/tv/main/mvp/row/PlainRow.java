/*
 * Empty Row subclass: a row with no adapter, header or data added.
 */
package com.mh.tv.main.mvp.row;

import com.open.leanback23.widget.Row;

/**
 * 普通的Item
 */
public class PlainRow extends Row {
    public PlainRow() {
        super();
    }
}
