/*
 * Shows title strings as focusable tabs and restyles each tab when focus moves. setTitles stores
 * the list and refreshes the view. Each new holder is made focusable, and bindTitle sets its text,
 * tags the view with its position, and attaches focus and key listeners. A focus change records
 * the focused position and then either applies the zoom highlight and background, or, once after
 * setSkipFocusStyle(true), sets only the selected text colour. Left on the first title and Right
 * on the last pass the text view to FocusUtils.handleEdge.
 */
package com.mh.tv.main.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.utility.FocusUtils;
import com.open.leanback23.widget.FocusHighlightHelper;

import java.util.List;

public class TitleHeadAdapter extends RecyclerView.Adapter {

    private FocusHighlightHelper.BrowseItemFocusHighlight highlightHelper;

    public List<String> titles;

    /**
     * Holds the index of the last title that gained focus; losing focus leaves it unchanged.
     */
    private int selectedPosition = 0;

    /**
     * This flag is used only once: the next focus change, whether a gain or a loss, clears it and
     * skips the highlight styling.
     */
    private boolean skipFocusStyle = false;

    private Context context;

    public TitleHeadAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createTitleViewHolder(parent, viewType);
    }

    @NonNull
    public TitleViewHolder createTitleViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title_head, parent, false);
        view.setDuplicateParentStateEnabled(true);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        //普通缩放
        highlightHelper = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindTitle((TitleViewHolder) holder, position);
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    public void bindTitle(@NonNull TitleViewHolder itemHolder, int position) {
        Object tv_position_position = position;
        // The view carries its own index as a boxed Integer tag.
        itemHolder.itemView.setTag(tv_position_position);
        itemHolder.text.setText(titles.get(position));
        itemHolder.itemView.setOnFocusChangeListener((view, hasFocus) -> applyFocusStyle(position, itemHolder, view, hasFocus));
        itemHolder.itemView.setOnKeyListener((view, keyCode, event) -> handleTitleKey(position, itemHolder, view, keyCode, event));
    }

    private void applyFocusStyle(int position, @NonNull TitleViewHolder itemHolder, View view, boolean hasFocus) {
        if (hasFocus) {
            selectedPosition = position;
        }
        // When styling is skipped, only the text colour changes; the zoom, size, typeface and
        // background keep their previous state.
        if (skipFocusStyle) {
            skipFocusStyle = false;
            itemHolder.text.setTextColor(context.getResources().getColor(R.color.title_bg_select));
        } else {
            highlightHelper.onItemFocused(view, hasFocus);
            itemHolder.text.setTextSize(16);
            itemHolder.text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // The focused title gets the select shape and the others the plain shape; the text
            // colour is title_text in both states.
            itemHolder.text.setBackgroundResource(hasFocus ? R.drawable.shape_title_select : R.drawable.shape_tr);
            itemHolder.text.setTextColor(context.getResources().getColor(R.color.title_text));
        }
    }

    private boolean handleTitleKey(int position, @NonNull TitleViewHolder itemHolder, View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (position == 0) {
                        FocusUtils.getInstance().handleEdge(itemHolder.text);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (position == titles.size() - 1) {
                        FocusUtils.getInstance().handleEdge(itemHolder.text);

                    }
                    break;
            }
        }
        // Edge presses are never consumed, so default focus handling still runs after handleEdge.
        return false;
    }

    public void setSkipFocusStyle(boolean skipFocusStyle) {
        this.skipFocusStyle = skipFocusStyle;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero titles.
        if (titles == null || titles.size() == 0)
            return 0;
        return titles.size();
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public TitleViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_text);
        }
    }
}
