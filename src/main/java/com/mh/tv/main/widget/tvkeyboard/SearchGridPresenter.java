/*
 * Vertical grid presenter that attaches a D-pad key handler to each bound SearchCardView. For left
 * and right it assumes six columns and asks FocusUtils to keep focus on the first and last column
 * and on the final item. For up in the first row it notifies the optional KeyUpListener and
 * consumes the event; every other key is returned unhandled.
 */
package com.mh.tv.main.widget.tvkeyboard;

import android.view.KeyEvent;
import android.view.View;

import com.mh.tv.main.utility.FocusUtils;
import com.mh.tv.main.widget.view.SearchCardView;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.VerticalGridPresenter;

public class SearchGridPresenter extends VerticalGridPresenter {
	private KeyUpListener keyUpListener;
	@Override
	protected void initializeGridViewHolder(ViewHolder vh) {
		super.initializeGridViewHolder(vh);
		final ItemBridgeAdapter adapter = vh.getItemBridgeAdapter();
		adapter.setAdapterListener(new ItemBridgeAdapter.AdapterListener() {
			@Override
			public void onBind(ItemBridgeAdapter.ViewHolder ibvh, int itemPosition) {
				super.onBind(ibvh, itemPosition);
				SearchCardView cardView = (SearchCardView)ibvh.itemView;
				// The listener is replaced on each bind because a recycled card can sit at a new
				// position, which the lambda captures.
				cardView.setOnKeyListener((view, keyCode, event) -> handleKey(itemPosition, cardView, adapter, view, keyCode, event));
			}
			private boolean handleKey(int itemPosition, SearchCardView cardView, ItemBridgeAdapter adapter, View view, int keyCode, KeyEvent event) {
				boolean isDown = event.getAction() == KeyEvent.ACTION_DOWN;
				if (isDown) {
					switch (keyCode) {
						case KeyEvent.KEYCODE_DPAD_LEFT:
							// (itemPosition + 1) % 6 == 1 holds for positions 0, 6, 12..., the
							// left column of a six-wide grid.
							if ((itemPosition + 1) % 6 == 1) {
								FocusUtils.getInstance().keepFocus(cardView);
							}
							break;
						case KeyEvent.KEYCODE_DPAD_RIGHT:
							// Holds on positions 5, 11, 17... and on the last item, e.g. position
							// 7 of 8 items even though it is mid-row.
							if (itemPosition == adapter.getItemCount() - 1 ||  (itemPosition + 1) % 6 == 0) {
								FocusUtils.getInstance().keepFocus(cardView);
							}
							break;
						case KeyEvent.KEYCODE_DPAD_UP:
							// This check uses the presenter's configured column count rather than
							// 6; returning true keeps the framework from moving focus up out of
							// the grid.
							int columnCount = getNumberOfColumns();
							if (itemPosition < columnCount) {
								if (keyUpListener != null) {
									keyUpListener.handleOnKeyUpEvent();
								}
								return true;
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

	public interface KeyUpListener {
		void handleOnKeyUpEvent();
	}

}
