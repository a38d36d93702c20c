/*
 * Seeds the StubBackend server through ApiService with three play-log entries and one favourite.
 * It then opens EditHisActivityActivity on the history or favourites tab chosen by the status
 * extra. Tests press OK on grid items in normal and edit mode and press the clear button, then
 * read the lists back from the server through the same ApiService to check what was deleted.
 */
package com.mh.tv.main.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.base.BaseApplication;
import com.mh.tv.main.R;
import com.mh.tv.main.StubBackend;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieResponse;
import com.mh.tv.main.mvp.ui.fragment.CollectionFragment;
import com.mh.tv.main.mvp.ui.fragment.HistoryFragment;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Editing play history and favourites against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class EditHisActivityActivityTest {
    @Rule
    public final StubBackend backend = new StubBackend();
    private ApiService api;
    private EditHisActivityActivity activity;

    @Before
    public void setUp() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        api = app.getAppComponent().repositoryManager().obtainRetrofitService(ApiService.class);
        Robolectric.buildActivity(android.app.Activity.class).setup();
        // Ids 101 to 103 each get one entry with video id id * 1000 + 1 and a play time of 60. For
        // example, 102 gets 102001.
        for (int id = 101; id <= 103; id++) {
            Map<String, Object> log = new HashMap<>();
            log.put("videoInfoId", id);
            log.put("videoId", id * 1000 + 1);
            log.put("playTime", 60);
            api.addPlayLog(log).blockingFirst();
        }
        api.addFavorite(201).blockingFirst();
    }

    /**
     * Unlike StubBackend.await, this advances the main looper's clock by 100 ms each round, so
     * delayed posts also run. It stops after 200 rounds and does not assert.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * status true opens history and false opens favourites. In both cases the method waits for the
     * history fragment to hold 3 items, so the favourites tab must load the history list too.
     */
    private HistoryFragment open(boolean history) throws InterruptedException {
        activity = Robolectric.buildActivity(EditHisActivityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditHisActivityActivity.class).putExtra("status", history)).setup().get();
        HistoryFragment fragment = (HistoryFragment) activity.getFragmentManager().findFragmentById(R.id.historyFragment);
        await(() -> fragment.adapter.size() == 3);
        return fragment;
    }

    /**
     * The play log's video ids in the order the server returns them now.
     */
    private List<Integer> played() {
        return api.playLogList().blockingFirst().getData().stream().map(CollectionMovieResponse::getVideoNewId).collect(Collectors.toList());
    }

    /** OK on the grid's item at position. */
    private void ok(ViewGroup grid, int position) {
        // getChildAt takes a child index, which matches the adapter position only while the grid's
        // first child is item 0.
        View item = grid.getChildAt(position);
        // Focus is set before the click so the press acts on the focused item, as a remote's OK
        // would.
        item.requestFocus();
        item.performClick();
    }

    @Test
    public void okOpensTheTitleOrInEditModeDeletesItThenClearDeletesAll() throws Exception {
        HistoryFragment history = open(true);
        ViewGroup grid = history.getGridView();
        await(() -> grid.getChildCount() == 3);
        ok(grid, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Outside edit mode, OK on the second item opens its title, 102.
        assertEquals(102, detail.getIntExtra("video_id", -1));

        // With edit mode switched on, the same press deletes 102, after which the server lists 103
        // and then 101.
        activity.btEdit.getContainer().performClick();
        ok(grid, 1);
        await(() -> history.adapter.size() == 2);
        assertEquals(List.of(103, 101), played());

        // Clear must empty both the adapter and the server's list, and show the rl_nodata view.
        activity.btClear.getContainer().performClick();
        await(() -> history.adapter.size() == 0);
        assertTrue(played().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_nodata).getVisibility());
    }

    @Test
    public void favouritesTabDeletesFavourites() throws Exception {
        open(false);
        CollectionFragment favourites = (CollectionFragment) activity.getFragmentManager().findFragmentById(R.id.collectionFragment);
        await(() -> favourites.adapter.size() == 1);
        activity.btEdit.getContainer().performClick();
        ok(favourites.getGridView(), 0);
        await(() -> favourites.adapter.size() == 0);
        assertTrue(api.favoriteLogList().blockingFirst().getData().isEmpty());
        // Deleting the favourite must leave all three play-log entries on the server.
        assertEquals(3, played().size());
    }
}
