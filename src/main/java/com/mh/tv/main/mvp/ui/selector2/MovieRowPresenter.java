/*
 * Configures each movie row on the detail page. When a row view holder is initialized, an adapter
 * listener is installed whose onBind wires every item: clicks are throttled and open the video
 * through LoginNavigator, and D-pad presses are filtered so the first item's up press goes to the
 * ActionCallback and presses past either row end only show edge feedback. The grid spacing is set
 * afterwards in dp.
 */
package com.mh.tv.main.mvp.ui.selector2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.mvp.callback.ActionCallback;
import com.mh.tv.main.mvp.ui.bean.MovieBean;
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
 * 影片列表行，处理点击及行首尾的按键
 */
public class MovieRowPresenter extends ListRowPresenter {


    /**
     * Supplied at construction and used for dp conversion and for starting the video screen.
     */
    private Context context;
    /**
     * Recreated on each initializeRowViewHolder, so rows share the latest instance; it is used
     * only for the click effect.
     */
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;

    /**
     * Optional; while null the up-key branch is skipped and the press falls through to the edge
     * checks.
     */
    private ActionCallback listener;

    public MovieRowPresenter(Context context) {
        this.context = context;
    }

    /**
     * 根据传入的ViewHolder可以进行自身RowPresenter的相关初始化
     */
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
                // throttleFirst passes the first click in each 500 ms window and drops the rest:
                // clicks at 0, 200 and 600 ms open the video twice, at 0 and 600.
                com.jakewharton.rxbinding.view.RxView.clicks(itemView.getWrappedView())
                        .throttleFirst(500L, TimeUnit.MILLISECONDS)
                        .subscribe((rx.functions.Action1<Void>) aVoid -> onMovieClicked(itemView, vh1, aVoid));
                itemView.getWrappedView().setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {

                        // The item must cast to MovieBean here and to MainMovieResponse in
                        // onMovieClicked, or a ClassCastException is thrown.
                        if (listener != null && event.getAction() == KeyEvent.ACTION_DOWN && ((MovieBean) vh1.getItem()).isFirst()) {
                            switch (keyCode) {
                                case KeyEvent.KEYCODE_DPAD_UP:
                                    listener.onAction();
                                    return true;
                            }
                        }

                        // position is the adapter position from bind time. Branch order matters:
                        // in a one-item row position 0 is both first and last, so the first branch
                        // blocks left and right together; with five items, position 4 blocks only
                        // right and position 0 only left.
                        if (event.getAction() == KeyEvent.ACTION_DOWN && position == adapter.getItemCount() - 1 && adapter.getItemCount() - 1 == 0) {
                            switch (keyCode) {
                                case KeyEvent.KEYCODE_DPAD_RIGHT:
                                case KeyEvent.KEYCODE_DPAD_LEFT:
                                    FocusUtils.getInstance().showEdgeFeedback(v);
                                    return true;
                            }
                        } else if (event.getAction() == KeyEvent.ACTION_DOWN && position == adapter.getItemCount() - 1) {
                            switch (keyCode) {
                                case KeyEvent.KEYCODE_DPAD_RIGHT:
                                    FocusUtils.getInstance().showEdgeFeedback(v);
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
                    }
                });
            }

            private void onMovieClicked(ShadowOverlayContainer itemView, ItemBridgeAdapter.ViewHolder vh1, Void aVoid) {
                focusHighlight.onItemClicked(itemView);
                //点击item
                MainMovieResponse bean = (MainMovieResponse) vh1.getItem();
                LoginNavigator.openVideo(context, bean.getVideoNewId(), bean.getType(), bean.getVideoTitle());
            }
        });

        // 18 dp between items and 16 dp between lines, converted to pixels and truncated by the
        // int cast.
        viewHolder.getGridView().setHorizontalMargin((int) DeviceUtils.dpToPixel(context, 18.0F));
        viewHolder.getGridView().setVerticalMargin((int) DeviceUtils.dpToPixel(context, 16.0F));
    }

    /**
     * 初始化RowViewHolder
     */
    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {

        // The cast only narrows the superclass result; no extra setup happens here.
        return (ListRowPresenter.ViewHolder) super.createRowViewHolder(parent);
    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }
}
