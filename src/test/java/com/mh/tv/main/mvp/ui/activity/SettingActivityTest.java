/*
 * Builds the settings activity with Robolectric and clicks option views. It checks that a second
 * instance shows the focus and chosen icons left by the first, and that clearing the cache deletes
 * a file from the app cache directory and updates the size label.
 */
package com.mh.tv.main.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.jess.arms.utils.DataHelper;
import com.mh.tv.main.R;
import com.mh.tv.main.widget.view.SettingView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Settings: the choices are saved and shown again by the next start; clearing the cache empties it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class SettingActivityTest {

    /**
     * A setting counts as chosen when its img_icon child is visible.
     */
    private static boolean iconShown(SettingView item) {
        return item.findViewById(R.id.img_icon).getVisibility() == View.VISIBLE;
    }

    @Test
    public void choicesSurviveARestart() {
        ActivityController<SettingActivity> first = Robolectric.buildActivity(SettingActivity.class).setup();
        // On a first start, sw480 has focus and swR shows its icon.
        assertTrue(first.get().sw480.hasFocus());
        assertTrue(iconShown(first.get().swR));
        first.get().sw720.performClick();
        first.get().swY.performClick();
        first.get().swCacheN.performClick();
        first.get().swAutoN.performClick();
        // Taking the first controller through pause, stop and destroy ends its lifecycle before
        // the second instance is built.
        first.pause().stop().destroy();

        SettingActivity second = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(second.sw720.hasFocus());
        assertTrue(iconShown(second.swY));
        assertFalse(iconShown(second.swR));
        assertTrue(iconShown(second.swCacheN));
        assertTrue(iconShown(second.swAutoN));
        // Choosing swAutoN is expected to store 1 under the auto_luntch11 key.
        assertEquals(1, DataHelper.getIntergerSF(RuntimeEnvironment.getApplication(), "auto_luntch11"));
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        // A zero-filled file of 3 * 1024 * 1024 bytes makes the label read 3.0M, so the size is
        // shown in units of 1024 * 1024 bytes.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("缓存(3.0M)", ((android.widget.TextView) activity.swClear.findViewById(R.id.tv_text)).getText().toString());
        activity.swClear.performClick();
        // Advancing the main looper by two seconds of virtual time lets work posted by the clear
        // step run before the file and the label are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(cached.exists());
        assertEquals("缓存(0M)", ((android.widget.TextView) activity.swClear.findViewById(R.id.tv_text)).getText().toString());
    }
}
