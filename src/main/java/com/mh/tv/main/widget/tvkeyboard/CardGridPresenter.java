/*
 * Plays a boundary animation when the right key is pressed on a grid card that has nothing to its
 * right, treating rows as four cards wide. Each bind replaces the card's key listener with one
 * that captures that bind's position and the adapter, so the check uses the latest bind.
 */
package com.mh.tv.main.widget.tvkeyboard;

import android.view.KeyEvent;
import android.view.View;

import com.mh.tv.main.utility.FocusUtils;
import com.mh.tv.main.widget.view.VerticalCardView1;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.VerticalGridPresenter;

public class CardGridPresenter extends VerticalGridPresenter {

    public CardGridPresenter(int focusZoomFactor, boolean useFocusDimmer) {
        super(focusZoomFactor, useFocusDimmer);
    }

    @Override
    protected void initializeGridViewHolder(ViewHolder vh) {
        super.initializeGridViewHolder(vh);
        ItemBridgeAdapter adapter = vh.getItemBridgeAdapter();
        adapter.setAdapterListener(new ItemBridgeAdapter.AdapterListener() {
            @Override
            public void onBind(final ItemBridgeAdapter.ViewHolder vh, int position) {
                super.onBind(vh, position);
                // Every item view is cast to VerticalCardView1, so this presenter only suits item
                // presenters that create those cards.
                VerticalCardView1 itemView = (VerticalCardView1) vh.itemView;
                itemView.setOnKeyListener((v, keyCode, event) -> handleKey(position, adapter, itemView, v, keyCode, event));
            }

            private boolean handleKey(int position, ItemBridgeAdapter adapter, VerticalCardView1 itemView, View v, int keyCode, KeyEvent event) {
                boolean keyDown = event.getAction() == KeyEvent.ACTION_DOWN;
                if (keyDown) {
                    // Position 7 gives (7 + 1) % 4 == 0, the fourth card of the second row; the
                    // last item also bounces even when its row is short.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // 最后一个和每行最后一个向右虚浮提示问题
                        if (position == adapter.getItemCount() - 1 || (position + 1) % 4 == 0) {
                            FocusUtils.getInstance().playBoundaryAnimation(itemView.getAnimatedView());
                        }
                    }
                }
                // False on every path leaves the key unconsumed, so the grid's normal focus
                // movement still runs after the animation.
                return false;
            }
        });
    }

    @Override
    public boolean needsDefaultShadow() {
        return true;
    }
}
