/*
 * A TitleView that inflates its own filter title layout into itself and assigns the inherited
 * badge, text and search orb fields from it. It also holds a vertical grid, exposed through
 * getVerticalGridView. Children are clipped to neither padding nor bounds, so scaled or shadowed
 * items can draw outside their parents.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.open.leanback23.widget.SearchOrbView;
import com.open.leanback23.widget.TitleView;
import com.open.leanback23.widget.VerticalGridView;

public class FiltrateTitleView extends TitleView {

    private VerticalGridView titleGroupOne;
    public FiltrateTitleView(Context context) {
        this(context,null);
    }

    public FiltrateTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FiltrateTitleView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        View view = LayoutInflater.from(context).inflate(R.layout.item_filtrate_title,this);
        // The inherited fields are assigned from this layout after the superclass constructor has
        // run, so TitleView methods that use them act on these views.
        mBadgeView = (ImageView) view.findViewById(R.id.title_badge);
        mTextView = (TextView) view.findViewById(R.id.title_text);
        mSearchOrbView = (SearchOrbView) view.findViewById(R.id.title_orb);
        titleGroupOne = (VerticalGridView) view.findViewById(R.id.browse_title_group_one);
        setClipToPadding(false);
        setClipChildren(false);
    }

    public VerticalGridView getVerticalGridView(){
        return titleGroupOne;
    }
}
