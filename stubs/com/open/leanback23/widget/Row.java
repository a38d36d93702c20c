// Stands in for Row of the private leanback fork com.open.leanback23 (not served): a row of a rows
// grid with an optional header; the fork's Row also carried a list of items, a title and a column id.
package com.open.leanback23.widget;

import java.util.List;

public class Row {

    private HeaderItem mHeaderItem;
    private List<Object> mData;
    private String mTitle;
    private int mColumnId;

    public Row() {
    }

    public Row(HeaderItem headerItem) {
        mHeaderItem = headerItem;
    }

    public final HeaderItem getHeaderItem() {
        return mHeaderItem;
    }

    public List<Object> getData() {
        return mData;
    }

    public void setData(List<Object> data) {
        mData = data;
    }

    public void setTitleAndId(String title, int columnId) {
        mTitle = title;
        mColumnId = columnId;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getColumnId() {
        return mColumnId;
    }
}
