/*
 * Tests MainActivity against a StubServer started on a free port with the catalogue data. The
 * activity is built from the intent SplashActivityTest.startFrom makes for that server address,
 * and idle() then lets its loading finish. The tests walk the nine tabs with the D-pad and an
 * auto-slide event, check back handling and sign-out, and show that the hot-viewing label and its
 * screen follow the days the server grants. The server must outlive the activity, so tearDown
 * destroys the activity first.
 */
package com.mh.tv.main.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jess.arms.utils.DataHelper;
import com.mh.stub.server.StubServer;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.ui.adapter.MainPagerAdapter;
import com.mh.tv.main.widget.dialog.ExitDialog;
import com.mh.tv.main.widget.view.ChangeLoginView;
import com.mh.tv.main.widget.view.NewTitleView;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

/** The home screen, reached from the splash with the device logged in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class MainActivityTest {
    private StubServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port, which is then read back through port().
        server = StubServer.start(0, "stubs/com/mh/stub/server/catalogue.json");
        main = Robolectric.buildActivity(MainActivity.class, SplashActivityTest.startFrom("http://127.0.0.1:" + server.port())).setup();
        idle();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        server.stop();
    }

    /**
     * Forty rounds of 50 ms looper time plus 10 ms real sleep: about 2 s of posted work and 400 ms
     * for background replies.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private static List<String> texts(View view, List<String> out) {
        // A hidden group's whole subtree is skipped, and texts come out in depth-first layout
        // order.
        if (view.isShown() && view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private String hotLabel() {
        // Fails with an index error if no text is shown under the hot-viewing view.
        return texts(main.get().findViewById(R.id.tv_permis), new ArrayList<>()).get(0);
    }

    /**
     * Both the down and the up event are sent, since a handler may act on either, and then 100 ms
     * of looper time settles focus changes.
     */
    private void press(int keyCode) {
        main.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        main.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void theDpadAndAutoSlideMoveAcrossTheNineTabs() throws Exception {
        ViewPager pager = main.get().findViewById(R.id.vp);
        ViewGroup tabs = main.get().findViewById(R.id.rw_list);
        // The home screen opens on item 3, so three left presses reach tab 0.
        assertEquals(3, pager.getCurrentItem());
        // The remote's focus on the tab row lands on the tab shown, 精选, the only one highlighted.
        tabs.requestFocus();
        for (int tab = 0; tab < 9; tab++) {
            // After requestFocus on the row, focus and highlight must both be on tab 3 and on no
            // other tab.
            assertEquals("focus " + tab, tab == 3, tabs.getChildAt(tab).hasFocus());
            assertEquals("highlight " + tab, tab == 3, tabs.getChildAt(tab).isSelected());
        }
        for (int i = 0; i < 3; i++) press(KeyEvent.KEYCODE_DPAD_LEFT);
        // At each tab the pager must follow and the page fragment must be added with a view; the
        // ninth right press, on tab 8, leaves the pager at 8.
        for (int tab = 0; tab < 9; tab++) {
            assertEquals(tab, pager.getCurrentItem());
            Fragment page = (Fragment) ((MainPagerAdapter) pager.getAdapter()).getPages().get(tab);
            assertTrue("tab " + tab, page.isAdded() && page.getView() != null);
            press(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertEquals(8, pager.getCurrentItem());

        // An auto_slide event carrying 1 moves the pager from 8 to 7.
        EventBus.getDefault().post(1, "auto_slide");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(7, pager.getCurrentItem());
    }

    @Test
    public void backInAPageReturnsToTheTabsBeforeTheExitDialog() throws Exception {
        NewTitleView title = main.get().findViewById(R.id.ctv_title);
        main.get().findViewById(R.id.rw_list).requestFocus();
        // Two down presses take focus into the page, which hides the title bar.
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertFalse(title.isTitleShown());
        // The first back only brings back the title and the tab focus; the exit dialog appears
        // only on the second.
        press(KeyEvent.KEYCODE_BACK);
        assertTrue(title.isTitleShown() && main.get().findViewById(R.id.rw_list).hasFocus());
        press(KeyEvent.KEYCODE_BACK);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signingOutGetsANewAnonymousToken() throws Exception {
        // The token from before sign-out is kept so the new anonymous one can be shown to differ.
        String token = AppConfig.authToken;
        main.get().findViewById(R.id.ll_login).performClick();
        ((ChangeLoginView) ShadowDialog.getLatestDialog().findViewById(R.id.login_out)).getContainer().performClick();
        // Sign-out calls the server, so idle() gives the reply time before the toast and
        // preferences are checked.
        idle();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // Memory and preferences must both hold the new token, and the login flag must be cleared.
        assertNotEquals(token, AppConfig.authToken);
        assertEquals(AppConfig.authToken, DataHelper.getStringSF(main.get(), AppConfig.ConfigKeys.authToken));
        assertFalse(DataHelper.getBooleanSF(main.get(), AppConfig.ConfigKeys.keyIsLogin));
    }

    @Test
    public void theHotViewingLabelAndScreenFollowTheServersDays() throws Exception {
        // With no days granted the label shows the expired text, and the stored count is 0.
        assertEquals("热门观影: 已到期", hotLabel());
        assertEquals(0, DataHelper.getIntergerSF(main.get(), AppConfig.ConfigKeys.hotRestDay));

        // The test endpoint grants 30 days to this device id; opening and closing the stream is
        // enough to send the GET.
        new URL("http://127.0.0.1:" + server.port() + "/test/hotDays?uuid=" + AppConfig.deviceInfo.getDeviceId() + "&days=30").openStream().close();
        // Leaving and returning to the screen makes it read the days again, so the label and the
        // stored count update without a new launch.
        main.pause().stop().restart().start().resume();
        idle();
        assertEquals("热门观影: 永久期限", hotLabel());
        assertEquals(30, DataHelper.getIntergerSF(main.get(), AppConfig.ConfigKeys.hotRestDay));

        main.get().findViewById(R.id.tv_permis).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // The intent the click started is built by hand, because Robolectric records started
        // activities but does not launch them.
        ActivityController<HotPermissionActivity> hot = Robolectric.buildActivity(HotPermissionActivity.class, intent).setup();
        idle();
        List<String> shown = texts(hot.get().getWindow().getDecorView(), new ArrayList<>());
        // The whole decor view is scanned because both texts sit somewhere in
        // HotPermissionActivity's layout.
        assertTrue(shown.toString(), shown.contains("已邀请0人") && shown.contains("热门观影: 永久期限"));
    }
}
