package com.mh.tv.main.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jess.arms.c.c;
import com.mh.stub.server.StubServer;
import com.mh.tv.main.R;
import com.mh.tv.main.utility.PermissionHelper;
import com.mh.tv.main.utility.domainUtils.CheckDomainUtils;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The update the stand-in offers: settings' version item opens it and 升级 downloads the file to the end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class UpgradeActivityTest {
    private StubServer server;
    private String api;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, "stubs/com/mh/stub/server/catalogue.json");
        api = "http://127.0.0.1:" + server.port();
        app = RuntimeEnvironment.getApplication();
        c.a(app, CheckDomainUtils.DOMAIN_AVAILABLE_URL, api);
        shadowOf(app).grantPermissions(PermissionHelper.storagePermissions);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static UpgradeActivity upgradeFrom(Intent intent) throws InterruptedException {
        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
        upgrade.uptnUpgradle.getContainer().performClick();
        await(() -> ShadowToast.shownToastCount() > 0);
        return upgrade;
    }

    @Test
    public void versionItemOpensTheOfferedUpdateAndItDownloadsToTheEnd() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView version = settings.swVersion.findViewById(R.id.tv_version);
        await(() -> version.getText().toString().equals("升级"));
        settings.swVersion.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(api + "/download/tv-1.0.1.apk", intent.getStringExtra("url"));
        assertFalse(intent.getBooleanExtra("status", true));

        UpgradeActivity upgrade = upgradeFrom(intent);
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        assertEquals(100, ((NumberProgressBar) upgrade.findViewById(R.id.progress)).getProgress());
        Intent install = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aFailedDownloadOffersARetry() throws Exception {
        UpgradeActivity upgrade = upgradeFrom(new Intent(app, UpgradeActivity.class).putExtra("url", api + "/download/tv-0.0.1.apk"));
        assertEquals("下载失败,请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, upgrade.uptnRetry.getVisibility());
        assertEquals(null, shadowOf(upgrade).getNextStartedActivity());
    }
}
