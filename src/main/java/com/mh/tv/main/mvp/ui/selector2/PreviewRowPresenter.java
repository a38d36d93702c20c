/*
 * Configures preview rows of movies that load more as the user moves right. Each bound item gets a
 * throttled click handler that reports its position to the LoadMoreListener before opening the
 * video. It also gets a key handler that shows edge feedback at the row ends and, on the last item
 * of a multi-item row, asks the listener for more. Only the horizontal item spacing is set.
 */
package com.mh.tv.main.mvp.ui.selector2;

import android.content.Context;
import android.view.KeyEvent;

import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.utility.FocusUtils;
import com.mh.tv.main.utility.LoginNavigator;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.ListRowPresenter;
import com.open.leanback23.widget.RowPresenter;
import com.open.leanback23.widget.ShadowOverlayContainer;

import java.util.concurrent.TimeUnit;

/**
 * 影片列表行，焦点在末尾按右键时通知加载更多
 */
public class PreviewRowPresenter extends ListRowPresenter {

    private Context context;
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;

    /**
     * Not null-checked before use, so it must be set before a click or a right press on the last
     * item, or a NullPointerException follows.
     */
    private LoadMoreListener loadMoreListener;

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public PreviewRowPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected void initializeRowViewHolder(final RowPresenter.ViewHolder vh) {
        super.initializeRowViewHolder(vh);
        ListRowPresenter.ViewHolder viewHolder = (ViewHolder) vh;

        focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(
                2, false);
        final ItemBridgeAdapter adapter = viewHolder.getBridgeAdapter();
        adapter.setAdapterListener(new ItemBridgeAdapter.AdapterListener() {
            @Override
            public void onBind(final ItemBridgeAdapter.ViewHolder vh1, int position) {
                super.onBind(vh1, position);

                final ShadowOverlayContainer itemView = (ShadowOverlayContainer) vh1.itemView;
                // Same 500 ms throttle as movie rows: one open per burst of presses.
                com.jakewharton.rxbinding.view.RxView.clicks(itemView.getWrappedView())
                        .throttleFirst(500L, TimeUnit.MILLISECONDS)
                        .subscribe((rx.functions.Action1<Void>) aVoid -> onPreviewClicked(itemView, position, vh1, aVoid));

                itemView.getWrappedView().setOnKeyListener((v, keyCode, event) -> {
                    // A one-item row is checked first, whatever the position: left and right only
                    // give edge feedback there, so onLoadMore2 never fires for a single item.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && (adapter.getItemCount() - 1 == 0)) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                FocusUtils.getInstance().showEdgeFeedback(v);
                                return true;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                FocusUtils.getInstance().showEdgeFeedback(v);
                                return true;
                        }
                    } else if (event.getAction() == KeyEvent.ACTION_DOWN && position == adapter.getItemCount() - 1) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                FocusUtils.getInstance().showEdgeFeedback(v);
                                loadMoreListener.onLoadMore2();
                                return true;
                        }
                    } else if (event.getAction() == KeyEvent.ACTION_DOWN && position == 0) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                FocusUtils.getInstance().showEdgeFeedback(v);
                                return true;
                        }
                    }
                    return false;
                });

            }

            // position is the bind-time value captured by onBind; onPageSelected runs before
            // navigation.
            private void onPreviewClicked(ShadowOverlayContainer itemView, int position, ItemBridgeAdapter.ViewHolder vh1, Void aVoid) {
                focusHighlight.onItemClicked(itemView);
                loadMoreListener.onPageSelected(position);
                MainMovieResponse bean = (MainMovieResponse) vh1.getItem();
                LoginNavigator.openVideo(context, bean.getVideoNewId(), bean.getType(), bean.getTitle());
            }
        });

        // 8 dp between items, truncated to whole pixels.
        viewHolder.getGridView().setHorizontalMargin((int) DeviceUtils.dpToPixel(context, 8.0F));
    }

    /**
     * Implemented by the host: onLoadMore2 answers a right press on the last item, onPageSelected
     * a click on an item.
     */
    public interface LoadMoreListener {
        void onLoadMore2();

        void onPageSelected(int position);
    }
}
