package com.mh.tv.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jess.arms.utils.DataHelper;
import com.mh.stub.server.StubServer;
import com.mh.tv.main.utility.domainUtils.CheckDomainUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/** The backend stand-in with its catalogue, set as the app's api address for one test. */
public class StubBackend extends ExternalResource {
    private static final String CATALOGUE = "stubs/com/mh/stub/server/catalogue.json";
    private final Consumer<JsonObject> edit;
    public StubServer server;
    public String api;

    public StubBackend() {
        this(null);
    }

    /** The stand-in serving the shipped catalogue as edit changes it. */
    public StubBackend(Consumer<JsonObject> edit) {
        this.edit = edit;
    }

    @Override
    protected void before() throws Exception {
        String catalogue = CATALOGUE;
        if (edit != null) {
            JsonObject json = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(CATALOGUE)), StandardCharsets.UTF_8)).getAsJsonObject();
            edit.accept(json);
            Path file = Files.createTempFile("catalogue", ".json");
            file.toFile().deleteOnExit();
            Files.write(file, json.toString().getBytes(StandardCharsets.UTF_8));
            catalogue = file.toString();
        }
        server = StubServer.start(0, catalogue);
        api = "http://127.0.0.1:" + server.port();
        DataHelper.setStringSF(RuntimeEnvironment.getApplication(), CheckDomainUtils.DOMAIN_AVAILABLE_URL, api);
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
