/*
 * Shows movie cards in a RecyclerView for TV remote control, binding a title and a subtitle to
 * each card and wiring focus, key and click listeners per position. Focus changes set one
 * adapter-wide focusing flag, and updateFocus paints the selected style only while that flag is
 * clear. D-pad presses restyle after a 10 ms post and report to the KeyListener. A down press on
 * position columns - 1 posts a refresh event on page 1 and otherwise reports reaching the bottom.
 * A click opens PlayDetailActivity unless the movie is an empty placeholder.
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
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.utility.ToastUtils;
import com.mh.tv.main.widget.view.CardHost;
import com.open.leanback23.widget.FocusHighlightHelper;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 功能描述: 首页电影列表
 */
public class MainMovieAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference from setMovies; null means zero items.
     */
    private List<MainMovieResponse> movies;
    private KeyListener listener;
    /**
     * Set from the parent in createItemView and used by openMovie for the toast and the activity
     * start.
     */
    private Context context;
    /**
     * Shared by all cards: true while the last reported focus change was a gain, which makes
     * updateFocus a no-op.
     */
    private boolean focusing = false;
    /**
     * With 4 columns, only position 3 reacts to DPAD_DOWN.
     */
    private int columns = 4;
    /**
     * Queried for its page index when a down press reaches position columns - 1.
     */
    private CardHost host;
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;

    /**
     * Casts without checking, which holds because onCreateViewHolder only returns MovieViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((MovieViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createItemView(viewGroup, viewType);
    }

    public MainMovieAdapter(CardHost host) {
        this.host = host;
        focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(4, false);
    }

    @NonNull
    public MovieViewHolder createItemView(@NonNull ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        // Reuses the banner item layout, so the title and subtitle land in its tv_title and
        // tv_text views.
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_banner_child, viewGroup, false);
        return new MovieViewHolder(rootView);
    }

    /**
     * The final position and movie are captured by the listeners, which keep them until this
     * holder is bound again.
     */
    public void bindItem(@NonNull final MovieViewHolder holder, final int position) {
        final MainMovieResponse movie = movies.get(position);
        holder.title.setText(getTitleText(movie));
        // The subtitle is always set and never hidden, even when both focus texts are empty.
        holder.subtitle.setText(getFocusText(movie));
        // No card restyles here while any card holds focus.
        updateFocus(holder, movie.isSelect());
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Draws the focused card above its siblings.
                view.bringToFront();
                applyFocusStyle(holder, hasFocus);
                // Updated after the focus style, so later updateFocus calls know a card is
                // focused.
                focusing = hasFocus;
                focusHighlight.onItemFocused(view, hasFocus);
                if (listener != null)
                    listener.onItemFocusChange(position, hasFocus);
            }
        });
        // Handlers are replaced on every bind, dropping those from the holder's previous position.
        holder.itemView.setOnKeyListener((v, keyCode, event) -> handleKey(holder, position, v, keyCode, event));
        holder.itemView.setOnClickListener(v -> openMovie(movie, position, v));
    }

    /**
     * Consumes only DPAD_RIGHT and a page 1 DOWN at position columns - 1; LEFT, UP and other DOWN
     * presses return false, so the system also moves focus.
     */
    private boolean handleKey(@NonNull final MovieViewHolder holder, int position, View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Runs 10 ms later, after this key event is dispatched; false tells the
                    // listener the move is to the right.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            updateFocus(holder, true);
                            if (listener != null)
                                listener.onHorizontalMove(false, holder.itemView, event);
                        }
                    }, 10);
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Same delayed restyle, with true for a leftward move, and the press is not
                    // consumed.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            updateFocus(holder, true);
                            if (listener != null)
                                listener.onHorizontalMove(true, holder.itemView, event);
                        }
                    }, 10);
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Example with 4 columns: DOWN on position 3 enters here, while any other
                    // position does nothing.
                    if ((position) == (columns - 1)) {
                        // On page 1 only a refresh event is posted and the press is consumed.
                        if (host.getPageIndex() == 1) {
                            EventBus.getDefault().post(0, "moive_refresh");
                            return true;
                        }
                        // Off page 1, the card takes the selected style 10 ms later, bypassing the
                        // focusing check, and onBottomReached is called at once.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                applySelectedStyle(holder, true);
                            }
                        }, 10);
                        if (listener != null)
                            listener.onBottomReached();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Only position 0 restyles on UP.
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
     * A movie with id 0, video info id 0 and an empty title is treated as still loading: a toast
     * and a hot_banner event replace navigation. The video id is read from the list at position,
     * while type and title come from the bound movie, and id is fixed at -1.
     */
    private void openMovie(MainMovieResponse movie, int position, View v) {
        if (movie.getId() == 0 &&
                movie.getVideoInfoId() == 0 && TextUtils.isEmpty(movie.getTitle())) {
            ToastUtils.show(context, "数据正在加载中,请稍后再试...");
            EventBus.getDefault().post(0, "hot_banner");
            return;
        }

        Intent playDetail = new Intent(context, PlayDetailActivity.class);
        playDetail.putExtra("video_id", movies.get(position).getVideoInfoId());
        playDetail.putExtra("plateId", movie.getType());
        playDetail.putExtra(AppConfig.ConfigKeys.movieTitle, StringUtils.displayText(movie.getTitle()));
        playDetail.putExtra("id", -1);
        context.startActivity(playDetail);
    }

    public void setListener(KeyListener listener) {
        this.listener = listener;
    }

    /**
     * Resets the model flags only; there is no notify, so views keep their current colours until
     * rebound.
     */
    public void clearSelection() {
        if (movies != null && movies.size() > 0)
            for (int i = 0; i < movies.size(); i++)
                movies.get(i).setSelect(false);
    }

    /**
     * Skipped whenever the shared focusing flag is set.
     */
    public void updateFocus(MovieViewHolder holder, boolean focus) {
        if (!focusing) {
            applySelectedStyle(holder, focus);
        }
    }

    /**
     * Selected style uses solid colours; the false branch is the same normal look that
     * applyFocusStyle uses on focus loss.
     */
    public void applySelectedStyle(MovieViewHolder holder, boolean selected) {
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
     * Focused cards use the theme_lr_shape drawable as background.
     */
    public void applyFocusStyle(MovieViewHolder holder, boolean isSelect) {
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
     * Keeps the caller's list itself and rebinds all items.
     */
    public void setMovies(List<MainMovieResponse> movies) {
        this.movies = movies;
        notifyDataSetChanged();
    }

    public List<MainMovieResponse> getMovies() {
        return movies;
    }

    /**
     * Prefers titleH when non-empty and falls back to title otherwise, so titleH "" and title "A"
     * give "A"; a null movie gives an empty string.
     */
    private String getTitleText(MainMovieResponse movie) {
        if (movie == null) {
            return "";
        }
        return !TextUtils.isEmpty(movie.getTitleH()) ? movie.getTitleH() : movie.getTitle();
    }

    /**
     * Same fallback for the subtitle: focusH when non-empty, otherwise focus.
     */
    private String getFocusText(MainMovieResponse movie) {
        if (movie == null) {
            return "";
        }
        return !TextUtils.isEmpty(movie.getFocusH()) ? movie.getFocusH() : movie.getFocus();
    }

    @Override
    public int getItemCount() {
        return movies != null ? movies.size() : 0;
    }

    /**
     * The rl_item container is made focusable, while the listeners are attached to itemView.
     */
    static class MovieViewHolder extends RecyclerView.ViewHolder {
        TextView title, subtitle;
        RelativeLayout container;

        public MovieViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            subtitle = itemView.findViewById(R.id.tv_text);
            container = itemView.findViewById(R.id.rl_item);
            container.setFocusable(true);
            container.setFocusableInTouchMode(true);
        }
    }
}
