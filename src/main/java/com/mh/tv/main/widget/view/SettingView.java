/*
 * A focusable settings row built on RelativeLayout. initView reads three custom attributes once:
 * icon visibility, row text and version visibility. It then inflates the row layout, adds it to
 * fill the view, and applies the values through the same public setters that callers use later.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.utility.StringUtils;

public class SettingView extends RelativeLayout {
    private ImageView iconView;
    private String name;
    private RelativeLayout bgLayout;
    private boolean showIcon;
    private boolean showVersion;
    private TextView textView;
    private TextView versionView;

    public SettingView(Context context) {
        this(context, (AttributeSet) null);
    }

    public SettingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void initView(Context context, @Nullable AttributeSet attrs) {
        // The TypedArray is recycled right after the three reads, so each value is copied into a
        // field first. Missing attributes give false for both flags and null for the name.
        TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.SettingView);
        this.showIcon = array.getBoolean(R.styleable.SettingView_showIcon, false);
        this.name = array.getString(R.styleable.SettingView_name);
        this.showVersion = array.getBoolean(R.styleable.SettingView_showVersion, false);
        array.recycle();
        // Inflated without a parent and then added below with match_parent size in both
        // directions.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_setting_view, null, false);

        this.iconView = itemView.findViewById(R.id.img_icon);
        this.textView = itemView.findViewById(R.id.tv_text);
        this.bgLayout = itemView.findViewById(R.id.rl_bg);
        this.versionView = itemView.findViewById(R.id.tv_version);
        addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // These setters need the views found above, so they must run after the lookups.
        setShowIcon(this.showIcon);
        setText(this.name);
        setShowVersion(this.showVersion);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setShowVersion(boolean showVersion) {
        this.versionView.setVisibility(showVersion ? View.VISIBLE : View.GONE);
    }

    public void setVersionText(String text) {
        this.versionView.setText(StringUtils.nullToEmpty(text));
    }

    public void setShowIcon(boolean showIcon) {
        this.iconView.setVisibility(showIcon ? View.VISIBLE : View.GONE);
    }

    public void setText(String text) {
        textView.setText(StringUtils.nullToEmpty(text));
    }

    public void setTextColor(int color) {
        // Expects a color resource id, not an ARGB value; it is resolved against this view's
        // context.
        this.textView.setTextColor(ContextCompat.getColor(this.getContext(), color));
    }

    /**
     * An overload taking a resource id. It styles the inner rl_bg layout, not this view.
     */
    public void setBackground(int resource) {
        this.bgLayout.setBackgroundResource(resource);
    }
}
