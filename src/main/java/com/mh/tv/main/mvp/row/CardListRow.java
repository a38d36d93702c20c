/*
 * ListRow built from an adapter alone, with no header and nothing added.
 */
package com.mh.tv.main.mvp.row;

import com.open.leanback23.widget.ListRow;
import com.open.leanback23.widget.ObjectAdapter;

public class CardListRow extends ListRow {
    public CardListRow(ObjectAdapter adapter1) {
        super(adapter1);
    }

}
