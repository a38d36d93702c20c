/*
 * Presents a horizontal row of the episodes of one page and turns clicks and D-pad presses into
 * EpisodeListener calls. Callers set pages, currentPage and selectedPage. At the first and last
 * item, the key handlers compare these with the map's first and last keys to choose between
 * switching page, refreshing and reporting the header. Focus and selection requests are posted to
 * a Handler, so they run after the current message. For variety content, as told by
 * AppConfig.isVarietyType, pages sort in descending order and the edge actions are mirrored.
 */
package com.mh.tv.main.mvp.ui.selector2;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.ui.bean.VideoBean;
import com.mh.tv.main.utility.FocusUtils;
import com.mh.tv.main.utility.LogUtils2;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.HorizontalGridView;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.ListRowPresenter;
import com.open.leanback23.widget.RowPresenter;
import com.open.leanback23.widget.ShadowOverlayContainer;

import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class EpisodeListPresenter extends ListRowPresenter {

    private Context context;
    private EpisodeListener listener;
    private HorizontalGridView gridView;
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;

    private boolean reverse;
    /**
     * The grid position to focus, or -1 before any is set; focusEpisode and clicks set it.
     */
    private int focusedIndex = -1;      //current focus index

    /**
     * The page key whose episodes the row shows; -1 until setCurrentPage is called.
     */
    private int currentPage = -1;
    /**
     * The page reported as selected. At an edge it decides whether onEpisodeSelected fires.
     */
    private int selectedPage;
    //pages by episode range
    private TreeMap<Integer, List<VideoBean>> pages = new TreeMap<>(new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            return compareKeys((Integer)o1, (Integer)o2);
        }

        public int compareKeys(Integer o1, Integer o2) {
            if(AppConfig.isVarietyType(context)){
                return o2 - o1;
            }else{
                return o1-o2;
            }
        }
    });

    private Handler handler= new Handler();

    public EpisodeListPresenter(Context context,boolean reverse){
        this.context = context;
        this.reverse = reverse;
    }

    /**
     * Copying the entries re-sorts them with this presenter's comparator, whatever order the
     * caller's map uses.
     */
    public void setPages(TreeMap<Integer, List<VideoBean>> pages) {
        this.pages.clear();
        this.pages.putAll(pages);
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setSelectedPage(int selectedPage) {
        this.selectedPage = selectedPage;
    }

    public void focusEpisode(int index) {
        // -1 means there is no episode to focus, and nothing changes.
        if(index == -1){
            return;
        }
        focusedIndex = index;
        // Posting with no delay runs the focus step after the current message, so a pending layout
        // of the grid can happen first.
        handler.postDelayed(focusRunnable, 0);
    }



    public void setOnEpisodeListener(EpisodeListener listener) {
        this.listener = listener;
    }

    public void requestGridFocus() {
        // gridView is null until a row view holder has been created.
        gridView.requestFocus();
    }

    public void selectLastItem(){
        long delay= 0;
        // For variety type, the select step waits 15 ms before it runs.
        if(AppConfig.isVarietyType(context)){
            delay=15;
        }
        handler.postDelayed(selectRunnable, delay);
    }

    Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            if (gridView != null) {
                // The selection is set first, so the grid moves to focusedIndex even when that
                // child's view is not laid out yet.
                gridView.setSelectedPosition(focusedIndex);
                // A missing child is logged and the grid takes focus on its selected position.
                View chid = gridView.getLayoutManager().findViewByPosition(focusedIndex);
                if (chid == null) {
                    LogUtils2.log("EpisodeListPresenter", "null");
                    gridView.requestFocus();
                }else {
                    chid.requestFocus();
                }
            }
        }
    };

    Runnable selectRunnable = new Runnable() {
        @Override
        public void run() {

            // Selects the last episode of the current page, and does nothing when that page is
            // missing or empty. For example, a page of 12 episodes selects position 11.
            List<VideoBean> list = pages.get(currentPage);
            if(list == null) {
                return;
            }
            int size = list.size();
            if(size == 0){
                return;
            }
            gridView.setSelectedPosition(size - 1);
        }
    };

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);

        ViewHolder vh = (ViewHolder) holder;
        // Used only for click feedback in handleItemClick.
        focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);

        ItemBridgeAdapter bridgeAdapter = vh.getBridgeAdapter();
        bridgeAdapter.setAdapterListener(new ItemBridgeAdapter.AdapterListener() {
            @Override
            public void onAttachedToWindow(ItemBridgeAdapter.ViewHolder holder) {
                super.onAttachedToWindow(holder);
            }

            @Override
            public void onBind(ItemBridgeAdapter.ViewHolder itemHolder, int position) {
                super.onBind(itemHolder, position);
                ShadowOverlayContainer overlay = (ShadowOverlayContainer) itemHolder.itemView;
                // throttleFirst keeps only the first click in each one-second window, so a quick
                // double press causes one range change. The lambda captures the position of this
                // bind.
                com.jakewharton.rxbinding.view.RxView.clicks(overlay.getWrappedView()).throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe((rx.functions.Action1<Void>) avoid -> handleItemClick(overlay, position, avoid));
                // pages run in descending order here, so the left/right page jumps are mirrored
                if(AppConfig.isVarietyType(context)){
                    overlay.getWrappedView().setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View view, int keyCode, KeyEvent event) {
                            boolean keyDown = event.getAction() == KeyEvent.ACTION_DOWN;
                            if (keyDown) {
                                switch (keyCode) {
                                    // Down with reverse calls onMoreClicked and lets the key go
                                    // on. Without reverse, it collapses the view and consumes the
                                    // key.
                                    case KeyEvent.KEYCODE_DPAD_DOWN:
                                        if (reverse) {
                                            listener.onMoreClicked();
                                        } else {
                                            listener.onCollapsed();
                                            return true;
                                        }
                                        break;

                                    case KeyEvent.KEYCODE_DPAD_UP:
                                        // Without reverse, this branch consumes the up key without
                                        // any callback.
                                        if (!reverse) {
                                            if (AppConfig.isVarietyType(context)) {
                                                return true;
                                            }
                                            listener.onMoreClicked();
                                        }
                                        break;

                                    case KeyEvent.KEYCODE_DPAD_LEFT:
                                        // pages must not be empty. At the first item of the first
                                        // page, the sound plays and onEpisodeSelected(firstPage)
                                        // fires unless that page is already selected. Example:
                                        // keys sorted 3, 2, 1 with currentPage 3 and selectedPage
                                        // 1, so left on item 0 calls onEpisodeSelected(3) and
                                        // consumes the key.
                                        int firstPage = pages.firstKey();
                                        if (position == 0 && firstPage == currentPage) {
                                            FocusUtils.getInstance().playSoundEffect(view);
                                            if (firstPage != selectedPage && firstPage == currentPage) {
                                                listener.onEpisodeSelected(firstPage);
                                                return true;
                                            }
                                        }

                                        // Left from the first item of any other page asks for a
                                        // refresh, and the key is still passed on.
                                        if (position == 0 && firstPage != currentPage) {
                                            listener.onRefresh();
                                        }
                                        break;

                                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                                        // At the last item of the last page,
                                        // onEpisodeFocused(lastPage) fires unless that key is 1.
                                        // From the last item of another page, onHeaderClicked
                                        // fires instead. Example: keys 3, 2, 1 with currentPage 1
                                        // give only the sound.
                                        int lastPage = pages.lastKey();
                                        if (position == (bridgeAdapter.getItemCount() - 1) && lastPage == currentPage) {
                                            FocusUtils.getInstance().playSoundEffect(view);
                                            if (lastPage != 1 && lastPage == currentPage) {
                                                listener.onEpisodeFocused(lastPage);
                                                return true;
                                            }
                                        }

                                        if (position == (bridgeAdapter.getItemCount() - 1) && lastPage != currentPage) {
                                            listener.onHeaderClicked();
                                        }
                                        break;

                                    default:
                                        break;
                                }
                            }
                            return false;
                        }
                    });
                } else {
                    overlay.getWrappedView().setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View view, int keyCode, KeyEvent event) {
                            boolean keyDown = event.getAction() == KeyEvent.ACTION_DOWN;
                            if (keyDown) {
                                switch (keyCode) {
                                    // Down works as in the variety branch, and up calls
                                    // onMoreClicked whenever reverse is false.
                                    case KeyEvent.KEYCODE_DPAD_DOWN:
                                        if (reverse) {
                                            listener.onMoreClicked();
                                        } else {
                                            listener.onCollapsed();
                                            return true;
                                        }
                                        break;

                                    case KeyEvent.KEYCODE_DPAD_UP:
                                        if (!reverse) {
                                            listener.onMoreClicked();
                                        }
                                        break;

                                    case KeyEvent.KEYCODE_DPAD_LEFT:
                                        // Example: keys 1, 2, 3 with currentPage 2 and item 0
                                        // focused call onHeaderClicked. With currentPage 1, only
                                        // the sound plays, because the first key is 1.
                                        int firstPage = pages.firstKey();
                                        if (position == 0 && firstPage == currentPage) {
                                            FocusUtils.getInstance().playSoundEffect(view);
                                            if (firstPage != 1 && firstPage == currentPage) {
                                                listener.onEpisodeFocused(firstPage);
                                                return true;
                                            }
                                        }

                                        if (position == 0 && firstPage != currentPage) {
                                            listener.onHeaderClicked();
                                        }
                                        break;

                                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                                        // Example: keys 1, 2, 3 with currentPage 3, selectedPage 1
                                        // and the last item focused call onEpisodeSelected(3) and
                                        // consume the key. From the last item of page 2, the call
                                        // is onRefresh.
                                        int lastPage = pages.lastKey();
                                        if (position == (bridgeAdapter.getItemCount() - 1) && lastPage == currentPage) {
                                            FocusUtils.getInstance().playSoundEffect(view);
                                            if (lastPage != selectedPage && lastPage == currentPage) {
                                                listener.onEpisodeSelected(lastPage);
                                                return true;
                                            }
                                        }

                                        if (position == (bridgeAdapter.getItemCount() - 1) && lastPage != currentPage) {
                                            listener.onRefresh();
                                        }
                                        break;

                                    default:
                                        break;
                                }
                            }
                            // Unhandled keys return false, so the grid moves focus itself.
                            return false;
                        }
                    });
                }
            }

            // Reports the clicked position together with the current page, and keeps it as
            // focusedIndex for the next posted focus step.
            private void handleItemClick(ShadowOverlayContainer overlay, int position, Void avoid) {
                focusHighlight.onItemClicked(overlay);
                listener.onEpisodeRangeChanged(currentPage, position);
                focusedIndex = position;
            }

        });
        // Also assigned in createRowViewHolder; both take the grid of the same holder.
        gridView = vh.getGridView();
        gridView.setHorizontalMargin((int) DeviceUtils.dpToPixel(context, 10.0F));
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        ViewHolder vh = (ViewHolder) super.createRowViewHolder(parent);
        // Kept so requestGridFocus and the posted runnables can reach the grid.
        gridView = vh.getGridView();
        return vh;
    }
}
