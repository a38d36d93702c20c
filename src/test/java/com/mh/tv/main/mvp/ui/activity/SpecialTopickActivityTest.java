/*
 * Opens the topic detail activity with an intent whose HotTopicResponse carries only an id. It
 * runs against StubBackend, with likes set to 10500 on the second topics entry, and checks the
 * texts, counts, related video cards and the intent a card click starts. Each test keeps its
 * controller so tearDown can end the activity. await advances virtual time while polling, so
 * delayed main-thread work also runs.
 */
package com.mh.tv.main.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mh.tv.main.R;
import com.mh.tv.main.StubBackend;
import com.mh.tv.main.mvp.ui.bean.response.HotTopicResponse;
import com.mh.tv.main.widget.view.TopickDetailCardView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The topic detail against the backend stand-in: its texts, counts and related videos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class SpecialTopickActivityTest {
    /**
     * The edit sets likes to 10500 on the element at index 1 of the topics array; the counts test
     * expects to see it on topic 2.
     */
    @Rule
    public final StubBackend backend = new StubBackend(catalogue ->
            catalogue.getAsJsonArray("topics").get(1).getAsJsonObject().addProperty("likes", 10500));
    /**
     * Assigned by open, so every test must call open before tearDown runs.
     */
    private ActivityController<SpecialTopickActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private SpecialTopickActivity open(int topicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialTopickActivity.class);
        // Only the id is set in the extra; the titles, dates and counts asserted later must come
        // from the backend.
        intent.putExtra(SpecialTopickActivity.TOPIC_EXTRA_KEY, new Gson().fromJson("{\"id\":" + topicId + "}", HotTopicResponse.class));
        controller = Robolectric.buildActivity(SpecialTopickActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Up to 300 rounds, each advancing the main looper clock by 50 ms so that delayed posts run
     * too. It gives up silently after about 15 seconds of virtual time.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(SpecialTopickActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Gathers TopickDetailCardView instances depth-first in child order without looking inside a
     * card, so the list follows layout order.
     */
    private static void cards(View view, List<View> cards) {
        if (view instanceof TopickDetailCardView) {
            cards.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) cards(((ViewGroup) view).getChildAt(i), cards);
        }
    }

    @Test
    public void showsTheTopicAndItsRelatedVideosAndOkOpensOne() throws Exception {
        SpecialTopickActivity activity = open(1);
        List<View> cards = new ArrayList<>();
        await(() -> {
            // The list is cleared on each poll because cards only appends; without this, matches
            // from earlier polls would add up past 3.
            cards.clear();
            cards(activity.findViewById(R.id.vg_list), cards);
            return cards.size() == 3;
        });
        List<String> titles = new ArrayList<>();
        for (View card : cards) titles.add(((TextView) card.findViewById(R.id.primary_text)).getText().toString());
        assertEquals(List.of("星河守望者", "深海密码", "机甲少年"), titles);
        assertEquals("太空题材片单", text(activity, R.id.tv_title));
        assertEquals("2024-05-20", text(activity, R.id.tv_time));
        assertEquals("0条评论", text(activity, R.id.tv_comment));
        assertEquals("320", text(activity, R.id.tv_like));
        assertEquals("12", text(activity, R.id.tv_unlike));

        // The second card, 深海密码, is expected to open video 106 with plateId 1.
        cards.get(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(106, started.getIntExtra("video_id", -1));
        assertEquals(1, started.getIntExtra("plateId", -1));
    }

    @Test
    public void countsFromTenThousandAreShownInWanRoundedHalfUp() throws Exception {
        SpecialTopickActivity activity = open(2);
        await(() -> !text(activity, R.id.tv_like).isEmpty());
        // 10500 / 10000 = 1.05, which rounded half up to one decimal gives 1.1万; 8 is below ten
        // thousand and is shown as it is.
        assertEquals("1.1万", text(activity, R.id.tv_like));
        assertEquals("8", text(activity, R.id.tv_unlike));
    }

    @Test
    public void anUnknownTopicShowsTheServerError() throws Exception {
        // Id 999 is absent from the catalogue, so the message from the server's error answer is
        // shown in the error view.
        SpecialTopickActivity activity = open(999);
        await(() -> activity.findViewById(R.id.activity_error_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_error_view).getVisibility());
        assertEquals("专题不存在", text(activity, R.id.tv_nonetwork_desc));
    }
}
