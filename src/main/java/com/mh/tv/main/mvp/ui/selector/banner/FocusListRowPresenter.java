/*
 * Extends the leanback list row so that each item opens a detail screen when clicked and passes
 * D-pad presses at the row's edges to app-level handlers. Every time an item is bound, it
 * subscribes a click stream throttled to 500 ms and installs a key listener. The key listener
 * compares the bound position with the adapter's item count to decide whether LEFT or RIGHT should
 * leave the row. After the base initialisation, the grid's item spacing is set in dp.
 */
package com.mh.tv.main.mvp.ui.selector.banner;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.utility.FocusUtils;
import com.mh.tv.main.utility.LoginNavigator;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.ListRowPresenter;
import com.open.leanback23.widget.RowPresenter;
import com.open.leanback23.widget.ShadowOverlayContainer;

import java.util.concurrent.TimeUnit;

/**带焦点自定义listrow presenter，处理左右键事件*/
public class FocusListRowPresenter extends ListRowPresenter {

    private Context context;
    //item 焦点高亮
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;

    public FocusListRowPresenter(Context context) {
        this.context = context;
    }
    /**初始化listrow*/
    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        ListRowPresenter.ViewHolder vh = (ListRowPresenter.ViewHolder) holder;
        // A new highlight is created on each initialisation and replaces the field, so click
        // handling uses the one from the most recently initialised row.
        focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);
        //item重绑定事件
        final ItemBridgeAdapter adapter = vh.getBridgeAdapter();
        adapter.setAdapterListener(new ItemBridgeAdapter.AdapterListener(){
            @Override
            public void onBind(final ItemBridgeAdapter.ViewHolder viewHolder, int position) {
                super.onBind(viewHolder,position);
                final ShadowOverlayContainer itemView = (ShadowOverlayContainer) viewHolder.itemView;
                //监听每个item点击，防抖动500ms
                com.jakewharton.rxbinding.view.RxView.clicks(itemView.getWrappedView())
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe((rx.functions.Action1<Void>) aVoid -> {
                    //重写点击事件
                    onItemClicked(itemView,viewHolder,aVoid);
                });
                // position is captured when the item is bound and used later to find the row's
                // first and last items.
                itemView.getWrappedView().setOnKeyListener((v, keyCode, event) -> {
                    return handleItemKey(adapter,position, v,keyCode,event);
                });

            }

            /**item处理点击事件*/
            private void onItemClicked(ShadowOverlayContainer itemView, ItemBridgeAdapter.ViewHolder viewHolder, Void aVoid) {
                focusHighlight.onItemClicked(itemView);
                // Assumes every item in this row is a MainMovieResponse.
                MainMovieResponse newXX = (MainMovieResponse) viewHolder.getItem();
                LoginNavigator.navigate(context,newXX.getVideoNewId(),newXX.getType(),newXX.getVideoTitle());


            }

            /**key事件重写*/
            private boolean handleItemKey(final ItemBridgeAdapter adapter, int position, View v, final int keyCode, KeyEvent event) {
                // With exactly one item, both LEFT and RIGHT leave the row; focus is saved before
                // dispatching.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && (adapter.getItemCount() - 1) == 0) {
                    //列表只有一个元素的情况
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            FocusUtils.getInstance().saveFocus(v);
                            AppConfig.dispatchLeftKey(v,event);

                            return true;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            FocusUtils.getInstance().saveFocus(v);
                            AppConfig.dispatchRightKey(v,event);

                            return true;
                    }

                }else  if (event.getAction() == KeyEvent.ACTION_DOWN
                        && (position == (adapter.getItemCount() - 1))) {

                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        FocusUtils.getInstance().saveFocus(v);
                        AppConfig.dispatchRightKey(v,event);

                        return true;

                    }

                }else if (event.getAction() == KeyEvent.ACTION_DOWN
                        && position == 0
                        && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {

                    FocusUtils.getInstance().saveFocus(v);
                    AppConfig.dispatchLeftKey(v,event);

                    return true;

                }
                // Any other key returns false, so the grid's own navigation handles it.
                return false;
            }


        });
        // Margins are given in dp and converted to pixels for the current device.
        vh.getGridView().setHorizontalMargin((int) DeviceUtils.dpToPixel(context,18));
        vh.getGridView().setVerticalMargin((int) DeviceUtils.dpToPixel(context,16));

    }

}
