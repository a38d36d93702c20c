/*
 * Tests PhoneLoginActivity against the StubBackend rule, which prints SMS codes to standard
 * output. setUp redirects System.out into a buffer before opening the screen, and smsCode() finds
 * the code in that buffer. Tests type into fields, click buttons with a real delay, and wait for
 * toasts. They cover SMS login and setting a password, and then a fresh screen that refuses a
 * wrong password and accepts the new one. tearDown restores the saved System.out and destroys the
 * current screen.
 */
package com.mh.tv.main.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jess.arms.utils.DataHelper;
import com.mh.tv.main.R;
import com.mh.tv.main.StubBackend;
import com.mh.tv.main.mvp.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Phone login against the backend stand-in, which "sends" its SMS codes to its standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {
    /**
     * Collects everything printed while a test runs, the backend's SMS lines among it.
     */
    private final ByteArrayOutputStream sms = new ByteArrayOutputStream();
    /**
     * Captured at construction, before setUp replaces System.out, so tearDown can put it back.
     */
    private final PrintStream out = System.out;
    @Rule
    public final StubBackend backend = new StubBackend();
    private Application app;
    private ActivityController<PhoneLoginActivity> screen;
    private PhoneLoginActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Autoflush is on, so each printed line reaches the buffer at once for smsCode to see.
        System.setOut(new PrintStream(sms, true));
        activity = open();
    }

    @After
    public void tearDown() {
        System.setOut(out);
        screen.pause().stop().destroy();
    }

    private PhoneLoginActivity open() {
        screen = Robolectric.buildActivity(PhoneLoginActivity.class, new Intent(app, PhoneLoginActivity.class)).setup();
        return screen.get();
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A remote's OK on a button; the screen takes one click per button each 500 ms. */
    private void click(int id) throws InterruptedException {
        // A real 500 ms sleep keeps consecutive clicks apart, even on the same button; idle() then
        // runs only the work that is due now.
        Thread.sleep(500);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 60 rounds, each 50 ms of real time and 500 ms of looper time; it returns silently
        // on timeout.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Asserting after the wait turns a timeout into a failure that shows the toast actually
        // seen.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The last code the stand-in sent to +86 phone. */
    private String smsCode(String phone) throws InterruptedException {
        // Matches printed lines of the form "SMS to ++86 <phone>: <digits>" and captures the
        // digits.
        Pattern sent = Pattern.compile("SMS to \\+\\+86 " + phone + ": (\\d+)");
        // Waits until at least one code for this number has been printed; if none comes, the loop
        // below leaves code null.
        waitFor(() -> sent.matcher(sms.toString()).find());
        Matcher m = sent.matcher(sms.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    @Test
    public void logsInWithTheSmsCode() throws Exception {
        type(R.id.editText, "13800001111");
        click(R.id.tv_message_code);
        // The code must be requested first, because the backend prints it only after the request.
        type(R.id.et_code, smsCode("13800001111"));
        click(R.id.tv_code_login);
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("\u767b\u5f55\u6210\u529f", ShadowToast.getTextOfLatestToast());
        assertTrue(DataHelper.getBooleanSF(app, AppConfig.ConfigKeys.keyIsLogin));
        // The saved cellphone carries the country prefix, and the saved uid matches the user info.
        assertEquals("+8613800001111", AppConfig.getUserInfo().getCellphone());
        assertEquals(AppConfig.getUserInfo().getUserId(), DataHelper.getLongSF(app, AppConfig.ConfigKeys.sharedPreferencesUid));
    }

    @Test
    public void setsAPasswordThenRefusesAWrongOne() throws Exception {
        // With the phone field empty, switching to password mode is refused with a toast.
        click(R.id.tv_input_psw);
        assertEquals("\u8bf7\u8f93\u5165\u624b\u673a\u53f7", ShadowToast.getTextOfLatestToast());

        type(R.id.editText, "13800002222");
        click(R.id.tv_input_psw);
        // This path first proves ownership by SMS code, then sets the new password.
        click(R.id.tv_mpsw1);
        type(R.id.et_modify_code, smsCode("13800002222"));
        click(R.id.tv_modify_next);
        type(R.id.et_modify_psw, "12345");
        // A five-character password is refused locally with a toast, before any request.
        click(R.id.tv_modify_psw);
        assertEquals("\u5bc6\u7801\u4e0d\u80fd\u5c0f\u4e8e6\u4f4d\u5b57\u7b26", ShadowToast.getTextOfLatestToast());
        type(R.id.et_modify_psw, "123456");
        click(R.id.tv_modify_psw);
        // The change succeeds only with six characters, and the screen finishes afterwards.
        waitForToast("\u4fee\u6539\u6210\u529f");
        assertTrue(activity.isFinishing());

        screen.pause().stop().destroy();
        // The field is reassigned so type() and click() act on the new screen, and tearDown
        // destroys this one.
        activity = open();
        type(R.id.editText, "13800002222");
        click(R.id.tv_input_psw);
        type(R.id.et_psw, "654321");
        click(R.id.tv_psw_login);
        // A wrong password must leave the screen open; the right one logs in and finishes it.
        waitForToast("\u8d26\u53f7\u6216\u5bc6\u7801\u9519\u8bef");
        assertFalse(activity.isFinishing());
        type(R.id.et_psw, "123456");
        click(R.id.tv_psw_login);
        waitForToast("\u767b\u5f55\u6210\u529f");
        assertTrue(activity.isFinishing());
    }
}
