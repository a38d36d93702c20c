/*
 * Builds the clarity row the way the player does: a CarouselRow of three ClarityBean cards drawn
 * by ClarityPresenter, with ClaritySelector as the row presenter in a VerticalGridView. It checks
 * the bound card text, moves focus right with the D-pad, and presses OK. The listener must then
 * receive the move from 0 to 1, and the selector must report index 1.
 */
package com.mh.tv.main.mvp.ui.selector.clarity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.ClarityBean;
import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.HorizontalGridView;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.ListRowView;
import com.open.leanback23.widget.ShadowOverlayContainer;
import com.open.leanback23.widget.VerticalGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The player's clarity row as MediaClarityView builds it: ClaritySelector's row presenter shows the
 * clarity cards in a rows grid, the D-pad moves the selection along the row and OK picks a clarity.
 */
@RunWith(RobolectricTestRunner.class)
public class ClaritySelectorTest {

    @Test
    public void rowBindsCardsDpadMovesSelectionAndOkPicksClarity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An array lets the anonymous listener write the picked indexes where the test can read
        // them.
        final int[] picked = new int[2];
        ClaritySelector selector = new ClaritySelector(activity);
        selector.setOnClarityListener(new ClarityListener() {
            @Override
            public void onDownPressed() {
            }

            @Override
            public void onItemSelected(int from, int to) {
                picked[0] = from;
                picked[1] = to;
            }
        });
        ArrayObjectAdapter clarities = new ArrayObjectAdapter(new ClarityPresenter(activity));
        for (String name : new String[]{"SD", "HD", "FHD"}) {
            ClarityBean bean = new ClarityBean();
            // default_type is the label the card shows in tv_episode, as the check on card 1
            // shows.
            bean.setDefault_type(name);
            clarities.add(bean);
        }
        ArrayObjectAdapter rows = new ArrayObjectAdapter(selector);
        rows.add(new RowTypes.CarouselRow(clarities));
        VerticalGridView grid = new VerticalGridView(activity);
        grid.setAdapter(new ItemBridgeAdapter(rows));
        activity.setContentView(grid);
        shadowOf(Looper.getMainLooper()).idle();

        // The horizontal grid is reached through child 1 of the row view, a ListRowView. A change
        // to the row layout breaks this cast.
        HorizontalGridView row = ((ListRowView) ((ViewGroup) grid.getChildAt(0)).getChildAt(1)).getGridView();
        assertEquals(3, row.getChildCount());
        assertEquals("HD", ((TextView) card(row, 1).findViewById(R.id.tv_episode)).getText().toString());

        grid.requestFocus();
        // Focus given to the outer grid passes down to the first card of the row.
        assertTrue(card(row, 0).isFocused());
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, row.getSelectedPosition());
        assertTrue(card(row, 1).isFocused());
        assertTrue(card(row, 1).isSelected());

        // OK on the focused card reports the move from the old index 0 to the new index 1.
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertArrayEquals(new int[]{0, 1}, picked);
        assertEquals(1, selector.getSelectedIndex());
    }

    private static View card(HorizontalGridView row, int position) {
        // Each card is wrapped in a ShadowOverlayContainer. getWrappedView returns the card view
        // itself, which holds focus and the selected state.
        return ((ShadowOverlayContainer) row.getLayoutManager().findViewByPosition(position)).getWrappedView();
    }

    private static void press(Activity activity, int keyCode) {
        // Both down and up are sent, since a key may be handled on either event. Idle then runs
        // the focus and selection work that was posted.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
