/*
 * Vertical grid presenter, with zoom factor and shadow passed to the parent, that attaches a key
 * handler to each bound VerticalCardView1. For D-pad left in the first column, and right in the
 * last column or on the final item of a six-wide grid, it calls FocusUtils.keepFocus on the card's
 * animated view. Every key event is returned unhandled, and unlike SearchGridPresenter there is no
 * handling of up.
 */
package com.mh.tv.main.widget.tvkeyboard;

import android.view.KeyEvent;
import android.view.View;

import com.mh.tv.main.utility.FocusUtils;
import com.mh.tv.main.widget.view.VerticalCardView1;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.VerticalGridPresenter;

public class VerticalCardGridPresenter extends VerticalGridPresenter {
	public VerticalCardGridPresenter(int zoomFactor, boolean enableShadow) {
		super(zoomFactor, enableShadow);
	}
	@Override
	protected void initializeGridViewHolder(ViewHolder vh) {
		super.initializeGridViewHolder(vh);
		final ItemBridgeAdapter adapter = vh.getItemBridgeAdapter();
		adapter.setAdapterListener(new ItemBridgeAdapter.AdapterListener() {
			@Override
			public void onBind(ItemBridgeAdapter.ViewHolder ibvh, int itemPosition) {
				super.onBind(ibvh, itemPosition);
				final VerticalCardView1 card = (VerticalCardView1) ibvh.itemView;
				// Set again on each bind because a recycled card can move to another position,
				// which the lambda captures.
				card.setOnKeyListener((view, keyCode, event) -> {
					return handleKey(itemPosition, card, adapter, view, keyCode, event);
				});
			}

			// Edges are computed for six columns whatever the presenter is configured with: left
			// acts at positions 0, 6, 12..., right at 5, 11, 17... and at the last item.
			private boolean handleKey(int itemPosition, VerticalCardView1 cardView, ItemBridgeAdapter adapter, View view, int keyCode, KeyEvent event) {
				boolean isDown = event.getAction() == KeyEvent.ACTION_DOWN;
				if (isDown) {
					switch (keyCode) {
						case KeyEvent.KEYCODE_DPAD_LEFT:
							if ((itemPosition + 1) % 6 == 1) {
								FocusUtils.getInstance().keepFocus(cardView.getAnimatedView());
							}
							break;
						case KeyEvent.KEYCODE_DPAD_RIGHT:
							if (itemPosition == adapter.getItemCount() - 1 ||  (itemPosition + 1) % 6 == 0) {
								FocusUtils.getInstance().keepFocus(cardView.getAnimatedView());
							}
							break;
					}
				}
				return false;
			}
		});
	}
	@Override
	public boolean needsDefaultShadow() {
		return true;
	}


}
