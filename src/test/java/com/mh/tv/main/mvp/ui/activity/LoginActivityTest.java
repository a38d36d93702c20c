/*
 * Tests LoginActivity's scan-code login against the StubBackend rule. openWithCode() builds the
 * screen and waits until its code and QR image appear. confirm() reads that code and calls the
 * backend's test endpoint as a phone would. The local waitFor() lets background requests and the
 * screen's timed polling run, so a test can check what was saved after the backend confirms the
 * code.
 */
package com.mh.tv.main.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.jess.arms.utils.DataHelper;
import com.mh.tv.main.R;
import com.mh.tv.main.StubBackend;
import com.mh.tv.main.mvp.AppConfig;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;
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

/**
 * Scan-code login against the backend stand-in: the screen shows the device's code and polls it
 * until a phone (here /test/confirmSign) confirms it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final StubBackend backend = new StubBackend();
    private Application app;
    private ActivityController<LoginActivity> screen;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The guard is needed because backStopsThePolling destroys the screen itself, and a second
        // destroy on the same controller would be wrong.
        if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
    }

    /** Opens the screen with the intent LoginNavigator.startLogin sends, and waits for its code. */
    private LoginActivity openWithCode() throws InterruptedException {
        // The controller is kept in a field so tearDown can end whichever screen was opened.
        screen = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup();
        LoginActivity activity = screen.get();
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_code)).length() > 0);
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_qrcode)).getDrawable());
        return activity;
    }

    private long confirm(LoginActivity activity) throws Exception {
        String code = ((TextView) activity.findViewById(R.id.tv_code)).getText().toString();
        // The code goes into a plain GET on the backend's test endpoint; try-with-resources closes
        // the stream, and the JSON data field holds the new user id as a long.
        try (InputStreamReader in = new InputStreamReader(new URL(backend.api + "/test/confirmSign?code=" + code).openStream())) {
            return new JsonParser().parse(in).getAsJsonObject().get("data").getAsLong();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 60 rounds, each sleeping 50 ms of real time for background threads and then moving
        // the main looper 500 ms, for at most about 3 s real and 30 s looper time; on timeout it
        // returns silently, so callers assert afterwards.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    @Test
    public void confirmedCodeSavesTheLoginAndCloses() throws Exception {
        LoginActivity activity = openWithCode();
        // A condition that is never true runs all 60 rounds, giving the screen many polls with no
        // confirmation, after which it must still be open.
        waitFor(() -> false);
        assertFalse(activity.isFinishing());

        long uid = confirm(activity);
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // Login must be persisted: flag, uid and token in shared preferences, matching the
        // in-memory user info.
        assertTrue(DataHelper.getBooleanSF(app, AppConfig.ConfigKeys.keyIsLogin));
        assertEquals(uid, DataHelper.getLongSF(app, AppConfig.ConfigKeys.sharedPreferencesUid));
        assertEquals(uid, AppConfig.getUserInfo().getUserId());
        assertEquals(AppConfig.getUserInfo().getToken(), DataHelper.getStringSF(app, AppConfig.ConfigKeys.authToken));
    }

    @Test
    public void backStopsThePolling() throws Exception {
        LoginActivity activity = openWithCode();
        // Only a key-down is sent, and that alone is expected to finish the screen.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        screen.pause().stop().destroy(); // as Android ends a finished screen, with a check maybe in flight

        // The confirmation arrives after the screen is destroyed, so after a full wait the login
        // flag must still be false.
        confirm(activity);
        waitFor(() -> false);
        assertFalse(DataHelper.getBooleanSF(app, AppConfig.ConfigKeys.keyIsLogin));
    }
}
