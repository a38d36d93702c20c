package com.mh.tv.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jess.arms.c.c;
import com.mh.stub.server.StubServer;
import com.mh.tv.main.utility.domainUtils.CheckDomainUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/** The backend stand-in with its catalogue, set as the app's api address for one test. */
public class StubBackend extends ExternalResource {
    public StubServer server;
    public String api;

    @Override
    protected void before() throws Exception {
        server = StubServer.start(0, "stubs/com/mh/stub/server/catalogue.json");
        api = "http://127.0.0.1:" + server.port();
        c.a(RuntimeEnvironment.getApplication(), CheckDomainUtils.DOMAIN_AVAILABLE_URL, api);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until done holds, for about 4 s at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Moves the main looper's clock on until condition holds, for about 4 s at most, then asserts it. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
