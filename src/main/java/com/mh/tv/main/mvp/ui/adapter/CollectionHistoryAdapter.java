/*
 * Shows up to three collection/history entries as focusable rows and, once there are three or
 * more, adds a trailing footer row that opens the history editing screen. setItems stores the list
 * and refreshes the view. getItemCount caps the number of rows, and getItemViewType picks which
 * row is the footer. onBindViewHolder gives every row focus, key and click listeners: focus runs
 * the shared zoom highlight and then updateFocusStyle, key presses go to handleItemKey, and clicks
 * either open a video through LoginNavigator or start the history screen. The CardHost supplies
 * the context for launching screens and the page index that decides whether the refresh event is
 * posted.
 */
package com.mh.tv.main.mvp.ui.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.ui.activity.EditHisActivityActivity;
import com.mh.tv.main.mvp.ui.bean.response.BaseMovieBean;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieResponse;
import com.mh.tv.main.utility.FocusUtils;
import com.mh.tv.main.utility.LoginNavigator;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.widget.view.CardHost;
import com.open.leanback23.widget.FocusHighlightHelper;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 收藏历史
 */
public class CollectionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CollectionMovieResponse> items;
    /**
     * These are two distinct view-type keys; onCreateViewHolder treats any value other than
     * TYPE_ITEM as the footer.
     */
    private final int TYPE_ITEM = Integer.MIN_VALUE;
    private final int TYPE_FOOTER = -2147483647;
    private FocusHighlightHelper.BrowseItemFocusHighlight highlightHelper;
    private CardHost host;

    /**
     * The host's context launches every screen, and its page index is read on each Down press at
     * the last row.
     */
    public CollectionHistoryAdapter(CardHost host) {
        this.host = host;
        highlightHelper = new FocusHighlightHelper.BrowseItemFocusHighlight(4, false);
    }

    public void setItems(List<CollectionMovieResponse> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer exists only once the count reaches 4. With 2 items the count is 2 and both
        // rows are items. With 5 items the count is 4: rows 0-2 are items and row 3 is the footer.
        if (getItemCount() < 4)
            return TYPE_ITEM;
        else if (position == getItemCount() - 1)
            return TYPE_FOOTER;
        else
            return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_history_child, parent, false);
            holder = new HistoryItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_history_footer_view, parent, false);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //焦点
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The focused row is raised in its parent's drawing order so the zoomed view is
                // not covered by its neighbours.
                v.bringToFront();
                highlightHelper.onItemFocused(v, hasFocus);
                updateFocusStyle(holder, hasFocus);
            }
        });
        //按键
        holder.itemView.setOnKeyListener((v, keyCode, event) -> handleItemKey(position, v, keyCode, event));
        if (holder instanceof HistoryItemViewHolder) {
            HistoryItemViewHolder history = (HistoryItemViewHolder) holder;
            // Item rows appear only below the footer position, so this index stays inside the list
            // for any count that getItemCount returns.
            CollectionMovieResponse historyItem = items.get(position);
            history.title.setText(StringUtils.formatTitle(historyItem.getVideoTitle()));
            history.text.setText(historyItem.getWatchSize(1));
            holder.itemView.setOnClickListener(v -> openItem(position, v));
        } else if (holder instanceof FooterViewHolder) {
            holder.itemView.setOnClickListener(v -> openHistory(v));
        }
    }

    private boolean handleItemKey(int position, View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                // Left is always consumed, after both the edge helper and the slide handler
                // receive the view.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    FocusUtils.getInstance().handleEdge(v);
                    AppConfig.handleSlideKey(v, event);
                    return true;
                // Down is consumed only on the last row while the host is on page 1, where it
                // posts 0 to the "moive_refresh" subscribers; otherwise control leaves the switch
                // and false lets default focus handling continue.
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    boolean isLastItem = position == getItemCount() - 1;
                    if (isLastItem && host.getPageIndex() == 1) {
                        EventBus.getDefault().post(0, "moive_refresh");
                        return true;
                    }
            }
        }
        return false;
    }


    private void openItem(int position, View v) {
        BaseMovieBean bean = items.get(position);
        LoginNavigator.openVideo(host.getHostContext(), bean.getVideoNewId(), bean.getType(), bean.getVideoTitle());
    }

    private void openHistory(View v) {
        Intent intent = new Intent(host.getHostContext(), EditHisActivityActivity.class);
        intent.putExtra("status", true);
        host.getHostContext().startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows. Three or more items always give four rows,
        // with the footer last, so at most three items are shown. Fewer than three items give one
        // row each and no footer.
        if (items == null || items.isEmpty())
            return 0;
        else {
            return items.size() >= 3 ? 4 : items.size();
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView moreText;

        public FooterViewHolder(View view) {
            super(view);
            moreText = view.findViewById(R.id.tv_history_more);
            moreText.setFocusable(true);
            moreText.setFocusableInTouchMode(true);
        }
    }

    static class HistoryItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView text;
        RelativeLayout itemLayout;

        public HistoryItemViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            text = view.findViewById(R.id.tv_text);
            itemLayout = view.findViewById(R.id.rl_item);
            itemLayout.setFocusable(true);
            itemLayout.setFocusableInTouchMode(true);
        }
    }

    /**
     * Item rows change both text colours and switch between the themed shape and a plain colour;
     * the footer changes only its label colour and switches between the themed shape and the
     * divider drawable.
     */
    private void updateFocusStyle(RecyclerView.ViewHolder holder, boolean hasFocus) {
        if (holder instanceof HistoryItemViewHolder) {
            HistoryItemViewHolder vh = (HistoryItemViewHolder) holder;
            if (hasFocus) {
                vh.title.setTextColor(ContextCompat.getColor(vh.title.getContext(), R.color.title_text));
                vh.text.setTextColor(ContextCompat.getColor(vh.title.getContext(), R.color.title_text));
                vh.itemView.setBackgroundResource(R.drawable.theme_lr_shape);
            } else {
                vh.title.setTextColor(ContextCompat.getColor(vh.title.getContext(), R.color.banner_title));
                vh.text.setTextColor(ContextCompat.getColor(vh.title.getContext(), R.color.banner_text));
                vh.itemView.setBackgroundColor(ContextCompat.getColor(vh.title.getContext(), R.color.banner_bg_nomal));
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder vh = (FooterViewHolder) holder;
            if (hasFocus) {
                vh.moreText.setTextColor(ContextCompat.getColor(vh.moreText.getContext(), R.color.title_text));
                vh.itemView.setBackgroundResource(R.drawable.theme_lr_shape);
            } else {
                vh.moreText.setTextColor(ContextCompat.getColor(vh.moreText.getContext(), R.color.banner_title));
                vh.itemView.setBackgroundResource(R.drawable.recycler_divider_line);
            }
        }
    }
}
