/*
 * Opens MoreMoviesActivity with a clarity_id extra against the StubBackend server and drives the
 * grid of its MoreMoviesFragment. The first test checks the title taken from the intent, a first
 * page of 24, the page request that selecting the last position triggers, and that a click starts
 * PlayDetailActivity with the item's video id. The second test checks that a list answer arriving
 * after the activity has stopped and saved its state is still added to the grid.
 */
package com.mh.tv.main.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.StubBackend;
import com.mh.tv.main.mvp.ui.activity.PlayDetailActivity;
import com.mh.tv.main.mvp.ui.fragment.MoreMoviesFragment;
import com.open.leanback23.widget.VerticalGridView;

import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A column's "更多" list against the backend stand-in: 24 a page, asked for again at the grid's end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class MoreMoviesActivityTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    /**
     * A local form of StubBackend.await with 250 rounds of about 20 ms, so about 5 s at most. It
     * returns without asserting, so each use is followed by its own assertion.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void pagesTheColumnAndOpensATitle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreMoviesActivity.class)
                .putExtra("clarity_id", 6).putExtra("title", "全部影片");
        ActivityController<MoreMoviesActivity> controller = Robolectric.buildActivity(MoreMoviesActivity.class, intent).setup();
        MoreMoviesActivity more = controller.get();
        MoreMoviesFragment fragment = (MoreMoviesFragment) more.getFragmentManager().findFragmentById(R.id.cardsFragment);
        VerticalGridView grid = fragment.getGridView();
        // Waits for the first answer; 24 items is one full page.
        await(() -> grid.getAdapter().getItemCount() == 24);
        assertEquals("全部影片", ((TextView) more.findViewById(R.id.title_text)).getText().toString());
        assertEquals(24, grid.getAdapter().getItemCount());

        // The last line asks for page 2, which the 24 titles of this column leave empty.
        grid.setSelectedPosition(23);
        await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        // The count staying at 24 shows that the empty second page added nothing.
        assertEquals(24, grid.getAdapter().getItemCount());

        grid.setSelectedPosition(0);
        // findViewByPosition gives null for an item that is not laid out, so the test waits after
        // scrolling back to position 0 before clicking.
        await(() -> grid.getLayoutManager().findViewByPosition(0) != null);
        grid.getLayoutManager().findViewByPosition(0).performClick();
        Intent detail = shadowOf(more).getNextStartedActivity();
        assertEquals(PlayDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The test expects 101, the first title of this column in the catalogue.
        assertEquals(101, detail.getIntExtra("video_id", -1));
        controller.pause().stop().destroy();
    }

    @Test
    public void aListThatArrivesAfterTheScreenWasSavedIsStillShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreMoviesActivity.class).putExtra("clarity_id", 6);
        ActivityController<MoreMoviesActivity> controller = Robolectric.buildActivity(MoreMoviesActivity.class, intent).setup();
        MoreMoviesActivity more = controller.get();
        VerticalGridView grid = ((MoreMoviesFragment) more.getFragmentManager().findFragmentById(R.id.cardsFragment)).getGridView();
        await(() -> grid.getAdapter().getItemCount() == 24);

        // HOME: the screen saves its state, then the answer to a new request for the list comes.
        controller.pause().stop().saveInstanceState(new Bundle());
        // loadMovies(true) requests the list again while the activity is stopped and saved. The
        // count reaching 48 shows the new answer was added to the 24 already shown.
        more.loadMovies(true);
        await(() -> grid.getAdapter().getItemCount() == 48);
        assertEquals(48, grid.getAdapter().getItemCount());
        controller.destroy();
    }
}
