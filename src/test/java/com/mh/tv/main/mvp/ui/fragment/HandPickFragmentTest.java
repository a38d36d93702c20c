/*
 * Runs MainActivity against StubBackend and checks the 精选 tab's vertical grid: the banner row with
 * its history list, the column rows of the first page, the intents their cards start, and paging
 * when the last row is selected. A play log is first written through the app's own ApiService so
 * the history list has an entry. Helpers poll the main looper, gather visible texts from a view
 * tree and select a grid row until it is laid out.
 */
package com.mh.tv.main.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jess.arms.base.BaseApplication;
import com.mh.tv.main.R;
import com.mh.tv.main.StubBackend;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.mvp.activity.MoreMoviesActivity;
import com.mh.tv.main.mvp.ui.activity.MainActivity;
import com.mh.tv.main.mvp.ui.activity.PlayDetailActivity;
import com.open.leanback23.widget.VerticalGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The 精选 tab against the backend stand-in: banner, history, columns paged as the grid scrolls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class HandPickFragmentTest {
    @Rule
    public final StubBackend backend = new StubBackend();
    private ApiService api;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Getting the Retrofit service from the app component lets the test reach the backend with
        // the same configuration the app uses.
        api = app.getAppComponent().repositoryManager().obtainRetrofitService(ApiService.class);
    }

    @After
    public void tearDown() {
        // main stays null when a test fails before building the activity, hence the check.
        if (main != null) main.pause().stop().destroy();
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, running queued main-looper tasks in each round. It
     * returns without failing when the condition never holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Collects texts depth-first and skips any view that is not VISIBLE together with its whole
     * subtree, so hidden labels are not counted.
     */
    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
    }

    /**
     * Selecting the position makes the grid lay that row out. The returned view can still be null
     * if it never appears within the wait.
     */
    private static View row(VerticalGridView grid, int position) throws InterruptedException {
        grid.setSelectedPosition(position);
        await(() -> grid.getLayoutManager().findViewByPosition(position) != null);
        return grid.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void showsBannerHistoryAndColumnsPagesAndOpensTitles() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        Map<String, Object> log = new HashMap<>();
        log.put("videoInfoId", 204);
        log.put("videoId", 204001);
        log.put("playTime", 60);
        // The log for video 204 has to be saved before MainActivity starts so that the history row
        // can show its title.
        assertTrue(api.addPlayLog(log).blockingFirst().isSuccess());
        main = Robolectric.buildActivity(MainActivity.class).setup();
        VerticalGridView grid = HandPickFragment.getInstance().getView().findViewById(R.id.recyclerView);
        // Page 1 holds three columns: four top cards, then six + five with "更多", then four + five.
        await(() -> grid.getAdapter().getItemCount() == 6);
        View banner = grid.getLayoutManager().findViewByPosition(0);
        List<String> bannerTexts = texts(banner.findViewById(R.id.rw_banner_list));
        int shown = 0;
        // Five known titles are checked and exactly four must appear, one for each banner card.
        for (String title : List.of("长安十二时", "星河守望者", "小狐狸历险记", "欢乐周末", "功夫小镇")) shown += bannerTexts.contains(title) ? 1 : 0;
        assertEquals(4, shown);
        // The history list fills on its own, so the test waits for the logged title instead of
        // reading it at once.
        await(() -> texts(banner.findViewById(R.id.rw_history_list)).contains("海风与你"));
        assertTrue(texts(banner.findViewById(R.id.rw_history_list)).toString(), texts(banner.findViewById(R.id.rw_history_list)).contains("海风与你"));
        assertTrue(texts(row(grid, 1)).contains("热门推荐"));

        View movies = row(grid, 2);
        assertTrue(texts(movies).contains("最新电影"));
        ((ViewGroup) movies.findViewById(R.id.view1)).getChildAt(0).performClick();
        Intent detail = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PlayDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(108, detail.getIntExtra("video_id", -1));
        // Row 3 continues the 最新电影 column; its view6 card opens the more list with clarity_id 2
        // and the column title.
        row(grid, 3).findViewById(R.id.view6).performClick();
        Intent more = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MoreMoviesActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(2, more.getIntExtra("clarity_id", -1));
        assertEquals("最新电影", more.getStringExtra("title"));

        // Reaching the last row asks for page 2 (three more columns); after it, page 3 is empty.
        row(grid, 5);
        // Six first-page rows plus five new ones give 11.
        await(() -> grid.getAdapter().getItemCount() == 11);
        assertEquals(11, grid.getAdapter().getItemCount());
        row(grid, 10);
        await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals(11, grid.getAdapter().getItemCount());
    }
}
