/*
 * A plain focusable search-record card. The record layout is inflated straight into the card with
 * no shadow wrapper, and setText fills the name field.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.mh.tv.main.R;

public class SearchRecordItemView1 extends BaseCardView {
    private TextView nameView;
    private TextView numView;

    public SearchRecordItemView1(Context context) {
        this(context, null);
    }

    public SearchRecordItemView1(Context context, AttributeSet attrs) {
        super(context, attrs, R.style.TextCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.searchrecord_itemview, this);

        // Both text views come from the layout attached to this card; only the name can be set
        // from outside.
        nameView = (TextView) findViewById(R.id.tv_name);
        numView = (TextView) findViewById(R.id.tv_num);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setText(String str) {
        nameView.setText(str);
    }
}
