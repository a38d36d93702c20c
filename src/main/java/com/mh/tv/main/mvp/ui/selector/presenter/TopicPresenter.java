/*
 * Sets up each row's item adapter once per row view holder. On every item bind it attaches a
 * throttled click handler that opens the related video, and it sets the horizontal gap between
 * cards to 18dp. Items must be RelationListBean, or the cast in the click handler fails.
 */
package com.mh.tv.main.mvp.ui.selector.presenter;

import android.content.Context;

import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.mvp.ui.bean.response.HotTopicDetailResponse;
import com.mh.tv.main.utility.LoginNavigator;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.ListRowPresenter;
import com.open.leanback23.widget.RowPresenter;
import com.open.leanback23.widget.ShadowOverlayContainer;

import java.util.concurrent.TimeUnit;

/**
 * Row of the videos related to a topic, one card per entry of its ListRow. A click on a card
 * opens that video's detail screen.
 */
public class TopicPresenter extends ListRowPresenter {

    private Context context;

    public TopicPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder vh) {
        super.initializeRowViewHolder(vh);
        ListRowPresenter.ViewHolder viewHolder = (ListRowPresenter.ViewHolder) vh;
        // The listener is installed on this row's bridge adapter, so every item bound through it
        // gets a click handler.
        viewHolder.getBridgeAdapter().setAdapterListener(new ItemBridgeAdapter.AdapterListener() {
            @Override
            public void onBind(final ItemBridgeAdapter.ViewHolder vh1, int position) {
                super.onBind(vh1, position);
                ShadowOverlayContainer itemView = (ShadowOverlayContainer) vh1.itemView;
                // Clicks are watched on the wrapped card view inside the shadow container.
                // throttleFirst lets the first click through and drops any more for 500 ms, so a
                // double press opens the detail once.
                com.jakewharton.rxbinding.view.RxView.clicks(itemView.getWrappedView())
                        .throttleFirst(500L, TimeUnit.MILLISECONDS)
                        .subscribe((rx.functions.Action1<Void>) aVoid -> {
                            // The item is read when the click fires, not when it is bound, so a
                            // recycled view opens whatever entry it shows at that moment.
                            HotTopicDetailResponse.RelationListBean bean = (HotTopicDetailResponse.RelationListBean) vh1.getItem();
                            LoginNavigator.navigate(context, bean.getVideoInfoId(), bean.getType(), bean.getTitle());
                        });
            }
        });
        // Converts 18dp to pixels for this device's screen before it is used as the gap between
        // cards.
        viewHolder.getGridView().setHorizontalMargin((int) DeviceUtils.dpToPixel(context, 18.0F));
    }
}
