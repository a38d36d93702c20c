/*
 * Adds edge feedback and top-row handling to a six-column grid of history items hosted by
 * EditHisActivityActivity. Each bind gives the item a key listener that reads the current index
 * from the activity's saved position rather than the bound position: history when type is 2,
 * collection otherwise. Left on the first column, or right on the last column or last item, plays
 * a boundary animation and lets the key through. Up on the top row calls the optional
 * KeyUpListener and consumes the key.
 */
package com.mh.tv.main.widget.tvkeyboard;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.mh.tv.main.mvp.callback.Marker;
import com.mh.tv.main.mvp.ui.activity.EditHisActivityActivity;
import com.mh.tv.main.utility.FocusUtils;
import com.mh.tv.main.widget.view.HistoryItemView;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.VerticalGridPresenter;

public class HistoryKeyboardPresenter extends VerticalGridPresenter {

    private Context context;
    private EditHisActivityActivity activity;
    private SearchGridPresenter.KeyUpListener onKeyUpListener;
    /**
     * Chooses which saved position the activity reports: 2 for history, anything else for
     * collection.
     */
    private int type;
    private Marker listener;

    public HistoryKeyboardPresenter(int focusZoomFactor, boolean useFocusDimmer, Context context, int type) {
        super(focusZoomFactor, useFocusDimmer);
        this.context = context;
        this.type = type;
    }

    public void setListener(Marker listener) {
        this.listener = listener;
    }

    @Override
    protected void initializeGridViewHolder(ViewHolder vh) {
        super.initializeGridViewHolder(vh);
        ItemBridgeAdapter adapter = vh.getItemBridgeAdapter();
        // The activity is captured only when the context is an EditHisActivityActivity; the key
        // handler reads positions through it.
        if (context instanceof EditHisActivityActivity) {
            activity = (EditHisActivityActivity) context;
        }
        adapter.setAdapterListener(new ItemBridgeAdapter.AdapterListener() {
            @Override
            public void onBind(final ItemBridgeAdapter.ViewHolder vh, int position) {
                super.onBind(vh, position);
                HistoryItemView itemView = (HistoryItemView) vh.itemView;
                itemView.setOnKeyListener((v, keyCode, event) -> handleKey(itemView, adapter, v, keyCode, event));
            }

            private boolean handleKey(HistoryItemView itemView, ItemBridgeAdapter adapter, View v, int keyCode, KeyEvent keyEvent) {
                boolean keyDown = keyEvent.getAction() == KeyEvent.ACTION_DOWN;
                int index;
                // Type 2 reads the history list's position and any other type the collection's. The
                // index comes from the activity, not from the position the item was bound at.
                if (type == 2) {
                    index = activity.getHistorySavedPosition();
                } else {
                    index = activity.getCollectionSavedPosition();
                }
                if (keyDown) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_LEFT: {
                            // Equivalent to index % 6 == 0, the first column: index 6 gives 7 % 6
                            // == 1 and bounces, index 7 does not.
                            if ((index + 1) % 6 == 1) {
                                FocusUtils.getInstance().playBoundaryAnimation(itemView.getAnimatedView());
                            }
                        }
                        break;
                        // Index 11 gives 12 % 6 == 0, the end of the second row; the last item
                        // bounces too, even in a short final row.
                        case KeyEvent.KEYCODE_DPAD_RIGHT: {
                            // 最后一个和每行最后一个向右虚浮提示问题
                            if (index == adapter.getItemCount() - 1 || (index + 1) % 6 == 0) {
                                FocusUtils.getInstance().playBoundaryAnimation(itemView.getAnimatedView());
                            }
                        }
                        break;
                        case KeyEvent.KEYCODE_DPAD_UP: {
                            // Uses the presenter's column count rather than the fixed 6 of the
                            // left and right checks; with 6 columns, index 3 is in the top row.
                            // Returning true even without a listener consumes the key, so default
                            // focus search does not move up.
                            if (index < getNumberOfColumns()) {
                                if (onKeyUpListener != null) {
                                    onKeyUpListener.handleOnKeyUpEvent();
                                }
                                return true;
                            }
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

    /**
     * The listener may stay null; up on the top row is still consumed.
     */
    public void setOnKeyUpListener(SearchGridPresenter.KeyUpListener onKeyUpListener) {
        this.onKeyUpListener = onKeyUpListener;
    }
}
