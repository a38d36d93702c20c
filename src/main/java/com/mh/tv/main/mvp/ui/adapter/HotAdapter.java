/*
 * Shows a ranked list of HotResponse items as focusable rows for a TV-style interface. Each row's
 * item layout is put inside a shadow wrapper, and that wrapper is put inside a container frame.
 * Binding writes the rank number, stores a rank colour on each item, picks the badge image from
 * that colour and attaches click and focus listeners. A click opens PlayDetailActivity for the
 * item, and a focus change swaps the badge and number colour and passes the view to the shared
 * focus highlight. setItems replaces the whole list and refreshes every row.
 */
package com.mh.tv.main.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.ui.activity.PlayDetailActivity;
import com.mh.tv.main.mvp.ui.bean.response.HotResponse;
import com.mh.tv.main.utility.StringUtils;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.ShadowOverlayHelper;
import com.open.leanback23.widget.ShadowOverlayWrapper;

import java.util.ArrayList;
import java.util.List;

import me.codeboy.android.aligntextview.CBAlignTextView;

public class HotAdapter extends RecyclerView.Adapter {
    /**
     * Shared by every row: clicks and focus changes pass the row's wrapper view to this one
     * instance.
     */
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;
    private ShadowOverlayHelper shadowHelper;
    private ShadowOverlayWrapper shadowWrapper;
    private Context context;

    public HotAdapter(Context context) {
        this.context = context;
        focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);
        // Built once with overlay, shadow, rounded corners and a dynamic shadow Z from 0 to 16;
        // the wrapper made from it decorates every row created in inflateViewHolder.
        shadowHelper = new ShadowOverlayHelper.Builder()
                .needsOverlay(true)
                .needsShadow(true)
                .needsRoundedCorner(true)
                .keepForegroundDrawable(true)
                .preferZOrder(true)
                .options(ShadowOverlayHelper.Options.DEFAULT.dynamicShadowZ(0, 16))
                .build(context);
        shadowWrapper = new ShadowOverlayWrapper(shadowHelper);
    }

    /**
     * setItems replaces this list without copying it, and bindViewHolder writes a rank colour into
     * each element, so binding changes the caller's HotResponse objects.
     */
    public List<HotResponse> items = new ArrayList<>();

    public List<HotResponse> getItems() {
        return items;
    }

    public void setItems(List<HotResponse> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Looks up its views from the outer container; wrapperLayout is the wrapper that
     * inflateViewHolder gave the id lb_wrapper before this constructor runs.
     */
    public class HotViewHolder extends RecyclerView.ViewHolder {
        FrameLayout wrapperLayout;
        CBAlignTextView titleView;
        TextView numberView;
        ImageView backgroundView;

        public HotViewHolder(View itemView) {
            super(itemView);
            titleView = (CBAlignTextView) itemView.findViewById(R.id.tv_name);
            numberView = (TextView) itemView.findViewById(R.id.tv_num);
            wrapperLayout = itemView.findViewById(R.id.lb_wrapper);
            backgroundView = itemView.findViewById(R.id.img_bg);
        }
    }

    @NonNull
    public HotViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is nested in three layers: the item layout goes into a shadow wrapper, and that
        // wrapper goes into the shadow_container frame, which becomes the holder's root view.
        View itemView = LayoutInflater.from(context).inflate(R.layout.searchrecord_itemview, viewGroup, false);
        View wrapper = null;
        if (shadowWrapper != null) {
            wrapper = shadowWrapper.createWrapper(itemView);
            shadowWrapper.wrap(wrapper, itemView);
        }
        // The constructor always sets shadowWrapper, so the wrapper exists here; this id is what
        // HotViewHolder looks up to reach it.
        wrapper.setId(R.id.lb_wrapper);
        // itemView now points to the outer container; the item layout stays reachable through the
        // wrapper inside it.
        itemView = LayoutInflater.from(context).inflate(R.layout.shadow_container, viewGroup, false);
        ((FrameLayout) itemView).addView(wrapper, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The wrapper, not the root, takes focus and clicks, matching the listeners that
        // bindViewHolder attaches to wrapperLayout.
        wrapper.setFocusable(true);
        wrapper.setFocusableInTouchMode(true);
        wrapper.setBackgroundResource(R.drawable.radius0_ground);
        return new HotViewHolder(itemView);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((HotViewHolder) viewHolder, i);
    }

    /**
     * Ranks are 1-based, so position 0 shows "1". Positions 0, 1 and 2 get the three colour codes
     * that getColorIconRes maps to the red, orange and yellow badges. Position 5, for example,
     * gets "#999999", which getColorIconRes turns into the dark badge.
     */
    public void bindViewHolder(@NonNull HotViewHolder holder, final int position) {
        String name = StringUtils.formatTitle(items.get(position).getTitle());
        holder.titleView.setText(name);
        holder.numberView.setText((position + 1) + "");
        if (position == 0) {
            items.get(position).setBackgroundColor("#E90C0C");
        } else if (position == 1) {
            items.get(position).setBackgroundColor("#E98D0C");
        } else if (position == 2) {
            items.get(position).setBackgroundColor("#E9B80C");
        } else {
            items.get(position).setBackgroundColor("#999999");
        }
        if (!TextUtils.isEmpty(items.get(position).getBackgroundColor())) {
            holder.backgroundView.setImageResource(getColorIconRes(items.get(position).getBackgroundColor()));
        } else {
            holder.backgroundView.setImageResource(R.mipmap.dark);
        }
        // Both listeners capture the position at bind time; rebinding the holder installs new
        // listeners in their place.
        holder.wrapperLayout.setOnClickListener(v -> openDetailActivity(position, v));
        holder.wrapperLayout.setOnFocusChangeListener((v, hasFocus) -> onItemFocusChanged(holder, position, v, hasFocus));
    }

    /**
     * Sends the item's video id, its type as plateId, a fixed id of -1 and the title formatted the
     * same way the row shows it.
     */
    private void openDetailActivity(int position, View v) {
        focusHighlight.onItemClicked(v);
        Intent intent = new Intent(context, PlayDetailActivity.class);
        intent.putExtra("video_id", items.get(position).getVideoId());
        intent.putExtra("plateId", items.get(position).getType());
        intent.putExtra("id", -1);
        intent.putExtra(AppConfig.ConfigKeys.movieTitle, StringUtils.formatTitle(items.get(position).getTitle()));
        context.startActivity(intent);
    }

    /**
     * On focus the badge switches to the highlight image and the number takes the rank colour, for
     * example "#E98D0C" for position 1. On blur the number returns to title_text and the badge is
     * chosen from the stored colour, as in bindViewHolder.
     */
    private void onItemFocusChanged(@NonNull HotViewHolder holder, int position, View v, boolean hasFocus) {
        focusHighlight.onItemFocused(v, hasFocus);
        if (hasFocus) {
            holder.backgroundView.setImageResource(R.mipmap.highlight);
            if (!TextUtils.isEmpty(items.get(position).getBackgroundColor())) {
                holder.numberView.setTextColor(Color.parseColor(items.get(position).getBackgroundColor()));
            } else {
                holder.numberView.setTextColor(ContextCompat.getColor(context, R.color.search_hot_text));
            }
        } else {
            holder.numberView.setTextColor(ContextCompat.getColor(context, R.color.title_text));
            if (!TextUtils.isEmpty(items.get(position).getBackgroundColor())) {
                holder.backgroundView.setImageResource(getColorIconRes(items.get(position).getBackgroundColor()));
            } else {
                holder.backgroundView.setImageResource(R.mipmap.dark);
            }

        }
        // Moves the view to the top of its parent's drawing order, so it is drawn over its
        // siblings.
        v.bringToFront();
    }

    /**
     * Matches exactly the three colour strings that bindViewHolder sets for the top ranks. Any
     * other value, including the grey used from rank 4 on, yields the dark badge. A null argument
     * would throw, which is why callers test for emptiness first.
     */
    public int getColorIconRes(String bgcolor) {
        if (bgcolor.equals("#E90C0C")) {
            return R.mipmap.red;
        } else if (bgcolor.equals("#E98D0C")) {
            return R.mipmap.orange;
        } else if (bgcolor.equals("#E9B80C")) {
            return R.mipmap.yellow;
        }
        return R.mipmap.dark;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever the list is reordered or
        // replaced.
        return position;
    }
}
