/*
 * Sets a TextView's background and text color from an integer style code.
 */
package com.mh.tv.main.utility;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.mh.tv.main.R;

public class ViewUtils {
    /**
     * Style 1 is the selected button with the movie_text color. Style 2 keeps the normal
     * background but uses the title_bg_select color. Any other value, for example 0 or 3, gives
     * the normal background with movie_text.
     */
    public static void applyButtonStyle(TextView tv, int style) {
        if (style == 1) {
            tv.setBackgroundResource(R.drawable.shape_button_select);
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.movie_text));
        } else if (style == 2) {
            tv.setTextColor(ContextCompat.getColor(tv.getContext(),R.color.title_bg_select));
            tv.setBackgroundResource(R.drawable.shape_btn_nomal);
        } else {
            tv.setBackgroundResource(R.drawable.shape_btn_nomal);
            tv.setTextColor(ContextCompat.getColor(tv.getContext(),R.color.movie_text));
        }
    }

    /**
     * Alias of applyButtonStyle.
     */
    public static void setTextState(TextView tv, int style) {
        applyButtonStyle(tv, style);
    }
}
