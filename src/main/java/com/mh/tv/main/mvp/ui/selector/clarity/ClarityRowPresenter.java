/*
 * Single-row list presenter for clarity options that tracks which option is chosen and handles
 * remote-control keys on each card. When a row holder is initialized, it records the adapter's
 * item count on data changes. On each card bind, it attaches a throttled click handler and a key
 * listener to the card's wrapped view. A click reports the old and new index to the
 * ClarityListener and then stores the new index, while down presses go to the listener and up
 * presses are swallowed. The grid of the latest holder is kept so requestGridFocus can focus it.
 */
package com.mh.tv.main.mvp.ui.selector.clarity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.utility.FocusUtils;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.HorizontalGridView;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.ListRowPresenter;
import com.open.leanback23.widget.RowPresenter;
import com.open.leanback23.widget.ShadowOverlayContainer;

import java.util.concurrent.TimeUnit;

public class ClarityRowPresenter extends ListRowPresenter {

    /**
     * setOnClarityListener must be called before any click or down press arrives, because both
     * paths call this listener without a null check.
     */
    private ClarityListener clarityListener;
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;
    /**
     * Index of the chosen option, reported as "from" on the next click; it stays 0 until
     * setSelectedIndex or a click changes it.
     */
    private int selectedIndex;
    private Context context;
    //保存当前行的 gridView
    private HorizontalGridView gridView;
    //从 holder 的 adapter 中取得的 item 数量
    private int itemCount;

    public ClarityRowPresenter(Context context) {
        this.context = context;
    }

    public void setOnClarityListener(ClarityListener clarityListener) {
        this.clarityListener = clarityListener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected void initializeRowViewHolder(final RowPresenter.ViewHolder vh) {

        super.initializeRowViewHolder(vh);
        ViewHolder rvh = (ViewHolder) vh;

        // Replaced on every row initialization (zoom index 2, no dimmer) and used here only for
        // its click reaction in handleItemClick.
        focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);


        final ItemBridgeAdapter bridgeAdapter = rvh.getBridgeAdapter();

        //数据变化时更新 Clarity 数量
        bridgeAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Only onChanged refreshes the count, so the right-edge check below sees the size
                // from the last full data-set change and 0 before any.
                itemCount = bridgeAdapter.getItemCount();
            }
        });

        bridgeAdapter.setAdapterListener(new ItemBridgeAdapter.AdapterListener() {

            @Override
            public void onBind(final ItemBridgeAdapter.ViewHolder viewHolder, int position) {
                super.onBind(viewHolder, position);

                final ShadowOverlayContainer shadowContainer =
                        (ShadowOverlayContainer) viewHolder.itemView;

                // Fixed copy of this bind's position, shared by the click and key handlers; a
                // later rebind installs new handlers with the new position.
                final int _position = position;
                // throttleFirst passes a click and drops any others within 500 ms, so clicks at 0,
                // 200 and 600 ms produce two selections.
                RxView.clicks(shadowContainer.getWrappedView())
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(aVoid -> {
                            handleItemClick(shadowContainer, _position, aVoid);
                        });

                //所有key事件都在这个里面
                shadowContainer.getWrappedView().setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(final View view, int keyCode, KeyEvent keyEvent) {
                        boolean handled = false;

                        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                            switch (keyCode) {
                                case KeyEvent.KEYCODE_DPAD_LEFT: {
                                    // On the first card a left press runs FocusUtils' edge
                                    // handling, but handled stays false so the event is not
                                    // consumed.
                                    if(_position==0){
                                        FocusUtils.getInstance().onFocusEdge(view);
                                    }
                                } break;
                                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                                    // With itemCount 3, this fires only on the card at position 2.
                                    if (_position == itemCount - 1) {
                                        FocusUtils.getInstance().onFocusEdge(view);
                                    }
                                }break;
                                case KeyEvent.KEYCODE_DPAD_DOWN: {
                                    // Down is always forwarded and consumed, so leaving the row
                                    // downward is up to the listener.
                                    clarityListener.onDownPressed();
                                    handled = true;
                                } break;
                                // Up is consumed with no action, which keeps focus from moving up
                                // out of the row.
                                case KeyEvent.KEYCODE_DPAD_UP:
                                    handled = true;
                                    break;
                            }
                        }
                        return handled;
                    }
                });
            }

            // Reports the old index before overwriting it: with selectedIndex 0, a click on
            // position 2 calls onItemSelected(0, 2), then selectedIndex becomes 2. Clicking the
            // current option reports equal from and to.
            private void handleItemClick(ShadowOverlayContainer shadowContainer, int _position, Void aVoid) {
                focusHighlight.onItemClicked(shadowContainer);
                clarityListener.onItemSelected(selectedIndex, _position);
                selectedIndex = _position;
            }
        });
        // Overwritten by each initialized holder, so requestGridFocus always targets the most
        // recent row.
        gridView = rvh.getGridView();
        //每个 gridView 都需要设置间距
        gridView.setHorizontalMargin((int) DeviceUtils.dpToPixel(context, 12.0F));
    }


    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        ViewHolder viewHolder = (ViewHolder) super.createRowViewHolder(parent);
        // Remembers the grid of the newest holder as soon as it is created.
        gridView = viewHolder.getGridView();
        return viewHolder;
    }


    /**
     * 让 gridView 获取焦点.
     */
    public void requestGridFocus(){
        // Throws NullPointerException if no row holder has been created yet.
        gridView.requestFocus();
    }

}
