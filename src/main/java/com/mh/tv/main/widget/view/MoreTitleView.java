/*
 * Makes a leanback TitleView with its own lb_moremovies_titleview layout. It fills in the badge,
 * text and search orb references that TitleView inherits, so the parent's title and search
 * behavior works on these views. setTitle writes the title text through StringUtils.safeString.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.utility.StringUtils;
import com.open.leanback23.widget.SearchOrbView;
import com.open.leanback23.widget.TitleView;

public class MoreTitleView extends TitleView {

    public MoreTitleView(Context context) {
        this(context, null);
    }

    public MoreTitleView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr on to the three-argument constructor and the TitleView
        // constructor.
        this(context, attrs, -1);
    }

    public MoreTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as the attached root returns the view itself, so the lookups
        // below search the children just added.
        View title = inflater.inflate(R.layout.lb_moremovies_titleview, this);

        // Assigns the inherited badge, text and orb fields, which the TitleView code uses once
        // these are set.
        mBadgeView = (ImageView) title.findViewById(R.id.title_badge);
        mTextView = (TextView) title.findViewById(R.id.title_text);
        mSearchOrbView = (SearchOrbView) title.findViewById(R.id.title_orb);
        setClipToPadding(false);
        setClipChildren(false);
    }

    /**
     * Sets the text on the view found by the title_text id, after passing it through
     * StringUtils.safeString.
     */
    public void setTitle(String title) {
        mTextView.setText(StringUtils.safeString(title));
    }
}
