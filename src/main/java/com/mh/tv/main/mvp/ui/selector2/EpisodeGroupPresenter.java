/*
 * Presents a single horizontal row of episode groups and turns focus and D-pad events on it into
 * EpisodeListener calls. createRowViewHolder keeps the row's grid and records the selected child
 * as a 1-based focusedPosition. initializeRowViewHolder then installs a focus handler and a key
 * listener for each item, which compare that position with the first and last keys of pages and
 * with pageCount. initializeRowViewHolder reads gridView, so createRowViewHolder must run first,
 * as the row presenter's view holder creation does.
 */
package com.mh.tv.main.mvp.ui.selector2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.mvp.ui.bean.VideoBean;
import com.mh.tv.main.utility.FocusUtils;
import com.open.leanback23.widget.FocusHighlightHandler;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.HorizontalGridView;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.ListRowPresenter;
import com.open.leanback23.widget.OnChildViewHolderSelectedListener;
import com.open.leanback23.widget.RowPresenter;
import com.open.leanback23.widget.ShadowOverlayContainer;

import java.util.List;
import java.util.TreeMap;

public class EpisodeGroupPresenter extends ListRowPresenter {

    private Context context;
    /**
     * When true, DPAD_UP on an item calls onExpanded. When false, DPAD_DOWN does, and DPAD_UP is
     * swallowed.
     */
    private boolean reverse;
    private EpisodeListener listener;

    /**
     * The 1-based index of the selected group: grid position 0 is stored as 1, so it can be
     * compared directly with page keys.
     */
    private int focusedPosition;
    /**
     * Compared with focusedPosition on DPAD_RIGHT; EpisodePresenterSelector fills it from its
     * setSelectedPage.
     */
    private int pageCount;

    private HorizontalGridView gridView;
    /**
     * Page map in ascending key order; only its first and last keys are read here.
     */
    private TreeMap<Integer, List<VideoBean>> pages = new TreeMap<>();

    /**
     * Set when a key press opens the expanded view, passed along with the next focus change, and
     * then cleared.
     */
    private boolean skipNextFocus;
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;

    public EpisodeGroupPresenter(Context context,boolean reverse){
        this.context = context;
        this.reverse = reverse;
    }

    public void setOnEpisodeListener(EpisodeListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the entries rather than keeping the caller's map, so later changes to that map are
     * not seen here.
     */
    public void setPages(TreeMap<Integer, List<VideoBean>> pages) {
        this.pages.clear();
        this.pages.putAll(pages);
    }

    public void selectEpisodeSmooth(int position) {
        // position is 1-based, and 0 and -1 mean there is no episode, so they are ignored. For
        // example, position 3 selects grid index 2.
        if (position == 0 || position == -1) {
            return;
        }
        if (gridView != null) {
            gridView.setSelectedPositionSmooth(position - 1);
        }
    }

    public void scrollToEpisode(int position){
        if (position == 0 || position == -1) {
            return;
        }
        if (gridView != null) {
            gridView.scrollToPosition(position-1);
        }
    }

    public void setPageCount(int count){
        this.pageCount = count;
    }

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        // The browse highlight that the focus handler below delegates to before it reports the
        // focus change.
        focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);
        ViewHolder vh = (ViewHolder) holder;
        ItemBridgeAdapter bridgeAdapter = vh.getBridgeAdapter();
        bridgeAdapter.setFocusHighlight(new FocusHighlightHandler() {
            @Override
            public void onItemFocused(View view, boolean hasFocus) {
                focusHighlight.onItemFocused(view, hasFocus);
                view.setSelected(hasFocus);
                // Focus changes raised while the grid is computing its layout are not reported to
                // the listener, but skipNextFocus is still cleared.
                if (!gridView.isComputingLayout()) {
                    listener.onEpisodeStateChanged(hasFocus, focusedPosition, skipNextFocus);
                }
                skipNextFocus = false;
            }

            @Override
            public void onInitializeView(View view) {
            }
        });

        bridgeAdapter.setAdapterListener(new ItemBridgeAdapter.AdapterListener(){
            @Override
            public void onBind(ItemBridgeAdapter.ViewHolder holder, int position) {
                super.onBind(holder, position);
                final ShadowOverlayContainer container = (ShadowOverlayContainer)holder.itemView;
                container.getWrappedView().setOnKeyListener(new View.OnKeyListener(){
                    @Override
                    public boolean onKey(View view, int keyCode, KeyEvent event) {
                        boolean keyDown = event.getAction() == KeyEvent.ACTION_DOWN;
                        if (keyDown) {
                            switch (keyCode) {
                                // Without reverse, the up key is consumed, so focus cannot leave
                                // the row upward. With reverse, it opens the expanded view and
                                // marks the next focus change.
                                case KeyEvent.KEYCODE_DPAD_UP:
                                    if (reverse) {
                                        listener.onExpanded();
                                        skipNextFocus = true;
                                    } else {
                                        return true;
                                    }
                                    break;

                                // Down opens the expanded view only when reverse is false, and the
                                // key is still passed on.
                                case KeyEvent.KEYCODE_DPAD_DOWN:
                                    if (!reverse) {
                                        listener.onExpanded();
                                        skipNextFocus = true;
                                    }
                                    break;

                                case KeyEvent.KEYCODE_DPAD_LEFT:
                                    // pages must not be empty, because TreeMap.firstKey throws
                                    // NoSuchElementException on an empty map. Example: with keys 5
                                    // to 9 and group 5 focused, the sound plays,
                                    // onEpisodeFocused(5) is called and the key is consumed. With
                                    // keys starting at 1 and group 1 focused, only the sound plays
                                    // and the key moves on.
                                    int firstPage = pages.firstKey();
                                    if(firstPage == focusedPosition){
                                        FocusUtils.getInstance().playSoundEffect(view);
                                        if(focusedPosition != 1 && focusedPosition == firstPage){
                                            listener.onEpisodeFocused(firstPage);
                                            return true;
                                        }
                                    }
                                    break;

                                case KeyEvent.KEYCODE_DPAD_RIGHT:
                                    int lastPage = pages.lastKey();
                                    // The sound plays at the last key or when the focused group
                                    // equals pageCount, but the listener is called only at the
                                    // last key when that key is not pageCount. Example: last key 9
                                    // with pageCount 4 and group 9 focused calls
                                    // onEpisodeSelected(9); with pageCount 9, only the sound
                                    // plays.
                                    if(lastPage == focusedPosition || focusedPosition == pageCount){
                                        FocusUtils.getInstance().playSoundEffect(view);
                                        if(!(focusedPosition == pageCount) && focusedPosition == lastPage) {
                                            listener.onEpisodeSelected(lastPage);
                                            return true;
                                        }
                                    }
                                    break;

                                default:
                                    break;
                            }
                        }

                        // Returning false lets the grid handle the key as usual.
                        return false;
                    }
                });

            }
        });
        // Sets 10dp between items, converted to pixels for the screen density.
        gridView.setHorizontalMargin((int)DeviceUtils.dpToPixel(context, 10.0F));
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        ViewHolder vh = (ViewHolder) super.createRowViewHolder(parent);
        gridView = vh.getGridView();
        gridView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener(){
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                focusedPosition = position+1;
            }
        });
        return vh;
    }

}
