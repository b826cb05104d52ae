/*
 * Runs one MockWebServer for the whole JVM and makes it the JVM's HTTP proxy, so absolute http
 * addresses reach it whatever their host. Tests register replies keyed by a substring of the
 * request line. The dispatcher records each request and answers with the longest matching key, or
 * 404. received and await let tests inspect requests and wait for effects. start must run before
 * each test, since it clears replies and recorded requests.
 */
package com.belvera;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A server on this machine that the app's absolute addresses reach as their HTTP proxy. It answers
 * by the longest part of the address that a reply was set for, and keeps what it received.
 */
public class TestServer {
    /**
     * The server is created once and kept across tests; later start calls only reset the proxy
     * properties and the two tables.
     */
    private static MockWebServer server;
    /**
     * The logger is held in a static field because java.util.logging keeps loggers weakly, and a
     * collected logger would lose the WARNING level.
     */
    private static final Logger serverLog = Logger.getLogger(MockWebServer.class.getName());
    /**
     * The table is concurrent because the dispatcher reads it on the server's thread while tests
     * write it.
     */
    private static final Map<String, Function<RecordedRequest, MockResponse>> replies = new ConcurrentHashMap<>();
    /**
     * The list is public so tests can clear it mid-test; copy-on-write lets tests iterate while
     * the server thread appends.
     */
    public static final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    public static void start() throws IOException {
        if (server == null) {
            serverLog.setLevel(Level.WARNING);
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    requests.add(request);
                    String match = "";
                    for (String part : replies.keySet()) {
                        // The longest key wins. With keys "/index/" and "/index/cached", the line
                        // "POST /index/cached HTTP/1.1" contains both and gets the "/index/cached"
                        // reply.
                        if (request.getRequestLine().contains(part) && part.length() > match.length()) {
                            match = part;
                        }
                    }
                    // An empty match means no key is contained in the request line.
                    return match.isEmpty() ? new MockResponse().setResponseCode(404) : replies.get(match).apply(request);
                }
            });
            server.start();
        }
        // These system properties are JVM-wide and are set on every start; they cover plain http
        // only.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        replies.clear();
        requests.clear();
    }

    public static void reply(String addressPart, String json) {
        // Every matching request gets this same body with status 200.
        reply(addressPart, request -> new MockResponse().setBody(json));
    }

    public static void reply(String addressPart, Function<RecordedRequest, MockResponse> reply) {
        // A later reply for the same part replaces the earlier one, which is how tests override
        // replyToStart.
        replies.put(addressPart, reply);
    }

    /** The replies every start-up request of the app gets unless a test sets another. */
    public static void replyToStart() {
        reply("logged_sync", "{\"status\":1,\"data\":{\"last_data\":{\"version\":\"3\",\"docking_shop_id\":\"s9\",\"docking_shop_url\":\"http://shop.example/s9/\"}}}");
        reply("has_bind_referrer_id", "{\"status\":1}");
        reply("get_app_last_version", "{\"status\":1,\"data\":{\"version_code\":1}}");
        reply("getIndexSetting", "{\"status\":1,\"data\":{\"model\":{\"type\":\"default\"},\"menu_setting\":[]}}");
        reply("get_default_home", "{\"status\":1,\"data\":{\"default_home\":\"1\"}}");
        reply("getLiveListUrl", "{\"status\":1,\"data\":{\"is_bind\":\"0\",\"link\":\"\"}}");
        reply("getAppletsSettings", "{\"status\":1,\"data\":{\"applets_appid\":\"\",\"jump_to_applets\":\"0\"}}");
        // Keys that include path parts keep these replies from colliding with shorter ones.
        reply("/api/v1/login", "{\"status\":1,\"data\":{\"im_account\":\"im_u1\",\"im_sign\":\"sig\",\"headimgurl\":\"\"}}");
        reply("/live/app/live/list", "{\"status\":1,\"data\":{\"items\":[],\"last_page\":\"0\"}}");
    }

    /**
     * Returns the first request, in arrival order, whose request line contains the part, or null
     * if none does.
     */
    public static RecordedRequest received(String addressPart) {
        for (RecordedRequest request : requests) {
            if (request.getRequestLine().contains(addressPart)) {
                return request;
            }
        }
        return null;
    }

    /** Runs the main thread's tasks, its clock going with real time, until the condition holds (ten seconds at most). */
    public static void await(BooleanSupplier condition) {
        // Runs 500 rounds. Each advances the main looper's clock by 20 ms, running what is due,
        // then sleeps 20 ms of real time so server and network threads can progress.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The test fails here if the condition never held.
        fail("condition not met in time");
    }
}
