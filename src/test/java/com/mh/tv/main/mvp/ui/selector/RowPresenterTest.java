/*
 * Fills a VerticalGridView with twelve ActorRows, each holding one movie titled 片i, drawn by
 * SixCardRowPresenter. The test scrolls down a row at a time until the last row is shown, then
 * checks that every row view on screen contains the title of its own adapter position. A recycled
 * row view still showing the old row's movie would fail that check.
 */
package com.mh.tv.main.mvp.ui.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.VerticalGridView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rows of one card presenter in a rows grid: a row view bound again shows the movies of its new row, not another row's. */
@RunWith(RobolectricTestRunner.class)
public class RowPresenterTest {

    private static RowTypes.ActorRow row(String title) {
        RowTypes.ActorRow row = new RowTypes.ActorRow();
        List<Object> movies = new ArrayList<>();
        // Gson sets only title and type on the movie, and type is the number the JSON gives.
        movies.add(new Gson().fromJson("{\"title\":\"" + title + "\",\"type\":2}", MainMovieResponse.class));
        row.setData(movies);
        return row;
    }

    /**
     * Depth-first walk that appends the text of every TextView, shown or not.
     */
    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        texts(view, texts);
        return texts;
    }

    @Test
    public void rowsScrolledIntoViewShowTheirOwnMovies() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayObjectAdapter rows = new ArrayObjectAdapter(new SixCardRowPresenter());
        for (int i = 0; i < 12; i++) rows.add(row("片" + i));
        VerticalGridView grid = new VerticalGridView(activity);
        grid.setAdapter(new ItemBridgeAdapter(rows));
        activity.setContentView(grid);
        // Idle runs the pending layout so the first row views exist before scrolling.
        shadowOf(Looper.getMainLooper()).idle();

        // Scrolling down binds the row views that left the top to the rows coming in at the bottom.
        for (int i = 0; i < 12; i++) {
            // Each step scrolls by the first child's height, about one row. The assertion after
            // the loop proves the scrolling reached row 11.
            grid.scrollBy(0, grid.getChildAt(0).getHeight());
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(11, grid.getChildAdapterPosition(grid.getChildAt(grid.getChildCount() - 1)));
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            // The row view at adapter position p must contain 片p.
            assertTrue(texts(child).contains("片" + grid.getChildAdapterPosition(child)));
        }
    }
}
