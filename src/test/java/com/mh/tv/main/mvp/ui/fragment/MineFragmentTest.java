/*
 * Hosts MineFragment in a plain FragmentActivity after seeding play history and a favourite
 * through the app's ApiService, then reads the cards and clicks them. The grid R.id.tv_vg ends up
 * with three children: the settings row at 0, history at 1 and favourites at 2. A second test
 * stops the backend's server and counts toasts to check how often failed requests are repeated.
 */
package com.mh.tv.main.mvp.ui.fragment;

import static com.mh.tv.main.StubBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jess.arms.base.BaseApplication;
import com.mh.tv.main.R;
import com.mh.tv.main.StubBackend;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.mvp.ui.activity.EditHisActivityActivity;
import com.mh.tv.main.mvp.ui.activity.HelpCenterActivity;
import com.mh.tv.main.mvp.ui.activity.PlayDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

/** The 我的 tab against the backend stand-in: settings row, play history and favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h1080dp-land-television-mdpi")
public class MineFragmentTest {
    @Rule
    public final StubBackend backend = new StubBackend();
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The service comes from the application's component, so these calls are made with the
        // app's own Retrofit setup.
        api = app.getAppComponent().repositoryManager().obtainRetrofitService(ApiService.class);
    }

    /**
     * Logs one play with videoId = videoInfoId * 1000 + 1 (101 gives 101001) and playTime 60.
     * blockingFirst waits for the reply, so plays are stored in call order and are all present
     * before the fragment loads.
     */
    private void play(int videoInfoId) {
        Map<String, Object> log = new HashMap<>();
        log.put("videoInfoId", videoInfoId);
        log.put("videoId", videoInfoId * 1000 + 1);
        log.put("playTime", 60);
        assertTrue(api.addPlayLog(log).blockingFirst().isSuccess());
    }

    /** The titles of the shown cards of a row. */
    private static List<String> titles(View row) {
        List<String> titles = new ArrayList<>();
        // Each row has five card slots, view1 to view5. Hidden slots are skipped, so the list
        // length equals the number of items shown.
        for (int id : new int[]{R.id.view1, R.id.view2, R.id.view3, R.id.view4, R.id.view5}) {
            View card = row.findViewById(id);
            if (card.getVisibility() == View.VISIBLE) titles.add(((TextView) card.findViewById(R.id.content_text)).getText().toString());
        }
        return titles;
    }

    /**
     * Returns the next intent Robolectric recorded for host after the click, or null if the click
     * started nothing.
     */
    private static Intent click(FragmentActivity host, View view) {
        view.performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void showsFiveLatestPlaysAndTheFavouritesAndOpensThem() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Six plays, 101 to 106, are logged, but the history row holds five cards, so the
        // assertion below sees only five titles.
        for (int id = 101; id <= 106; id++) play(id);
        api.addFavorite(201).blockingFirst();
        MineFragment mine = new MineFragment();
        // commitNow attaches the fragment synchronously, so its view is in the activity before
        // findViewById runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        ViewGroup grid = host.findViewById(R.id.tv_vg);
        await(() -> grid.getChildCount() == 3);

        assertEquals(List.of("深海密码", "笑闹一家人", "极速车神", "小城春天", "雨夜追踪"), titles(grid.getChildAt(1)));
        assertEquals(List.of("长安十二时"), titles(grid.getChildAt(2)));
        assertEquals(HelpCenterActivity.class.getName(), click(host, grid.findViewById(R.id.help_center)).getComponent().getClassName());
        // view1 is a container, and its first child is the card that takes the click.
        Intent detail = click(host, ((ViewGroup) grid.getChildAt(2).findViewById(R.id.view1)).getChildAt(0));
        assertEquals(PlayDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(201, detail.getIntExtra("video_id", -1));
        // view6 is the sixth slot of a row. From history it opens EditHisActivityActivity with
        // status true. From favourites it opens it with status false, read with default true so
        // that a missing extra fails.
        Intent more = click(host, grid.getChildAt(1).findViewById(R.id.view6));
        assertEquals(EditHisActivityActivity.class.getName(), more.getComponent().getClassName());
        assertTrue(more.getBooleanExtra("status", false));
        assertEquals(false, click(host, grid.getChildAt(2).findViewById(R.id.view6)).getBooleanExtra("status", true));

        // After the new play of 201, the event posted with tag "history_list" makes the fragment
        // reload history, and the newest play must lead the row.
        play(201);
        EventBus.getDefault().post(1, "history_list");
        await(() -> titles(grid.getChildAt(1)).get(0).equals("长安十二时"));
        assertEquals("长安十二时", titles(grid.getChildAt(1)).get(0));
    }

    @Test
    public void favouritesFailingAgainAreAskedOnceMore() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // With the server stopped, every request fails and each failure shows a toast.
        backend.server.stop();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        // This waits for a fourth toast that should never come. The test relies on await giving
        // up, after which the exact count of three is asserted.
        await(() -> ShadowToast.shownToastCount() > 3);

        // The history request, the favourites request and its one retry.
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
