/*
 * ListRow with a header item and an adapter, both passed straight to ListRow; it adds no behavior
 * of its own.
 */
package com.mh.tv.main.mvp.row;

import com.open.leanback23.widget.HeaderItem;
import com.open.leanback23.widget.ListRow;
import com.open.leanback23.widget.ObjectAdapter;

public class HeaderListRow extends ListRow {
    public HeaderListRow(HeaderItem headerItem, ObjectAdapter adapter1) {
        super(headerItem, adapter1);
    }
}
