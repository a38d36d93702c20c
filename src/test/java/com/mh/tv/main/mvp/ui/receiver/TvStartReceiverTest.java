/*
 * Delivers ACTION_BOOT_COMPLETED to the receiver the manifest declares for it. It checks that
 * nothing starts by default and that SplashActivity starts in a new task once the auto_luntch11
 * preference is 0.
 */
package com.mh.tv.main.mvp.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.jess.arms.utils.DataHelper;
import com.mh.tv.main.mvp.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TvStartReceiverTest {

    /** Boot as Android delivers it: to the receiver the manifest declares for it. */
    private static Intent boot(Application app) throws Exception {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // Takes the first receiver the package manager resolves for the boot action, so the test
        // follows the manifest. get(0) throws if none is declared.
        ResolveInfo declared = app.getPackageManager().queryBroadcastReceivers(boot, 0).get(0);
        ((BroadcastReceiver) Class.forName(declared.activityInfo.name).newInstance()).onReceive(app, boot);
        // Returns null when the receiver started no activity, which the first assertion relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void bootStartsTheLauncherOnlyWhenAutoStartIsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app writes 1 (开机自启 off) on its first start.
        assertNull(boot(app));

        // Writing 0 turns auto-start on. The app's first-start value of 1 keeps it off.
        DataHelper.setIntergerSF(app, "auto_luntch11", 0);
        Intent started = boot(app);
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // A receiver context has no task of its own, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
