/*
 * Drives AnalysisEventCache under Robolectric. Each test resets the cache's static buffer and
 * counter by reflection, builds a resumed Activity, adds StartSearchEvent events, and reads back
 * the secondaryType of each event that the backend rule's server logged. Stopping and restarting
 * the Activity checks two things: that unsent events are written to shared preferences under
 * CACHE_NAME, and that they come back afterwards.
 */
package com.mh.tv.main.utility.mobclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.google.gson.JsonElement;
import com.jess.arms.utils.DataHelper;
import com.mh.tv.main.StubBackend;
import com.mh.tv.main.utility.mobclick.eventBean.StartSearchEvent;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Analytics events go to the stand-in in batches of ten; while the app is in the background the unsent ones are kept. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisEventCacheTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final StubBackend backend = new StubBackend();
    private ActivityController<Activity> screen;

    @Before
    public void setUp() throws Exception {
        newProcess();
        screen = Robolectric.buildActivity(Activity.class).setup();
    }

    /** A new process starts with an empty buffer and counts its events from 0; earlier tests of this JVM may have left events in it. */
    private static void newProcess() throws Exception {
        // Both names must match private static fields of AnalysisEventCache; after a rename,
        // getDeclaredField throws and every test fails in setUp.
        Field pending = AnalysisEventCache.class.getDeclaredField("pendingEvents");
        pending.setAccessible(true);
        ((Map<?, ?>) pending.get(null)).clear();
        Field sequence = AnalysisEventCache.class.getDeclaredField("sequence");
        sequence.setAccessible(true);
        sequence.setInt(null, 0);
    }

    private List<String> received(int count) throws InterruptedException {
        List<JsonElement> logs = backend.server.logs();
        // Sending is asynchronous, so this polls every 50 ms, at most 100 times (about 5 s), and
        // returns whatever has arrived, which may be fewer than count.
        for (int i = 0; i < 100 && logs.size() < count; i++, logs = backend.server.logs()) Thread.sleep(50);
        return logs.stream().map(e -> e.getAsJsonObject().get("secondaryType").getAsString()).collect(Collectors.toList());
    }

    private static void search(int times) {
        for (int i = 0; i < times; i++) AnalysisEventCache.addEvent(new StartSearchEvent());
    }

    @Test
    public void eventsAreSentOnceTenAreCollected() throws Exception {
        search(9);
        // Leaves time for any send to arrive, so an empty log here means the nine events were held
        // back.
        Thread.sleep(500);
        assertTrue(backend.server.logs().isEmpty());
        search(1);
        assertEquals(10, received(10).size());
    }

    @Test
    public void unsentEventsAreKeptInTheBackgroundAndSentAfterTheAppComesBack() throws Exception {
        search(3);
        screen.pause().stop();
        Map<String, Object> kept = JsonHelper.fromJson2(DataHelper.getStringSF(app, AnalysisEventCache.CACHE_NAME));
        assertEquals(4, kept.size()); // the three searches and the quit

        screen.restart().start().resume();
        // Resuming loads the saved events back and empties the stored string, so they are not
        // restored a second time.
        assertEquals("", DataHelper.getStringSF(app, AnalysisEventCache.CACHE_NAME));
        search(6);
        // The 4 restored events and 6 new searches make one batch of 10; a single returnHome shows
        // the restored event was sent exactly once.
        List<String> sent = received(10);
        assertEquals(10, sent.size());
        assertEquals(1, sent.stream().filter("returnHome"::equals).count());
    }

    @Test
    public void eventsSavedBeforeTheAppWasClosedAreSentWithTheNewOnes() throws Exception {
        search(3);
        screen.pause().stop();
        // Clearing the statics drops the in-memory copy, so the 4 events can only come back from
        // shared preferences.
        newProcess(); // the app is closed and started again
        screen.restart().start().resume();
        search(6);
        List<String> sent = received(10);
        assertEquals(10, sent.size());
        assertEquals(1, sent.stream().filter("returnHome"::equals).count());
    }
}
