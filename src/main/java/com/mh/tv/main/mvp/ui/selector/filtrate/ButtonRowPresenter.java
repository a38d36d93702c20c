/*
 * Presents a single leanback list row whose items, once bound, each get a click handler throttled
 * to one click per 500 ms and a key listener for D-pad edges. A click highlights the item and
 * hands its BaseMovieBean to the MovieSelectorView given through setListener, so setListener has
 * to run before any item is clicked. Key handling only acts when the context is a
 * FiltrateActivity, and every key except one blocked case is passed on by returning false.
 */
package com.mh.tv.main.mvp.ui.selector.filtrate;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.mvp.ui.activity.FiltrateActivity;
import com.mh.tv.main.mvp.ui.bean.response.BaseMovieBean;
import com.mh.tv.main.mvp.ui.selector.MovieSelectorView;
import com.mh.tv.main.utility.FocusUtils;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.ListRowPresenter;
import com.open.leanback23.widget.RowPresenter;
import com.open.leanback23.widget.ShadowOverlayContainer;

import java.util.concurrent.TimeUnit;

    public class ButtonRowPresenter extends ListRowPresenter {

        /**
         * Reassigned on each row initialization and read only when a click fires, so clicks in any
         * row highlight through the most recently created instance.
         */
        private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;
        private MovieSelectorView selector;
        private Context context;

        public ButtonRowPresenter(Context context) {
            super();
            this.context = context;
        }

        @Override
        protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
            super.initializeRowViewHolder(holder);

            ViewHolder _holder = (ViewHolder) holder;
            focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);

            ItemBridgeAdapter bridgeAdapter = _holder.getBridgeAdapter();
            // Runs on every item bind, so each time a view is rebound its click and key handlers
            // are attached anew.
            bridgeAdapter.setAdapterListener(new ItemBridgeAdapter.AdapterListener() {
                @Override
                public void onBind(ItemBridgeAdapter.ViewHolder viewHolder, int position) {
                    super.onBind(viewHolder, position);

                    ShadowOverlayContainer itemView = (ShadowOverlayContainer) viewHolder.itemView;

                    // clicks are throttled to one per 500 ms
                    com.jakewharton.rxbinding.view.RxView.clicks(itemView.getWrappedView()).throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe((rx.functions.Action1<Void>) v -> onItemClick(itemView, viewHolder, v));

                    itemView.getWrappedView().setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View itemView, int keyCode, KeyEvent event) {
                            if (context instanceof FiltrateActivity) {
                                // On the activity's last row a down press is consumed, so focus
                                // cannot leave the row downward.
                                if (((FiltrateActivity) context).isOnLastRow()) {
                                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                        return true;
                                    }
                                }

                                // position is the adapter position captured at bind time. Left on
                                // the first item asks the selector to refresh, and right on the
                                // last item reports a blocked move; neither consumes the key.
                                if (position == 0 && event.getAction() == KeyEvent.ACTION_DOWN
                                        && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                                    if (selector != null) selector.refresh();
                                } else if (position == bridgeAdapter.getItemCount() - 1 && event.getAction() == KeyEvent.ACTION_DOWN
                                        && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                    FocusUtils.getInstance().onFocusBlocked(itemView);
                                }
                            }

                            return false;
                        }
                    });
                }

                // The item is read from the holder when the click fires and must be a
                // BaseMovieBean, so a rebound view passes on the movie it holds at that moment.
                private void onItemClick(ShadowOverlayContainer itemView, ItemBridgeAdapter.ViewHolder viewHolder, Void aVoid) {
                    focusHighlight.onItemClicked(itemView);

                    BaseMovieBean item = (BaseMovieBean) viewHolder.getItem();
                    selector.showMovie(item);
                }
            });
            // Puts 10 dp between items in the row, converted to pixels for this device.
            _holder.getGridView().setHorizontalMargin((int) DeviceUtils.dpToPixel(context, 10f));
        }

        public void setListener(MovieSelectorView selector) {
            this.selector = selector;
        }

        /**
         * Adds nothing beyond casting the superclass holder to ListRowPresenter's ViewHolder.
         */
        @Override
        protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
            ViewHolder holder = (ViewHolder) super.createRowViewHolder(parent);
            return holder;
        }
    }
