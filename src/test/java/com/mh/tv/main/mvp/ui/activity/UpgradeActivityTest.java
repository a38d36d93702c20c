/*
 * Exercises the update flow against StubBackend: the settings version item starts the upgrade
 * activity with the download url, and its upgrade button downloads the file. setUp grants the
 * storage permissions and allows package installs, so neither blocks the download or the install
 * intent. upgradeFrom clicks the upgrade button and waits for the first toast, which appears
 * whether the download succeeds or fails.
 */
package com.mh.tv.main.mvp.ui.activity;

import static com.mh.tv.main.StubBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.mh.tv.main.R;
import com.mh.tv.main.StubBackend;
import com.mh.tv.main.utility.PermissionHelper;

import org.junit.Before;
import org.junit.Rule;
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
    @Rule
    public final StubBackend backend = new StubBackend();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionHelper.storagePermissions);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
    }

    private static UpgradeActivity upgradeFrom(Intent intent) throws InterruptedException {
        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
        upgrade.uptnUpgradle.getContainer().performClick();
        // Only the number of toasts is checked, so this returns on whichever toast comes first;
        // each test then reads the latest toast's text.
        await(() -> ShadowToast.shownToastCount() > 0);
        return upgrade;
    }

    @Test
    public void versionItemOpensTheOfferedUpdateAndItDownloadsToTheEnd() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView version = settings.swVersion.findViewById(R.id.tv_version);
        // The label reads 升级 only after the backend's update answer has arrived, so the click
        // waits for it.
        await(() -> version.getText().toString().equals("升级"));
        settings.swVersion.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), intent.getComponent().getClassName());
        // The url joins backend.api with the offered file name, and the status extra is expected
        // to be false.
        assertEquals(backend.api + "/download/tv-1.0.1.apk", intent.getStringExtra("url"));
        assertFalse(intent.getBooleanExtra("status", true));

        UpgradeActivity upgrade = upgradeFrom(intent);
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        // A finished download leaves the bar at 100 and starts an ACTION_VIEW intent with the APK
        // mime type.
        assertEquals(100, ((NumberProgressBar) upgrade.findViewById(R.id.progress)).getProgress());
        Intent install = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aFailedDownloadOffersARetry() throws Exception {
        // The test expects the download of this file to fail, leaving the retry button visible and
        // no install intent started.
        UpgradeActivity upgrade = upgradeFrom(new Intent(app, UpgradeActivity.class).putExtra("url", backend.api + "/download/tv-0.0.1.apk"));
        assertEquals("下载失败,请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, upgrade.uptnRetry.getVisibility());
        assertEquals(null, shadowOf(upgrade).getNextStartedActivity());
    }
}
