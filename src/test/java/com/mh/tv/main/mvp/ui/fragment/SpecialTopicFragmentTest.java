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
import com.google.gson.JsonParser;
import com.jess.arms.c.c;
import com.mh.stub.server.StubServer;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.activity.MainActivity;
import com.mh.tv.main.mvp.ui.activity.SpecialTopickActivity;
import com.mh.tv.main.mvp.ui.bean.response.HotTopicResponse;
import com.mh.tv.main.utility.domainUtils.CheckDomainUtils;
import com.mh.tv.main.utility.mobclick.AnalysisEventCache;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.Row;
import com.open.leanback23.widget.VerticalGridView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The 专题 tab against the backend stand-in: 21 topics a page, three a row, the next page at the end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class SpecialTopicFragmentTest {
    private StubServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The shipped catalogue holds 4 topics; 21 more make a second page.
        JsonObject catalogue = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/com/mh/stub/server/catalogue.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray topics = catalogue.getAsJsonArray("topics");
        for (int id = 100; id < 121; id++) {
            JsonObject topic = topics.get(0).getAsJsonObject().deepCopy();
            topic.addProperty("id", id);
            topic.addProperty("top", 0);
            topic.addProperty("title", "专题" + id);
            topics.add(topic);
        }
        File file = File.createTempFile("catalogue", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), catalogue.toString().getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(0, file.getPath());
        c.a(RuntimeEnvironment.getApplication(), CheckDomainUtils.DOMAIN_AVAILABLE_URL, "http://127.0.0.1:" + server.port());
        ReflectionHelpers.setStaticField(RankingFragment.class, "instance", null);
        ReflectionHelpers.setStaticField(HotFragment.class, "sInstance", null);
        ReflectionHelpers.setStaticField(SpecialTopicFragment.class, "instance", null);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void topicsPageOnAtTheEndAndOkOpensTheTopic() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(1);
        SpecialTopicFragment topics = SpecialTopicFragment.getInstance();
        await(() -> topics.getView() != null);
        ArrayObjectAdapter rows = (ArrayObjectAdapter) ReflectionHelpers.getField(topics, "adapter");
        await(() -> rows.size() == 7);
        assertEquals(7, rows.size());

        VerticalGridView grid = topics.getView().findViewById(R.id.recyclerView);
        grid.setSelectedPosition(6);
        await(() -> rows.size() == 9);
        assertEquals(9, rows.size());
        assertEquals(1, ((Row) rows.get(8)).getData().size());

        grid.setSelectedPosition(0);
        await(() -> grid.findViewHolderForAdapterPosition(0) != null);
        HotTopicResponse first = (HotTopicResponse) ((Row) rows.get(0)).getData().get(0);
        ((ViewGroup) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view1)).getChildAt(0).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SpecialTopickActivity.class.getName(), started.getComponent().getClassName());
        HotTopicResponse sent = started.getParcelableExtra(SpecialTopickActivity.TOPIC_EXTRA_KEY);
        assertEquals(first.getId(), sent.getId());
        assertEquals(first.getTitle(), sent.getTitle());
        AnalysisEventCache.recordQuit();
        assertTrue(c.a(main, AnalysisEventCache.CACHE_NAME).contains("clickHotTopic"));
    }
}
