/*
 * Checks the hot tab of MainActivity. After the activity is set up, it waits until HotFragment's
 * row adapter holds five rows and checks the headers of rows 1 to 4 in order. It then selects row
 * 2 in the grid, clicks that row's first card and checks the intent that opens PlayDetailActivity.
 * Tab singletons are reset before each test through RankingFragmentTest.freshTabs, and the waits
 * use that class's await to run the main looper.
 */
package com.mh.tv.main.mvp.ui.fragment;

import static com.mh.tv.main.mvp.ui.fragment.RankingFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.mh.tv.main.R;
import com.mh.tv.main.StubBackend;
import com.mh.tv.main.mvp.ui.activity.MainActivity;
import com.mh.tv.main.mvp.ui.activity.PlayDetailActivity;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.mh.tv.main.widget.view.VerticalCardView1;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.VerticalGridView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The 热门 tab against the backend stand-in: the banner row, then one list a video type. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class HotFragmentTest {
    @Rule
    public final StubBackend backend = new StubBackend();
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Clearing the static instances makes HotFragment.getInstance return the fragment built
        // for this test's activity, not one kept from an earlier test.
        RankingFragmentTest.freshTabs();
    }

    @After
    public void tearDown() {
        // controller stays null if building the activity threw, so the guard keeps a
        // NullPointerException here from hiding the real failure.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Depth-first search in child order that returns the first VerticalCardView1 it meets, or null
     * if the subtree holds none. For a view that is not a ViewGroup, the loop condition is false
     * at once.
     */
    private static View firstCard(View view) {
        if (view instanceof VerticalCardView1) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View card = firstCard(((ViewGroup) view).getChildAt(i));
            if (card != null) return card;
        }
        return null;
    }

    @Test
    public void showsOneListATypeAndOkOpensTheTitle() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        HotFragment hot = HotFragment.getInstance();
        // The adapter is read by reflection through the field name "adapter", so renaming that
        // field breaks the test with a reflection error rather than an assertion.
        ArrayObjectAdapter rows = (ArrayObjectAdapter) ReflectionHelpers.getField(hot, "adapter");
        // Row 0 is the banner row and rows 1 to 4 are the type lists, which is why the header loop
        // below starts at 1.
        await(() -> rows.size() == 5);
        List<String> headers = new ArrayList<>();
        for (int i = 1; i < rows.size(); i++) headers.add(((RowTypes.MovieListRow) rows.get(i)).getHeaderItem().getName());
        assertEquals(List.of("热门电影", "热门电视剧", "热门动漫", "热门综艺"), headers);

        VerticalGridView grid = hot.getView().findViewById(R.id.recyclerView);
        // Selecting position 2 scrolls that row into the grid so it gets a view holder. On the
        // short w960dp-h540dp screen it may not be laid out otherwise.
        grid.setSelectedPosition(2);
        await(() -> grid.findViewHolderForAdapterPosition(2) != null);
        // Row 2 is the 热门电视剧 list, so the card's intent should carry that list's first
        // getVideoNewId and plateId 2.
        MainMovieResponse first = (MainMovieResponse) ((RowTypes.MovieListRow) rows.get(2)).getAdapter().get(0);
        firstCard(grid.findViewHolderForAdapterPosition(2).itemView).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(first.getVideoNewId(), started.getIntExtra("video_id", -1));
        assertEquals(2, started.getIntExtra("plateId", -1));
    }
}
