/*
 * Shows banner cards in a RecyclerView driven by a TV remote, giving each card a title and an
 * optional subtitle and wiring its focus, key and click listeners at bind time. Focus changes set
 * one adapter-wide focusing flag, and updateFocus paints the selected style only while that flag
 * is clear. D-pad presses restyle the card after a 10 ms post and report moves to the KeyListener.
 * A down press on position columns - 1 either posts a refresh event on page 1 or reports reaching
 * the bottom. A click opens PlayDetailActivity unless the banner is still an empty placeholder.
 */
package com.mh.tv.main.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.callback.KeyListener;
import com.mh.tv.main.mvp.ui.activity.PlayDetailActivity;
import com.mh.tv.main.mvp.ui.bean.response.BannerResponse;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.utility.ToastUtils;
import com.mh.tv.main.widget.view.CardHost;
import com.open.leanback23.widget.FocusHighlightHelper;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Raw RecyclerView.Adapter, so onBindViewHolder casts each holder to BannerViewHolder; the cast
 * holds because onCreateViewHolder only builds that type.
 */
public class BannerAdapter extends RecyclerView.Adapter {

    /**
     * Caller's list, held by reference from setBanners; null until then, which getItemCount
     * reports as zero items.
     */
    private List<BannerResponse> banners;
    /**
     * Optional; every callback is null-checked before use.
     */
    private KeyListener listener;
    /**
     * Taken from the parent in createItemView, so it is set once any item view exists; openItem
     * uses it for the toast and to start the activity.
     */
    private Context context;
    /**
     * One flag for the whole adapter, not per card: true while the last reported focus change was
     * a gain, and it stops updateFocus from repainting selected styles.
     */
    private boolean focusing = false;
    /**
     * Column count for the down-key check: with 4, only position 3 reacts to DPAD_DOWN.
     */
    private int columns = 4;
    /**
     * Supplies the page index that decides whether a down press on position columns - 1 requests a
     * refresh.
     */
    private CardHost host;
    /**
     * Highlight helper from the leanback widget library, told of every focus change.
     */
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((BannerViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createItemView(viewGroup, viewType);
    }

    /**
     * host must be non-null before a down press reaches position columns - 1, since handleKey
     * dereferences it there.
     */
    public BannerAdapter(CardHost host){
        this.host=host;
        focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(4, false);
    }

    @NonNull
    public BannerViewHolder createItemView(@NonNull ViewGroup viewGroup, int viewType) {
        // Context is refreshed on each new holder; the adapter keeps the latest one.
        context = viewGroup.getContext();
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_banner_child, viewGroup, false);
        return new BannerViewHolder(rootView);
    }

    /**
     * Position is captured at bind time, so the listeners report and open the index the holder had
     * when last bound.
     */
    public void bindItem(@NonNull final BannerViewHolder holder, final int position) {
        final BannerResponse banner = banners.get(position);
        holder.title.setText(StringUtils.displayText(banner.getTitle()));
        // A null or empty slave title hides the subtitle; visibility is set in both branches
        // because recycled holders keep their previous state.
        if (TextUtils.isEmpty(banner.getSlaveTitle())) {
            holder.subtitle.setVisibility(View.GONE);
        } else {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(StringUtils.displayText(banner.getSlaveTitle()));
        }
        // Paints the model's select flag, but only if no card currently holds focus.
        updateFocus(holder, banner.isSelect());
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Draws the card above its siblings in the parent.
                view.bringToFront();
                applyFocusStyle(holder, hasFocus);
                // Set after the focus style is applied, so later updateFocus calls skip restyling
                // while a card has focus.
                focusing = hasFocus;
                focusHighlight.onItemFocused(view,hasFocus);
                if (listener != null)
                    listener.onItemFocusChange(position, hasFocus);
            }
        });
        // Key and click handlers are replaced on every bind, dropping those from the holder's
        // previous position.
        holder.itemView.setOnKeyListener((v, keyCode, event) -> handleKey(holder, position, v, keyCode, event));
        holder.itemView.setOnClickListener(v -> openItem(position, v));
    }

    /**
     * Returns true only for DPAD_RIGHT and for DPAD_DOWN on position columns - 1 while the host is
     * on page 1; those presses are consumed, so the system does not move focus itself. Every other
     * key, DPAD_LEFT included, falls through to false.
     */
    private boolean handleKey(@NonNull final BannerViewHolder holder, int position, View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // The post runs 10 ms later, after this key dispatch returns; the listener
                    // gets false here for a rightward move.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            updateFocus(holder, true);
                            if (listener != null)
                                listener.onHorizontalMove(false, holder.itemView, event);
                        }
                    }, 10);
                    return true;
                // Unlike the right key this press is not consumed, so normal focus search also
                // runs; the listener gets true for a leftward move.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            updateFocus(holder, true);
                            if (listener != null)
                                listener.onHorizontalMove(true, holder.itemView, event);
                        }
                    }, 10);
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Example with columns 4: DOWN on position 3 enters this branch, while any
                    // other position does nothing.
                    if ((position) == (columns - 1)) {
                        // On page 1 the press only posts a tag-based EventBus refresh and is
                        // consumed, with no restyle and no callback.
                        if(host.getPageIndex()==1)
                        {
                            EventBus.getDefault().post(0, "moive_refresh");
                            return true;
                        }
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // Applies the selected style directly, bypassing the focusing
                                // check in updateFocus.
                                applySelectedStyle(holder, true);
                            }
                        }, 10);
                        if(listener!=null)
                            listener.onBottomReached();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Only position 0 reacts to UP, taking the selected style 10 ms later; the
                    // press is not consumed.
                    if (position == 0) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                applySelectedStyle(holder, true);
                            }
                        }, 10);
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Does nothing on a null or empty list. A banner with id 0, video info id 0 and an empty title
     * counts as not yet loaded: it shows a toast and posts a handpick_banner event instead of
     * navigating.
     */
    private void openItem(int position, View v) {
        if (banners != null && banners.size() > 0) {
            if (banners.get(position).getId() == 0 &&
                    banners.get(position).getVideoInfoId() == 0 && TextUtils.isEmpty(banners.get(position).getTitle())) {
                ToastUtils.show(context, "数据正在加载中,请稍后再试...");
                EventBus.getDefault().post(0, "handpick_banner");
                return;
            }
        } else {
            return;
        }

        // The detail screen gets the video info id, a fixed id of -1, and either the banner
        // video's type and title or a default title when that object is null.
        Intent playDetail = new Intent(context, PlayDetailActivity.class);
        playDetail.putExtra("video_id", banners.get(position).getVideoInfoId());
        if (banners.get(position).getBannerVideoVo() != null) {
            playDetail.putExtra("plateId", banners.get(position).getBannerVideoVo().getType());
            playDetail.putExtra(AppConfig.ConfigKeys.movieTitle, StringUtils.displayText(banners.get(position).getBannerVideoVo().getTitle()));
        } else {
            playDetail.putExtra(AppConfig.ConfigKeys.movieTitle, "电影");
        }
        playDetail.putExtra("id", -1);
        context.startActivity(playDetail);
    }

    public void setListener(KeyListener listener) {
        this.listener = listener;
    }

    /**
     * Only clears the model flags and does not notify, so bound views keep their colours until
     * rebound.
     */
    public void clearSelection() {
        if (banners != null && banners.size() > 0)
            for (int i = 0; i < banners.size(); i++)
                banners.get(i).setSelect(false);
    }

    /**
     * Skipped for every card while the shared focusing flag is set, so no card is repainted while
     * any card has focus.
     */
    public void updateFocus(BannerViewHolder holder, boolean focus) {
        if (!focusing) {
            applySelectedStyle(holder, focus);
        }
    }

    /**
     * Selected style uses solid colours; the unselected branch matches the unfocused branch of
     * applyFocusStyle, so both reset a card to the same normal look.
     */
    public void applySelectedStyle(BannerViewHolder holder, boolean selected) {
        if (selected) {
            holder.title.setTextColor(ContextCompat.getColor(holder.title.getContext(), R.color.title_bg_select));
            holder.subtitle.setTextColor(ContextCompat.getColor(holder.title.getContext(), R.color.title_bg_select_50));
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.title.getContext(), R.color.banner_bg_select));
        } else {
            holder.title.setTextColor(ContextCompat.getColor(holder.title.getContext(), R.color.banner_title));
            holder.subtitle.setTextColor(ContextCompat.getColor(holder.title.getContext(), R.color.banner_text));
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.title.getContext(), R.color.banner_bg_nomal));
        }
    }

    /**
     * Focused cards get the theme_lr_shape drawable instead of a solid colour.
     */
    public void applyFocusStyle(BannerViewHolder holder, boolean isSelect) {
        if (isSelect) {
            holder.title.setTextColor(ContextCompat.getColor(holder.title.getContext(), R.color.title_text));
            holder.subtitle.setTextColor(ContextCompat.getColor(holder.title.getContext(), R.color.title_text));
            holder.itemView.setBackgroundResource(R.drawable.theme_lr_shape);
        } else {
            holder.title.setTextColor(ContextCompat.getColor(holder.title.getContext(), R.color.banner_title));
            holder.subtitle.setTextColor(ContextCompat.getColor(holder.title.getContext(), R.color.banner_text));
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.title.getContext(), R.color.banner_bg_nomal));
        }
    }

    /**
     * Stores the given list itself and rebinds every item; later changes to that list need another
     * notify to show.
     */
    public void setBanners(List<BannerResponse> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    public List<BannerResponse> getBanners() {
        return banners;
    }

    @Override
    public int getItemCount() {
        return banners != null ? banners.size() : 0;
    }

    /**
     * Holder for item_banner_child; the inner rl_item container is made focusable, while the
     * adapter's listeners sit on itemView.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        TextView title, subtitle;
        RelativeLayout container;

        public BannerViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            subtitle = itemView.findViewById(R.id.tv_text);
            container = itemView.findViewById(R.id.rl_item);
            container.setFocusable(true);
            container.setFocusableInTouchMode(true);
        }
    }
}
