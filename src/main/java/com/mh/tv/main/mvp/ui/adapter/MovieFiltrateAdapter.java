/*
 * Lists filter options in which position 0 is a head entry and every later position is a plain
 * text option, each shown from its classify name and selected state. Both kinds widen and switch
 * text state on focus and report focus to the PageCallback, and binding the row at selectedIndex
 * requests focus for it. Right presses on text options are swallowed until setKeyEnabled(true). On
 * the head, right marks it and tells the callback to move right, and up asks the callback to move
 * up.
 */
package com.mh.tv.main.mvp.ui.adapter;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.callback.PageCallback;
import com.mh.tv.main.mvp.ui.bean.response.MovieChildResponse;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.utility.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 影片筛选器
 *
 **/
public class MovieFiltrateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned list filled by setItems; getItems returns this same list.
     */
    private List<MovieChildResponse> items;
    /**
     * View type for position 0, from getItemViewType.
     */
    private final int headType = 1;
    /**
     * View type for every position after 0.
     */
    private final int itemType = 2;
    private PageCallback listener;
    /**
     * Package-private and 0 by default, so the head entry asks for focus on its first bind until
     * setSelectedIndex changes the index.
     */
    int selectedIndex;
    /**
     * Starts false, so right presses on text options are consumed until setKeyEnabled(true).
     */
    private boolean keyEnabled = false;

    /**
     * Rebinds every row so that the row at the new index calls requestFocus while it is bound.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any view type other than itemType, in practice headType, gets the head layout.
        if (viewType == itemType) {
            View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_filtrate_text, viewGroup, false);
            return new TextViewHolder(rootView);
        } else {
            View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.include_filtrate_head, viewGroup, false);
            return new HeadViewHolder(rootView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TextViewHolder) {
            TextViewHolder textViewHolder = (TextViewHolder) viewHolder;
            textViewHolder.text.setText(StringUtils.displayText(items.get(position).getClassifyName()));
            // The initial text state comes from the item's selected value; focus changes later
            // overwrite it with 1 or 0.
            ViewUtils.setTextState(textViewHolder.text, items.get(position).getSelected());
            textViewHolder.text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Widens the view by 10% while keeping its height, and reverts on focus
                        // loss.
                        v.animate().scaleY(1f).scaleX(1.1f).start();
                    } else {
                        v.animate().scaleY(1f).scaleX(1f).start();
                    }
                    ViewUtils.setTextState(textViewHolder.text, hasFocus ? 1 : 0);
                    if (listener != null)
                        listener.onFilterFocusChange(position, hasFocus ? 1 : 0);
                }
            });
            textViewHolder.text.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            // While keys are disabled the press returns true, so focus cannot
                            // leave the option to the right.
                            if (!keyEnabled) {
                                return true;
                            }
                            // State 2 is set 10 ms later and the press returns false, so normal
                            // focus movement also happens.
                            new Handler().postDelayed(() -> ViewUtils.setTextState(textViewHolder.text, 2), 10);
                        }
                    }
                    return false;
                }
            });
            // Example: after setSelectedIndex(3), the option at position 3 requests focus when it
            // is rebound.
            if (selectedIndex == position) {
                textViewHolder.text.requestFocus();
            }
        } else {
            HeadViewHolder headViewHolder = (HeadViewHolder) viewHolder;
            headViewHolder.title.setText(StringUtils.displayText(items.get(position).getClassifyName()));
            ViewUtils.setTextState(headViewHolder.title, items.get(position).getSelected());
            headViewHolder.title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        v.animate().scaleY(1f).scaleX(1.1f).start();
                    } else {
                        v.animate().scaleY(1f).scaleX(1f).start();
                    }
                    ViewUtils.setTextState(headViewHolder.title, hasFocus ? 1 : 0);
                    if (listener != null)
                        listener.onFilterFocusChange(position, hasFocus ? 1 : 0);
                }
            });
            headViewHolder.title.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {

                        // Neither head case consumes the key, so system focus movement still
                        // follows.
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        ViewUtils.setTextState(headViewHolder.title, 2);
                                        if (listener != null)
                                            listener.onHeadMoveRight();
                                    }
                                }, 10);
                                break;
                            case KeyEvent.KEYCODE_DPAD_UP:
                                // UP notifies the callback at once, without a delay.
                                if (listener != null)
                                    listener.onMoveUp(true);
                                break;

                        }
                    }
                    return false;
                }
            });
            if (selectedIndex == position) {
                headViewHolder.title.requestFocus();
            }
        }
    }

    public void setListener(PageCallback listener) {
        this.listener = listener;
    }

    /**
     * Clears the owned list and copies the given items into it, so later changes to the caller's
     * list do not show; items must be non-null, or addAll throws NullPointerException.
     */
    public void setItems(List<MovieChildResponse> items) {
        if (this.items != null) {
            this.items.clear();
        } else {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<MovieChildResponse> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is a head, whatever the items contain.
        if (position == 0) {
            return headType;
        } else {
            return itemType;
        }
    }

    /**
     * The text view itself is made focusable so that D-pad focus lands on the option.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public TextViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_text);
            text.setFocusable(true);
            text.setFocusableInTouchMode(true);
        }
    }

    /**
     * Gates only the right key of text options; head rows ignore it.
     */
    public void setKeyEnabled(boolean enabled) {
        this.keyEnabled = enabled;
    }

    /**
     * The head row's text comes from tv_change in include_filtrate_head.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public HeadViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_change);
            title.setFocusable(true);
            title.setFocusableInTouchMode(true);
        }
    }
}
