/*
 * Drives HotPermissionModel, built from the app component's repository manager, against the
 * StubBackend server, so each call passes through the app's own interceptor chain and error
 * handler. One test reads the permission answer before and after a test endpoint grants this
 * device id 30 days. One sets a clock value that gets a request refused. One stores a dead
 * loopback port as the api address and expects the next listed address to be chosen.
 */
package com.mh.tv.main.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.utils.DataHelper;
import com.mh.tv.main.StubBackend;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.model.HotPermissionModel;
import com.mh.tv.main.mvp.model.SplashModel;
import com.mh.tv.main.mvp.ui.bean.response.HotPermissonResultResponse;
import com.mh.tv.main.utility.domainUtils.CheckDomainUtils;

import java.net.URL;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's own models call the backend stand-in through ApiInterceptor (signed headers, encrypted
 * member answers); ErrorHandler reports what fails.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiInterceptorTest {
    @Rule
    public final StubBackend backend = new StubBackend();
    private BaseApplication app;
    private HotPermissionModel model;

    @Before
    public void setUp() throws Exception {
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(Activity.class).setup();
        model = new HotPermissionModel(app.getAppComponent().repositoryManager());
    }

    /**
     * Subscribes with ErrorHandleSubscriber so that a failure goes to the app's rxErrorHandler
     * instead of being thrown. It then idles the main looper so any toast the handler posts is
     * shown before the test reads it.
     */
    private void loadWithErrorHandler() {
        model.loadPermissions().blockingSubscribe(new ErrorHandleSubscriber<HotPermissonResultResponse>(app.getAppComponent().rxErrorHandler()) {
            @Override
            public void onNext(HotPermissonResultResponse response) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void encryptedAnswerIsReadForThisDevice() throws Exception {
        HotPermissonResultResponse expired = model.loadPermissions().blockingFirst();
        assertTrue(expired.isSuccess());
        // A device with no grant reads 0 rest days. The /test/hotDays call then sets 30 for the
        // same device id, and the next load must decode 30 from the encrypted answer.
        assertEquals(0, expired.getData().getRestDays());

        new URL(backend.api + "/test/hotDays?uuid=" + AppConfig.deviceInfo.getDeviceId() + "&days=30").openStream().close();
        assertEquals(30, model.loadPermissions().blockingFirst().getData().getRestDays());
    }

    @Test
    public void refusedRequestIsReportedThenTheServerClockIsUsed() {
        // With AppConfig.timestamp at -3600_000, the first load is refused and the handler must
        // toast the expected text. The test then expects a plain second load to succeed, with no
        // change made by the test itself.
        AppConfig.timestamp = -3600_000L;
        loadWithErrorHandler();
        assertEquals("\u8bf7\u6c42\u88ab\u670d\u52a1\u5668\u62d2\u7edd", ShadowToast.getTextOfLatestToast());

        assertTrue(model.loadPermissions().blockingFirst().isSuccess());
    }

    @Test
    public void networkErrorSwitchesToTheNextListedApiAddress() {
        String list = new SplashModel(app.getAppComponent().repositoryManager()).loadQueryResult(0).blockingFirst().getData();
        CheckDomainUtils.replaceApi(app, list, false);
        DataHelper.setStringSF(app, CheckDomainUtils.DOMAIN_AVAILABLE_URL, "http://127.0.0.1:1");
        loadWithErrorHandler();
        assertEquals(backend.api, DataHelper.getStringSF(app, CheckDomainUtils.DOMAIN_AVAILABLE_URL));

        assertTrue(model.loadPermissions().blockingFirst().isSuccess());
    }
}
