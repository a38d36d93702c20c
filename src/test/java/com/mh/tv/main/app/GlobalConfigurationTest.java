/*
 * Builds the app's GlobalConfiguration through AppDelegate, together with an extra ConfigModule
 * that points the base url at a JDK HttpServer on loopback. It then checks the ApiService and
 * CacheProviders that the component yields. The server records every request path in paths and
 * answers each request with the same JSON body and the status held in status, so tests can count
 * network hits and force failures. setUp saves and clears AppConfig.crashHandlerEnabled, and
 * tearDown restores it.
 */
package com.mh.tv.main.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.integration.IRepositoryManager;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.ui.bean.response.AdResultResponse;
import com.sun.net.httpserver.HttpServer;

import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's GlobalConfiguration wired by the MVPArms stand-in, against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class GlobalConfigurationTest {
    /**
     * A CopyOnWriteArrayList and a volatile field are used because the server handler runs on
     * HttpServer threads while the test thread reads paths and writes status.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private volatile int status = 200;
    private HttpServer server;
    private ApiService api;
    private CacheProviders cache;
    private boolean signing;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which loopback() reads back from
        // server.getAddress().
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] body = "{\"success\":true,\"description\":\"ok\",\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is fixed in advance from body.length. status is read on each request, so
            // a change made in a test affects only later answers.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // the interceptor reads its settings through the top activity; signing needs a device sign-in,
        // which this test leaves out
        Robolectric.buildActivity(Activity.class).setup();
        // The flag's value is kept in the field named signing and then cleared. tearDown writes it
        // back so other tests see the value they started with.
        signing = AppConfig.crashHandlerEnabled;
        AppConfig.crashHandlerEnabled = false;
        Application app = RuntimeEnvironment.getApplication();
        // loopback() is listed after GlobalConfiguration, so its applyOptions sets baseurl on the
        // same builder after the app's module has run.
        AppDelegate delegate = new AppDelegate(app, Arrays.asList(new GlobalConfiguration(), loopback()));
        delegate.onCreate(app);
        IRepositoryManager repository = delegate.getAppComponent().repositoryManager();
        api = repository.obtainRetrofitService(ApiService.class);
        cache = repository.obtainCacheService(CacheProviders.class);
    }

    @After
    public void tearDown() {
        AppConfig.crashHandlerEnabled = signing;
        server.stop(0);
    }

    @Test
    public void callsReachTheServerAndTheCacheAnswersTheSecondCall() {
        assertTrue(api.bannerAds(2).blockingFirst().isSuccess());
        // Exactly one recorded path, the banner-list path, shows that the direct call reached the
        // server once.
        assertEquals(Arrays.asList("/api/app/video/ver2/video/queryVideoBannerList/"), paths);

        // Both calls use key ads2 without eviction. The first fetches, so paths grows to 2. The
        // second is answered from the cache: paths stays at 2 and both data objects are the same
        // instance. Passing api.bannerAds(2) alone sends nothing until the cache subscribes to it.
        AdResultResponse first = cache.adCache(api.bannerAds(2), new DynamicKey("ads2"), new EvictDynamicKey(false)).blockingFirst().getData();
        AdResultResponse second = cache.adCache(api.bannerAds(2), new DynamicKey("ads2"), new EvictDynamicKey(false)).blockingFirst().getData();
        assertEquals(2, paths.size());
        assertSame(first, second);
    }

    @Test
    public void aFailedRefreshFallsBackToTheKeptAnswer() {
        AdResultResponse kept = cache.adCache(api.bannerAds(2), new DynamicKey("ads2"), new EvictDynamicKey(false)).blockingFirst().getData();
        // Once an answer is kept, status 500 makes the next fetch fail. EvictDynamicKey(true)
        // forces that fetch, so paths reaches 2, yet the cache still returns the kept object.
        status = 500;
        AdResultResponse answer = cache.adCache(api.bannerAds(2), new DynamicKey("ads2"), new EvictDynamicKey(true)).blockingFirst().getData();
        assertEquals(2, paths.size());
        assertSame(kept, answer);
    }

    /** Points the client at the loopback server instead of the address the configuration names. */
    private ConfigModule loopback() {
        // Reads the port the system chose in setUp, so this must run after server.start().
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        return new ConfigModule() {
            @Override
            public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
                builder.baseurl(url);
            }

            // The three lifecycle hooks add nothing; this module changes only the base url.
            @Override
            public void injectAppLifecycle(Context context, List<com.jess.arms.base.delegate.AppLifecycles> lifecycles) {
            }

            @Override
            public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
            }

            @Override
            public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
            }
        };
    }
}
