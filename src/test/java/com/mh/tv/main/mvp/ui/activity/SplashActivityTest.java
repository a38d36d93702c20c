/*
 * Runs the launcher activity either against a StubServer or against a port where nothing listens,
 * with the API address preset in the preference CheckDomainUtils reads. await polls a Supplier
 * while advancing virtual time until it yields a non-null value. startFrom uses it to return the
 * next started intent, and failureDialog uses it to return the newest showing failure dialog. The
 * tests check the login state written to AppConfig and the retry loop of the dialog.
 */
package com.mh.tv.main.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jess.arms.utils.DataHelper;
import com.mh.stub.server.StubServer;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.utility.domainUtils.CheckDomainUtils;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The launcher screen: it resolves the API address, logs the device in and opens the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class SplashActivityTest {

    /**
     * Returns null when nothing appears within 300 rounds, about 15 seconds of virtual time, so a
     * caller gets null rather than a failure from here.
     */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        T t = null;
        for (int i = 0; i < 300 && (t = value.get()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return t;
    }

    /** Runs the splash against the given API address until it starts the next screen. */
    static Intent startFrom(String api) throws InterruptedException {
        // Saving the address under DOMAIN_AVAILABLE_URL before setup is what points the splash at
        // the given server.
        DataHelper.setStringSF(RuntimeEnvironment.getApplication(), CheckDomainUtils.DOMAIN_AVAILABLE_URL, api);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = await(() -> shadowOf(splash.get()).getNextStartedActivity());
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();
        return next;
    }

    /** The failure dialog once it shows, when it is not the given one. */
    private static AlertDialog failureDialog(AlertDialog previous) throws InterruptedException {
        // Requires a showing AlertDialog that differs from previous, so after a retry it waits for
        // a new dialog instead of returning the one just dismissed.
        return await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
    }

    @Test
    public void logsTheDeviceInAndOpensTheHomeScreen() throws Exception {
        // Port 0 lets the server take any free port, which is read back through port().
        StubServer server = StubServer.start(0, "stubs/com/mh/stub/server/catalogue.json");
        try {
            Intent next = startFrom("http://127.0.0.1:" + server.port());
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(AppConfig.uid > 0);
            assertEquals(AppConfig.uid, DataHelper.getLongSF(RuntimeEnvironment.getApplication(), AppConfig.ConfigKeys.sharedPreferencesUid));
            assertFalse(AppConfig.authToken.isEmpty());
            assertTrue(AppConfig.getPhotoGroupTv(RuntimeEnvironment.getApplication()).endsWith("/html/group"));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void withoutTheServerItRetriesUntilAUidFromAnEarlierRunLetsItGoOn() throws Exception {
        int dead;
        // Binding port 0 and closing the socket at once yields a port with nothing listening, so
        // connections to it are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            dead = s.getLocalPort();
        }
        DataHelper.setStringSF(RuntimeEnvironment.getApplication(), CheckDomainUtils.DOMAIN_AVAILABLE_URL, "http://127.0.0.1:" + dead);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        AlertDialog dialog = failureDialog(null);
        assertEquals("连接服务器失败！", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // No uid was ever saved: OK logs in again, which fails again.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AlertDialog again = failureDialog(dialog);
        // The first dialog is gone and no screen has been started.
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // With a uid saved, as after an earlier run, the next OK lets the splash go on to
        // MainActivity even though login still fails.
        AppConfig.setUid(splash.get(), 42);
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent next = await(() -> shadowOf(splash.get()).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
