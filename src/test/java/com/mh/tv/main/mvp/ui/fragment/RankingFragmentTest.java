/*
 * Builds MainActivity, waits for RankingFragment's row adapter to hold eight rows and checks each
 * row's column id and item count. It then selects row 3 and clicks its first card, checking the
 * PlayDetailActivity intent. The class also holds two static helpers the other fragment tests
 * share: freshTabs, which clears the tab singletons, and await, which runs the main looper until a
 * condition holds.
 */
package com.mh.tv.main.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.StubBackend;
import com.mh.tv.main.mvp.ui.activity.MainActivity;
import com.mh.tv.main.mvp.ui.activity.PlayDetailActivity;
import com.mh.tv.main.mvp.ui.bean.response.TopicSeeVideoRankResponse;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.Row;
import com.open.leanback23.widget.VerticalGridView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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

/** The 排行榜 tab against the backend stand-in: four rank lists in turn, each split 4 + up to 6. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class RankingFragmentTest {
    @Rule
    public final StubBackend backend = new StubBackend();
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        freshTabs();
    }

    /** The tabs are singletons; each test starts from fresh ones. */
    static void freshTabs() {
        // The field names are used by reflection, so renaming a static field breaks every test
        // that calls this. A null instance makes the next getInstance build a new fragment.
        ReflectionHelpers.setStaticField(RankingFragment.class, "instance", null);
        ReflectionHelpers.setStaticField(HotFragment.class, "sInstance", null);
        ReflectionHelpers.setStaticField(SpecialTopicFragment.class, "instance", null);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Runs up to 300 rounds, each advancing the main looper's clock by 50 ms and sleeping 20 ms of
     * real time so replies from other threads can post back. That is at most about 15 s of looper
     * time and 6 s of wall time. It never throws when the condition stays false, so the caller's
     * assertions report the failure. The final idle runs tasks already due.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheFourTypesInOrderAndOkOpensTheTitleWithItsType() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RankingFragment ranking = RankingFragment.getInstance();
        VerticalGridView grid = ranking.getView().findViewById(R.id.recyclerView);
        ArrayObjectAdapter rows = (ArrayObjectAdapter) ReflectionHelpers.getField(ranking, "adapter");
        // Each of the four types becomes two rows: the first holds 4 items and the second holds
        // the rest, up to 6.
        await(() -> rows.size() == 8);

        // The stand-in holds 8 films, 6 series, 5 cartoons and 5 variety shows.
        List<String> shape = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            Row row = (Row) rows.get(i);
            shape.add(row.getColumnId() + ":" + row.getData().size());
        }
        // Worked through: films 8 = 4 + 4, series 6 = 4 + 2, cartoons 5 = 4 + 1, variety 5 = 4 +
        // 1. The column id 1 to 4 names the type.
        assertEquals(List.of("1:4", "1:4", "2:4", "2:2", "3:4", "3:1", "4:4", "4:1"), shape);
        // Row 3 is the second 电视剧 row, and it carries the list title too.
        assertEquals("电视剧TOP10排行榜——7日榜", ((Row) rows.get(3)).getTitle());

        grid.setSelectedPosition(3);
        await(() -> grid.findViewHolderForAdapterPosition(3) != null);
        // view1 is the first slot of the second series row, which is the fifth title of the
        // ranking, hence the badge No.5.
        ViewGroup fifth = grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.view1);
        assertEquals("No.5", ((TextView) fifth.findViewById(R.id.top_badge)).getText().toString());
        fifth.getChildAt(0).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // Index 0 of row 3's data is the title shown in view1. plateId 2 matches that row's column
        // id.
        TopicSeeVideoRankResponse shown = (TopicSeeVideoRankResponse) ((Row) rows.get(3)).getData().get(0);
        assertEquals(PlayDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(shown.getVideoInfoId(), started.getIntExtra("video_id", -1));
        assertEquals(2, started.getIntExtra("plateId", -1));
    }
}
