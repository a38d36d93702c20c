/*
 * Shows a login button with the user's avatar and name, or a login label when no user is signed
 * in. The constructor wraps the btn_login content in a ShadowOverlayContainer, adds it to the card
 * and makes the card itself focusable. From then on, focus changes and setSelected both go through
 * applyFocusStyle, which swaps the background and text color. A key listener sends D-pad down to
 * an optional external OnKeyListener and can block D-pad right when banRightKey is set.
 * setLoginInfo loads the avatar with Glide, and resetToDefault goes back to the login label and
 * the default portrait.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mh.tv.main.R;
import com.mh.tv.main.utility.FocusUtils;
import com.mh.tv.main.utility.ImageLoaderUtil;
import com.mh.tv.main.utility.StringUtils;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.ShadowOverlayContainer;
import com.open.leanback23.widget.ShadowOverlayHelper;
import com.open.leanback23.widget.ShadowOverlayWrapper;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginBtnView extends BaseCardView {

    private TextView descText;
    private CircleImageView avatarImage;
    private LinearLayout wrapperLayout;
    ShadowOverlayContainer shadowContainer;
    private OnClickListener clickListener;
    private boolean banRightKey;
    private ShadowOverlayWrapper shadowWrapper ;
    private OnKeyListener keyListener;
    private ShadowOverlayHelper shadowHelper;
    /**
     * Each card owns its own highlight helper, and the card view is what gets passed to it on
     * focus and click.
     */
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);
    public void setOnClickListener1(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Read on every D-pad right key-down, so changing it takes effect on the next press.
     */
    public void setBanRightKey(boolean banRightKey) {
        this.banRightKey = banRightKey;
    }

    public LoginBtnView(Context context) {
        this(context,null);
    }
    public LoginBtnView(Context context, AttributeSet attrs) {
        super(context, attrs, R.style.TextCardStyle);
        // Inflated with no parent; the view is added to the card only through the shadow container
        // built below.
        View view=LayoutInflater.from(context).inflate(R.layout.btn_login,null);
        descText=(TextView)view.findViewById(R.id.tv_desc);
        avatarImage=(CircleImageView) view.findViewById(R.id.circle_login_view);
        wrapperLayout = (LinearLayout) view.findViewById(R.id.ll_wrapper);
        // shadowHelper has no value during construction, so this block always runs;
        // shadowContainer is set only here.
        if(shadowHelper==null) {
            shadowHelper = new ShadowOverlayHelper.Builder()
                    .needsOverlay(true)
                    .needsShadow(true)
                    .needsRoundedCorner(true)
                    .keepForegroundDrawable(true)
                    .preferZOrder(true)
                    .options(new ShadowOverlayHelper.Options().dynamicShadowZ(0, 16).roundedCornerRadius(16))
                    .build(context);
            shadowWrapper = new ShadowOverlayWrapper(shadowHelper);
            // The cast assumes createWrapper returns a ShadowOverlayContainer; it would throw
            // ClassCastException if it did not.
            shadowContainer= (ShadowOverlayContainer) shadowWrapper.createWrapper(this);
            shadowWrapper.wrap(shadowContainer, view);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(shadowContainer, layoutParams);
        }
        // Unlike the wrapper-focus card button, here the card itself takes focus, so the focus,
        // key and click listeners below are all set on the card.
        setFocusable(true);
        setFocusableInTouchMode(true);

        // Applies the unfocused background and text color before the first focus event arrives.
        applyFocusStyle(false);
        setOnFocusChangeListener((v, hasFocus) -> LoginBtnView.this.onItemFocusChanged(v,hasFocus));
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down events are handled, so key-up events always fall through with
                // false.
                boolean stateDown = event.getAction() == KeyEvent.ACTION_DOWN;
                if (stateDown) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                // With a listener set, D-pad down is always consumed, whatever the
                                // listener returns; with no listener it breaks out and returns
                                // false, so the framework moves focus as usual.
                                if (keyListener != null) {
                                    keyListener.onKey(v,keyCode,event);
                                    return true;
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                // moving right is blocked: consume the key here
                                if(banRightKey){
                                    FocusUtils.getInstance().blockFocus(shadowContainer);
                                    return true;
                                }
                                break;
                        }
                }
                // Returning false hands every key not consumed above back to the framework's
                // default focus handling.
                return false;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                focusHighlight.onItemClicked(v);
                if(clickListener!=null){
                    clickListener.onClick(v);
                }
            }
        });
    }

    private void onItemFocusChanged(View v,boolean hasFocus){
        focusHighlight.onItemFocused(v, hasFocus);
        applyFocusStyle(hasFocus);
    }

    /**
     * The listener is only called for D-pad down key-down events, in the key handler above.
     */
    public void setOnkeyListener1(OnKeyListener listener) {
        this.keyListener = listener;
    }
    /**
     * An empty or null name keeps the current label, but the avatar is always reloaded. For
     * example, setLoginInfo("", url) changes only the image.
     */
    public void setLoginInfo(String name,String url){
        if(!TextUtils.isEmpty(name)) {
            descText.setText(name);
        }
        // The Glide request uses the icon_header_portrait placeholder options, so the default
        // portrait is what shows while the avatar loads.
        Glide.with(getContext()).load(StringUtils.safeString(url)).apply(ImageLoaderUtil.placeholderOptions(R.mipmap.icon_header_portrait)).into(avatarImage);
    }

    /**
     * Sets back the same label resource and portrait that a signed-out card uses.
     */
    public void resetToDefault() {
        descText.setText(R.string.login);
        avatarImage.setImageResource(R.mipmap.icon_header_portrait);
    }

    /**
     * The names the screens use: showUser and setUserInfo for setLoginInfo, showLoggedOut and
     * resetLogin for resetToDefault.
     */
    public void showUser(String name, String url) {
        setLoginInfo(name, url);
    }

    public void setUserInfo(String name, String url) {
        setLoginInfo(name, url);
    }

    public void showLoggedOut() {
        resetToDefault();
    }

    public void resetLogin() {
        resetToDefault();
    }

    /**
     * Focused shows the clarity_ground_forced background with title_text color; unfocused shows
     * brief_btn_normal with title_text_nomal.
     */
    private void applyFocusStyle(boolean hasFocus){
        int imageBg=hasFocus? R.drawable.clarity_ground_forced:R.drawable.brief_btn_normal;
        int textColor=hasFocus?R.color.title_text:R.color.title_text_nomal;
        descText.setTextColor(ContextCompat.getColor(getContext(),textColor));
        wrapperLayout.setBackgroundResource(imageBg);
    }

    /**
     * Selection uses the same style as focus, so a selected card looks focused until the next
     * focus change calls applyFocusStyle again.
     */
    @Override
    public void setSelected(boolean isSelect) {
        super.setSelected(isSelect);
        applyFocusStyle(isSelect);
    }
}
