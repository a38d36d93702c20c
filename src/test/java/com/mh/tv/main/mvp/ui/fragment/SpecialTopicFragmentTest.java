/*
 * The rule's catalogue gains 21 copied topics. The test then switches MainActivity's pager to page
 * 1 and checks SpecialTopicFragment: the first page fills 7 rows of three. Selecting the last row
 * loads the next page as two more rows. Clicking the first card opens SpecialTopickActivity with
 * that topic and records an analysis event.
 */
package com.mh.tv.main.mvp.ui.fragment;

import static com.mh.tv.main.mvp.ui.fragment.RankingFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jess.arms.utils.DataHelper;
import com.mh.tv.main.R;
import com.mh.tv.main.StubBackend;
import com.mh.tv.main.mvp.ui.activity.MainActivity;
import com.mh.tv.main.mvp.ui.activity.SpecialTopickActivity;
import com.mh.tv.main.mvp.ui.bean.response.HotTopicResponse;
import com.mh.tv.main.utility.mobclick.AnalysisEventCache;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.Row;
import com.open.leanback23.widget.VerticalGridView;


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

/** The 专题 tab against the backend stand-in: 21 topics a page, three a row, the next page at the end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class SpecialTopicFragmentTest {
    /** The shipped catalogue holds 4 topics; 21 more make a second page. */
    @Rule
    public final StubBackend backend = new StubBackend(catalogue -> {
        // Copies the first topic 21 times with ids 100 to 120, top 0 and title 专题<id>. deepCopy
        // keeps the original topic unchanged while each copy is edited.
        JsonArray topics = catalogue.getAsJsonArray("topics");
        for (int id = 100; id < 121; id++) {
            JsonObject topic = topics.get(0).getAsJsonObject().deepCopy();
            topic.addProperty("id", id);
            topic.addProperty("top", 0);
            topic.addProperty("title", "专题" + id);
            topics.add(topic);
        }
    });
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        RankingFragmentTest.freshTabs();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void topicsPageOnAtTheEndAndOkOpensTheTopic() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(1);
        SpecialTopicFragment topics = SpecialTopicFragment.getInstance();
        await(() -> topics.getView() != null);
        ArrayObjectAdapter rows = (ArrayObjectAdapter) ReflectionHelpers.getField(topics, "adapter");
        // Seven rows come from 21 topics at three a row.
        await(() -> rows.size() == 7);
        assertEquals(7, rows.size());

        VerticalGridView grid = topics.getView().findViewById(R.id.recyclerView);
        // Selecting the last row of the page is what asks for the next page.
        grid.setSelectedPosition(6);
        await(() -> rows.size() == 9);
        assertEquals(9, rows.size());
        // With 4 + 21 = 25 topics, the second page holds 4, which become rows of 3 and 1.
        assertEquals(1, ((Row) rows.get(8)).getData().size());

        grid.setSelectedPosition(0);
        await(() -> grid.findViewHolderForAdapterPosition(0) != null);
        HotTopicResponse first = (HotTopicResponse) ((Row) rows.get(0)).getData().get(0);
        ((ViewGroup) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view1)).getChildAt(0).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SpecialTopickActivity.class.getName(), started.getComponent().getClassName());
        // The topic arrives as a parcelable extra under TOPIC_EXTRA_KEY. It is compared by id and
        // title, not by identity.
        HotTopicResponse sent = started.getParcelableExtra(SpecialTopickActivity.TOPIC_EXTRA_KEY);
        assertEquals(first.getId(), sent.getId());
        assertEquals(first.getTitle(), sent.getTitle());
        // After recordQuit, the string stored under CACHE_NAME must include the clickHotTopic
        // event that the click caused.
        AnalysisEventCache.recordQuit();
        assertTrue(DataHelper.getStringSF(main, AnalysisEventCache.CACHE_NAME).contains("clickHotTopic"));
    }
}
