/*
 * Presents filter rows of MovieChildResponse buttons for a FiltrateNewFragment. On each item bind
 * it attaches a click handler throttled to one click per 500 ms. A click highlights the item and,
 * 100 ms later, passes the FiltrateButtonView, its position and the item's num to the
 * MovieSelectorView given through setListener. Each item's key listener blocks downward moves
 * while the FiltrateActivity reports its current fragment ready and focusLocked is false, and it
 * handles left and up on the first item. focusLocked is set from outside through
 * FiltrateRowSelector.setFocusLocked.
 */
package com.mh.tv.main.mvp.ui.selector.filtrate;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.mvp.ui.activity.FiltrateActivity;
import com.mh.tv.main.mvp.ui.bean.response.MovieChildResponse;
import com.mh.tv.main.mvp.ui.fragment.FiltrateNewFragment;
import com.mh.tv.main.mvp.ui.selector.MovieSelectorView;
import com.mh.tv.main.widget.view.FiltrateButtonView;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.HorizontalGridView;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.ListRowPresenter;
import com.open.leanback23.widget.RowPresenter;
import com.open.leanback23.widget.ShadowOverlayContainer;

import java.util.concurrent.TimeUnit;

    public class FiltrateRowPresenter extends ListRowPresenter {

        private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;
        private FiltrateNewFragment fragment;
        private Context context;

        public FiltrateRowPresenter(FiltrateNewFragment fragment) {
            // The activity is read once here. If the fragment is not attached yet it is null, and
            // the FiltrateActivity checks in the key listener never pass.
            this.context = fragment.getActivity();
            this.fragment = fragment;
        }

        @Override
        protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
            super.initializeRowViewHolder(holder);

            ViewHolder _holder = (ViewHolder) holder;
            // Reassigned on each row initialization and read at click time, so every row
            // highlights through the most recent instance.
            focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);

            ItemBridgeAdapter bridgeAdapter = _holder.getBridgeAdapter();
            bridgeAdapter.setAdapterListener(new ItemBridgeAdapter.AdapterListener() {
                @Override
                public void onBind(ItemBridgeAdapter.ViewHolder viewHolder, int position) {
                    super.onBind(viewHolder, position);

                    ShadowOverlayContainer itemView = (ShadowOverlayContainer) viewHolder.itemView;

                    // clicks are throttled to one per 500 ms
                    com.jakewharton.rxbinding.view.RxView.clicks(itemView.getWrappedView()).throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe((rx.functions.Action1<Void>) v -> onItemClick(itemView, position, viewHolder, v));

                    itemView.getWrappedView().setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // A down press is consumed only when the activity's fragment is ready
                            // and focusLocked is false, on any item of any row. With focusLocked
                            // true, or before the fragment is ready, the press goes on to normal
                            // focus search.
                            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

                                if (context instanceof FiltrateActivity && ((FiltrateActivity) context).isCurrentFragmentReady()) {

                                    if (!focusLocked)
                                        return true;
                                }
                            }

                            // position is the bind-time adapter position. Neither case consumes
                            // the key, so focus still moves after the refresh or loading call.
                            if (position == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                                switch (keyCode){
                                    case KeyEvent.KEYCODE_DPAD_LEFT:
                                        if (selector != null) selector.refresh();
                                        break;
                                    case KeyEvent.KEYCODE_DPAD_UP:
                                        MovieChildResponse data = (MovieChildResponse) viewHolder.getItem();
                                        // isFirst comes from the flag FiltrateCardPresenter stamps
                                        // on the item at bind, so only items bound by a presenter
                                        // built with first true turn loading on.
                                        if (data.isFirst()) selector.setLoading(true);
                                        break;
                                }
                            }

                            return false;
                        }
                    });
                }

                private void onItemClick(final ShadowOverlayContainer itemView, final int position, final ItemBridgeAdapter.ViewHolder viewHolder, Void aVoid) {
                    focusHighlight.onItemClicked(itemView);

                    // The Handler uses the main looper, since clicks arrive on that thread. The
                    // item is read from the holder only when the delayed run happens.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Other wrapped view types are skipped without notifying the selector.
                            if (itemView.getWrappedView() instanceof FiltrateButtonView) {
                                FiltrateButtonView btn = (FiltrateButtonView) itemView.getWrappedView();
                                selector.bindFiltrateButton(btn, position, ((MovieChildResponse) viewHolder.getItem()).getNum());
                            }
                        }
                    }, 100);
                }
            });

            // Puts 20 dp between the buttons in a row.
            _holder.getGridView().setHorizontalMargin((int) DeviceUtils.dpToPixel(context, 20f));
        }

        private MovieSelectorView selector;

        public void setListener(MovieSelectorView selector) {
            this.selector = selector;
        }


        /**
         * Holds the grid of the most recently created row holder.
         */
        private HorizontalGridView gridView;

        @Override
        protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
            ViewHolder holder = (ViewHolder) super.createRowViewHolder(parent);
            gridView = holder.getGridView();
            return holder;
        }

        /**
         * Starts false, so downward moves are blocked as soon as the fragment reports ready, until
         * setFocusLocked(true) is called.
         */
        private boolean focusLocked = false;

        public void setFocusLocked(boolean focusLocked) {
            this.focusLocked = focusLocked;
        }
    }
