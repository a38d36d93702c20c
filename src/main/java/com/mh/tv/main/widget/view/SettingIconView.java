/*
 * A focusable settings tile with an icon and label on a framed background. Focus brings the tile
 * to the front and drives the focus highlight. A click runs the highlight first, then the listener
 * from setOnClickListener1. Left and right key handling depends on the flags set by
 * setMoveEnabled, and setSelected keeps the background, icon and text color in step with
 * selection.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.utility.FocusUtils;
import com.open.leanback23.widget.FocusHighlightHelper;

public class SettingIconView extends BaseCardView {
    private OnClickListener clickListener;
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(1, false);
    private boolean canMoveLeft;
    private boolean canMoveRight;
    private FrameLayout background;
    private ImageView icon;
    private TextView textView;

    public SettingIconView(Context context) {
        this(context, null);
    }

    public SettingIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingIconView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        // Attached to this card, so the returned view is the card itself and the lookups search
        // its new children.
        View itemView = LayoutInflater.from(paramContext).inflate(R.layout.item_setting_icon, this, true);

        background = itemView.findViewById(R.id.fl_bg);
        icon = itemView.findViewById(R.id.img_icon);
        textView = itemView.findViewById(R.id.tv_text);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener((view, b) -> onFocusChanged(view, b));
        setOnClickListener(v -> onItemClicked(v));
        setOnKeyListener((view, i, keyEvent) -> onItemKey(view, i, keyEvent));
    }

    private void onFocusChanged(View view, boolean b) {
        // Raising the tile in its parent's drawing order stops the focus highlight from being
        // drawn under neighbouring tiles.
        bringToFront();
        focusHighlight.onItemFocused(this, b);
    }

    private void onItemClicked(View view) {
        focusHighlight.onItemClicked(view);
        if (this.clickListener != null) {
            this.clickListener.onClick(view);
        }
    }

    /**
     * Returns true only for key-down DPAD_RIGHT or DPAD_LEFT when that key's flag is set; the
     * background then animates and the key is consumed, so default focus search does not move.
     * Otherwise it returns false and the framework handles the key.
     */
    private boolean onItemKey(View view, int keyCode, KeyEvent keyevent) {
        boolean bool1 = keyevent.getAction() == KeyEvent.ACTION_DOWN;
        boolean bool2 = false;
        if (bool1) {
            switch (keyCode) {
                default:
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (this.canMoveRight) {
                        bool2 = true;
                        FocusUtils.getInstance().animateView(background);
                        // Only the right key also hands the event to AppConfig.handleSlideKeyB,
                        // along with this view.
                        AppConfig.handleSlideKeyB(this, keyevent);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (this.canMoveLeft) {
                        bool2 = true;
                        FocusUtils.getInstance().animateView(background);
                    }
            }
        }
        return bool2;
    }

    /**
     * Both flags start false, so left and right keys pass through until this is called.
     */
    public void setMoveEnabled(boolean canMoveLeft, boolean canMoveRight) {
        this.canMoveLeft = canMoveLeft;
        this.canMoveRight = canMoveRight;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        background.setSelected(selected);
        // Uses the normal text color unless the tile is selected, in which case title_text
        // replaces it.
        int colorId = ContextCompat.getColor(this.getContext(), R.color.title_text_nomal);
        if (selected) {
            colorId = ContextCompat.getColor(this.getContext(), R.color.title_text);
        }
        textView.setTextColor(colorId);
        icon.setSelected(selected);
    }

    public void setOnClickListener1(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    /**
     * An overload taking a resource id. It styles the inner frame, not the card, and leaves
     * View.setBackground(Drawable) untouched.
     */
    public void setBackground(int res) {
        this.background.setBackgroundResource(res);
    }

    public void setImageView(int res) {
        this.icon.setImageResource(res);
    }

    public void setText(String text) {
        this.textView.setText(text);
    }
}
