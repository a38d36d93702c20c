/*
 * Same shape as HeaderListRow: a header item and an adapter passed to ListRow, with nothing added.
 */
package com.mh.tv.main.mvp.row;

import com.open.leanback23.widget.HeaderItem;
import com.open.leanback23.widget.ListRow;
import com.open.leanback23.widget.ObjectAdapter;

public class TitledListRow extends ListRow {
    public TitledListRow(HeaderItem headerItem, ObjectAdapter adapter1) {
        super(headerItem, adapter1);
    }
}
