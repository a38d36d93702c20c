/*
 * Lists search records as focusable cards with shadows, followed by a row that expands or
 * collapses the list. Each row is inflated, wrapped by the shadow wrapper and placed in a
 * container, and both holder types find the wrapper by its id. getItemCount and getItemViewType
 * decide, from the expanded flag, how many records show and where the toggle row sits. A click on
 * a record goes to the ItemClickListener, Up on the first record moves focus to the brief button,
 * and a click on the toggle row flips expanded, rebinds every row and restores focus with help
 * from moreView.
 */
package com.mh.tv.main.mvp.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.response.SearchInfoResponse;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.widget.view.BriefBtnVIew;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.ShadowOverlayHelper;
import com.open.leanback23.widget.ShadowOverlayWrapper;

import java.util.ArrayList;
import java.util.List;

public class SearchRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private TextView moreView;
    private BriefBtnVIew briefBtn;
    private Context context;
    /**
     * getItemCount, getItemViewType and the toggle row's icon and label all read this public flag;
     * changing it from outside has no effect until notifyDataSetChanged runs.
     */
    public boolean expanded = false;
    //内容数组
    public List<SearchInfoResponse> records = new ArrayList<>();

    @Override
    public long getItemId(int positon) {
        // Each id equals its position, so an id names a slot, not a record.
        return positon;
    }

    private ItemClickListener clickListener;

    public SearchRecordAdapter(Context context) {
        this.context = context;
        //初始化全局阴影焦点、缩放
        highlightHelper = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);
        createCardShadow();
    }

    //卡片全局阴影
    private ShadowOverlayWrapper shadowWrapper;
    private ShadowOverlayHelper overlayHelper;

    /**
     * One helper and one wrapper are built once and reused for every row; the shadow depth goes
     * from 0 when unfocused to 16 when focused.
     */
    private void createCardShadow() {
        overlayHelper = new ShadowOverlayHelper.Builder()
                .needsOverlay(true)
                .needsShadow(true)
                .needsRoundedCorner(true)
                .keepForegroundDrawable(true)
                .preferZOrder(true)
                .options(ShadowOverlayHelper.Options.DEFAULT.dynamicShadowZ(0, 16))
                .build(context);
        shadowWrapper = new ShadowOverlayWrapper(overlayHelper);
    }

    public void setBriefBtn(BriefBtnVIew briefBtn) {
        this.briefBtn = briefBtn;
    }

    public void setMoreView(TextView moreView) {
        this.moreView = moreView;
    }

    //设置列表内容
    public void setRecords(List<SearchInfoResponse> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        View shadowView = null;

        // Type 1 is a record row; every other type is the toggle row.
        if (viewType == 1) {
            itemView = LayoutInflater.from(context).inflate(R.layout.nomal_searchrecord_itemview, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.more_searchrecord_itemview, parent, false);
        }
        if (shadowWrapper != null) {
            shadowView = shadowWrapper.createWrapper(itemView);
            shadowWrapper.wrap(shadowView, itemView);
        }
        // The lb_wrapper id is what lets both holder types find the wrapper; the wrapper, not the
        // container, takes focus and carries the listeners.
        shadowView.setId(R.id.lb_wrapper);
        FrameLayout root = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.shadow_container, parent, false);
        root.addView(shadowView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowView.setFocusable(true);
        shadowView.setFocusableInTouchMode(true);
        shadowView.setBackgroundResource(R.drawable.radius0_ground);
        if (viewType == 1) {
            return new ItemViewHolder(root);
        } else {
            return new MoreViewHolder(root);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            String title = StringUtils.formatTitle(records.get(i).getTitle());
            ((ItemViewHolder) holder).title.setText(title);
            viewHolder.wrapper.setOnClickListener(v -> handleItemClick(i, v));
            viewHolder.wrapper.setOnKeyListener((view, j, event) -> handleItemKey(i, view, j, event));
            viewHolder.wrapper.setOnFocusChangeListener((v, hasFocus) -> handleItemFocus(v, hasFocus));
        } else if (holder instanceof MoreViewHolder) {
            MoreViewHolder viewHolder = (MoreViewHolder) holder;
            // The label and arrow show what the next click will do: collapse when expanded, expand
            // otherwise.
            if (expanded) {
                viewHolder.icon.setImageResource(R.mipmap.icon_search_more_up);
                viewHolder.label.setText("收起");
            } else {
                viewHolder.icon.setImageResource(R.mipmap.icon_search_more_down);
                viewHolder.label.setText("更多历史");
            }
            viewHolder.wrapper.setOnFocusChangeListener((v, hasFocus) -> handleMoreFocus(viewHolder, v, hasFocus));
            viewHolder.wrapper.setOnClickListener(v -> toggleExpanded(v));
        }
    }

    private void handleItemClick(int position, View v) {
        highlightHelper.onItemClicked(v);
        if (clickListener != null) {
            clickListener.onItemClick(records.get(position), position);
        }
    }

    private boolean handleItemKey(int i, View view, int j, KeyEvent event) {
        // Only a press on the first record counts. Up there is consumed even when no brief button
        // is set.
        boolean isFirstItem = event.getAction() == KeyEvent.ACTION_DOWN && i == 0;
        if (isFirstItem && j == KeyEvent.KEYCODE_DPAD_UP) {
            if (briefBtn != null) {
                briefBtn.focusButton();
            }
            return true;
        }
        return false;
    }

    private void handleItemFocus(View v, boolean hasFocus) {
        highlightHelper.onItemFocused(v, hasFocus);
        v.bringToFront();
    }

    private void handleMoreFocus(MoreViewHolder viewHolder, View v, boolean hasFocus) {
        highlightHelper.onItemFocused(v, hasFocus);
        // In the focused state the white arrows are used; their direction still follows expanded.
        if (hasFocus) {
            if (expanded) {
                viewHolder.icon.setImageResource(R.mipmap.icon_search_more_whiteup);
            } else {
                viewHolder.icon.setImageResource(R.mipmap.icon_search_more_whitedown);
            }
        } else {
            if (expanded) {
                viewHolder.icon.setImageResource(R.mipmap.icon_search_more_up);
            } else {
                viewHolder.icon.setImageResource(R.mipmap.icon_search_more_down);
            }
        }
        v.bringToFront();
    }

    private void toggleExpanded(final View v) {
        highlightHelper.onItemClicked(v);
        expanded = !expanded;
        // Focus is held on moreView while notifyDataSetChanged rebinds the rows, so moreView must
        // be set before the toggle row is clicked.
        moreView.setFocusable(true);
        moreView.setFocusableInTouchMode(true);
        moreView.requestFocus();
        notifyDataSetChanged();
        // After a 1 ms delay, focus returns to the clicked view and moreView becomes unfocusable
        // again, so it only holds focus for a moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                v.requestFocus();
                moreView.setFocusable(false);
                moreView.setFocusableInTouchMode(false);

            }
        }, 1);
    }

    @Override
    public int getItemCount() {
        // With 10 records, the collapsed list has 6 rows: records 0-4 and the toggle at slot 5.
        // The expanded list has 10 rows: records 0-8 and the toggle at slot 9. Below 7 records the
        // count is one less than the size; 4 records give 3 rows, all records, and 1 record gives
        // none.
        if (records == null || records.size() == 0) {
            return 0;
        } else if (records.size() < 7) {
            return records.size() - 1;
        } else {
            return expanded ? records.size() : 6;
        }
    }

    @Override
    public int getItemViewType(int i) {
        // When collapsed, slot 5 is the toggle, and it exists only when the count reaches 6, which
        // needs 7 or more records. When expanded, the last slot is the toggle.
        if (records != null && !expanded && i == 5) {
            return 2;
        } else if (records != null && expanded && records.size() > 5 && records.size() - 1 == i) {
            return 2;
        }
        return 1;
    }

    private FocusHighlightHelper.BrowseItemFocusHighlight highlightHelper;

    public void setListener(ItemClickListener listener) {
        this.clickListener = listener;

    }

    public List<SearchInfoResponse> getRecords() {
        return records;
    }

    public interface ItemClickListener {
        void onItemClick(SearchInfoResponse response, int i);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        FrameLayout wrapper;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_name);
            wrapper = (FrameLayout) itemView.findViewById(R.id.lb_wrapper);
        }
    }

    public class MoreViewHolder extends RecyclerView.ViewHolder {
        FrameLayout wrapper;
        TextView label;
        ImageView icon;

        public MoreViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_name_new);
            icon = itemView.findViewById(R.id.img_icon);
            wrapper = (FrameLayout) itemView.findViewById(R.id.lb_wrapper);
        }
    }
}
