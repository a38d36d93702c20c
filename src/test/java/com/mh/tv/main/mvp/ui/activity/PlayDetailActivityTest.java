/*
 * Tests PlayDetailActivity against the StubBackend rule, with ShadowMediaPlayer in place of real
 * playback. setUp makes every media source report durationMs and a 200 ms preparation, and records
 * each player as it is created. playing(path) then checks that the newest player is started on the
 * backend's media address. The helpers click, find, read texts and press keys through view trees.
 * The tests cover the detail and rows, episode choice, moving on to the next episode, the
 * hot-viewing rule, favourites, clarity, the synopsis and fullscreen.
 */
package com.mh.tv.main.mvp.ui.activity;

import static com.mh.tv.main.StubBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.utils.DataHelper;
import com.mh.tv.main.R;
import com.mh.tv.main.StubBackend;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.widget.media.IjkVideoView;
import com.open.leanback23.widget.HorizontalGridView;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.Row;
import com.open.leanback23.widget.ShadowOverlayContainer;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The title screen against the backend stand-in: detail and rows from its answers, the play address
 * asked with the native authKey and decrypted into the clarity played, the next episode at the end of
 * one, the hot-viewing rule, and favourites.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class PlayDetailActivityTest {
    @Rule
    public final StubBackend backend = new StubBackend();
    private BaseApplication app;
    /**
     * Not final so a test can shorten it before opening; the provider reads it when each source is
     * prepared, so a change affects players made afterwards.
     */
    private int durationMs = 45 * 60 * 1000;
    /**
     * Shadows in creation order; the last one is the player currently in use.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private ActivityController<PlayDetailActivity> controller;

    @Before
    public void setUp() throws Exception {
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        // MediaInfo takes the duration and the preparation delay, so playback starts 200 ms of
        // looper time after prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationMs, 200));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void tearDown() {
        // Only tests that opened a screen have a controller to end.
        if (controller != null) controller.pause().stop().destroy();
    }

    private PlayDetailActivity open(int videoInfoId, int type) {
        controller = Robolectric.buildActivity(PlayDetailActivity.class, intent(videoInfoId, type)).setup();
        return controller.get();
    }

    private Intent intent(int videoInfoId, int type) {
        // The id extra is always -1 here, and the title is empty so the screen takes it from the
        // backend's detail.
        return new Intent(app, PlayDetailActivity.class).putExtra("video_id", videoInfoId).putExtra("id", -1)
                .putExtra("plateId", type).putExtra(AppConfig.ConfigKeys.movieTitle, "");
    }

    private boolean playing(String path) {
        // Media paths are resolved against the backend base address, and the player must be
        // started, not only prepared.
        return !players.isEmpty() && players.get(players.size() - 1).getDataSource().equals(DataSource.toDataSource(backend.api + path))
                && players.get(players.size() - 1).getState() == ShadowMediaPlayer.State.STARTED;
    }

    private IjkVideoView video(PlayDetailActivity activity) {
        return activity.findViewById(R.id.video_view);
    }

    /** Clicks the view or the first of its descendants that listens for clicks. */
    private static boolean click(View v) {
        // The view itself wins if it listens; otherwise its children are tried depth-first until
        // one click reports it was handled.
        if (v.hasOnClickListeners()) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (click(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    private static <T> T find(View v, Class<T> type) {
        // Depth-first and including the start view, so the first instance in layout order is
        // returned, or null if there is none.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Unlike the home-screen helper, this one also collects hidden text views.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    private static void press(PlayDetailActivity activity, int code) throws InterruptedException {
        // A short real pause lets background work land before the key, and idle() runs what the
        // key posted.
        Thread.sleep(150);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailAndRowsShowAndTheChosenEpisodePlaysItsDecryptedAddress() throws Exception {
        PlayDetailActivity activity = open(202, 2);
        // Opening the series starts its first episode at the 480 clarity without any input.
        waitFor(() -> playing("/media/202001/480.m3u8"));
        assertEquals("我们的写字楼", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("7.1", ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());
        // Three seconds of looper time minus the 200 ms preparation must move the position at
        // least 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(video(activity).getCurrentPosition() >= 2000);

        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Row 0 holds the episodes, so only rows 1 to 3 are read, each scrolled to and laid out so
        // its holder exists.
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        List<String> rows = new ArrayList<>();
        for (int i = 1; i < 4; i++) {
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            Row row = (Row) ((ItemBridgeAdapter.ViewHolder) grid.findViewHolderForAdapterPosition(i)).getItem();
            // A row with no header is named by its class, which is how the banner row appears.
            rows.add(row.getHeaderItem() == null ? row.getClass().getSimpleName() : row.getHeaderItem().getName());
        }
        assertEquals(List.of("BannerRow", "看过这部片的人还喜欢", "影视热播电视剧排行榜"), rows);

        grid.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        HorizontalGridView episodes = find(activity.findViewById(R.id.vg_episode), HorizontalGridView.class);
        // The third child is the third episode, and the click goes to the view inside the shadow
        // wrapper.
        click(((ShadowOverlayContainer) episodes.getChildAt(2)).getWrappedView());
        waitFor(() -> playing("/media/202003/480.m3u8"));
        ApiService service = app.getAppComponent().repositoryManager().obtainRetrofitService(ApiService.class);
        // The play log is read from the server until its newest entry is the episode just chosen.
        waitFor(() -> service.playLogList().blockingFirst().getData().get(0).getVideoId() == 202003);
    }

    @Test
    public void aSeriesGoesOnToTheNextEpisodeAtTheEndOfOne() throws Exception {
        durationMs = 5000;
        open(202, 2);
        waitFor(() -> playing("/media/202001/480.m3u8"));
        // With a 5 s duration, 6 s of looper time passes the 200 ms preparation plus the whole
        // episode, so it ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitFor(() -> playing("/media/202002/480.m3u8"));
    }

    @Test
    public void aHotTitleWithNoDaysLeftPlaysTheFreeStreamUntilDaysAreGiven() throws Exception {
        PlayDetailActivity activity = open(201, 2);
        waitFor(() -> playing("/media/201001/free.m3u8"));
        // A hot title with no days left plays the free stream, and the player reports free as its
        // clarity.
        assertEquals("free", video(activity).getClarityStr());

        new URL(backend.api + "/test/hotDays?uuid=" + AppConfig.deviceInfo.getDeviceId() + "&days=30").openStream().close();
        // Days are granted at the server and in local preferences, and newIntent delivers the same
        // title again so the screen re-checks and switches to 480.
        DataHelper.setIntergerSF(app, AppConfig.ConfigKeys.hotRestDay, 30);
        controller.newIntent(intent(201, 2));
        waitFor(() -> playing("/media/201001/480.m3u8"));
    }

    @Test
    public void theFavouriteButtonAddsAndCancelsTheTitleAtTheServer() throws Exception {
        PlayDetailActivity activity = open(102, 1);
        waitFor(() -> playing("/media/102001/480.m3u8"));
        ApiService service = app.getAppComponent().repositoryManager().obtainRetrofitService(ApiService.class);
        View favourite = activity.findViewById(R.id.bt_collection);

        click(favourite);
        // The button text changes when the server answers, and the favourites list then leads with
        // title 102.
        waitFor(() -> texts(favourite).contains("已收藏"));
        assertEquals(102, service.favoriteLogList().blockingFirst().getData().get(0).getVideoInfoId());

        click(favourite);
        // contains() needs an exact match, so the text must return to the plain label, and the
        // server list must be empty.
        waitFor(() -> texts(favourite).contains("收藏"));
        assertTrue(service.favoriteLogList().blockingFirst().getData().isEmpty());
    }

    @Test
    public void downInFullscreenOpensTheClarityPanelWhereAnotherClarityPlaysFromThePosition() throws Exception {
        PlayDetailActivity activity = open(102, 1);
        waitFor(() -> playing("/media/102001/480.m3u8"));
        click(activity.findViewById(R.id.bt_full));
        // Four seconds in fullscreen give playback a position, later checked to carry over to the
        // new clarity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        // Down opens the clarity panel and two rights move to the 720 entry, which the center key
        // then chooses.
        for (int i = 0; i < 2; i++) press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> playing("/media/102001/720.m3u8"));
        assertEquals("720P", video(activity).getClarityStr());
        assertTrue(video(activity).getCurrentPosition() >= 4000);
    }

    @Test
    public void theBriefButtonOpensTheSynopsis() throws Exception {
        PlayDetailActivity activity = open(102, 1);
        waitFor(() -> playing("/media/102001/480.m3u8"));
        click(activity.findViewById(R.id.bt_brief));
        // This activity is started through the application context, so its intent is read from the
        // application's shadow.
        MovieIntroActivity intro = Robolectric.buildActivity(MovieIntroActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("分类 : 悬疑/犯罪\n导演 : 何家明\n演员 : 梁志恒,许安\n一场暴雨中的出租车劫案，把老警探拖回十年前的旧案。",
                ((TextView) intro.findViewById(R.id.tv_intro)).getText().toString());
    }

    @Test
    public void backLeavesFullscreenAndTheButtonEntersItAgainWithTheKeysOnThePlayer() throws Exception {
        PlayDetailActivity activity = open(102, 1);
        waitFor(() -> playing("/media/102001/480.m3u8"));
        // Run twice to show fullscreen can be entered again after back has left it.
        for (int i = 0; i < 2; i++) {
            click(activity.findViewById(R.id.bt_full));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertTrue(activity.isSelectorShowing());
            assertTrue(video(activity).hasFocus());
            // In fullscreen the center key pauses and then resumes, because the player holds
            // focus.
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
            assertFalse(video(activity).isPlaying());
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
            // Back only leaves fullscreen: the selector hides, playback goes on, and the activity
            // is not finishing.
            press(activity, KeyEvent.KEYCODE_BACK);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(activity.isSelectorShowing());
            assertTrue(video(activity).isPlaying() && !activity.isFinishing());
        }
    }
}
