/*
 * Robolectric tests for BaseModelImpl and BasePresenter against TestServer, where every path under
 * "/index/" answers "ok" unless a longer key is set. Reply records whichever callback fires in
 * volatile fields, so that polling with await sees writes made on other threads. The tests cover
 * each request form, an HTTP error, the cache fallback of doCachePostData and the presenter's
 * cancelling on detach.
 */
package com.belvera.base;

import com.belvera.TestServer;
import com.belvera.network.ICallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import static com.belvera.TestServer.await;
import static com.belvera.TestServer.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * This host is never looked up, because requests go to the proxy that TestServer.start sets.
     * The "/index/" path part is what the replies match on.
     */
    private static final String HOST = "http://api.shopcenter.example/index/";

    static class Reply implements ICallBack {
        volatile String success;
        volatile String error;

        @Override
        public void onSuccess(String success) {
            this.success = success;
        }

        @Override
        public void onFailed(String error) {
            this.error = error;
        }
    }

    private static HashMap<String, String> params(String key, String value) {
        // LinkedHashMap keeps insertion order, so the form bodies are predictable, and it still
        // fits the HashMap return type.
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.reply("/index/", "ok");
    }

    @Test
    public void everyRequestFormReachesTheServerAndItsReplyTheCallback() {
        IBaseModel model = new BaseModelImpl();
        Map<String, RequestBody> parts = new LinkedHashMap<>();
        // The filename is carried inside the part name, so the multipart header reads name="file";
        // filename="a.png".
        parts.put("file\"; filename=\"a.png", RequestBody.create(MediaType.parse("image/png"), "PNGDATA"));
        Reply[] replies = new Reply[9];
        for (int i = 0; i < replies.length; i++) {
            replies[i] = new Reply();
        }
        model.doPostData(HOST + "post", params("a", "1"), replies[0]);
        model.doGetData(HOST + "get", params("q", "x y"), replies[1]);
        model.doPutData(HOST + "put", params("k", "v"), replies[2]);
        model.doLogin(HOST + "login", params("mobile", "138"), replies[3]);
        model.doPostDataNoParams(HOST + "bare", replies[4]);
        model.doGetDataNoParams(HOST + "plain", replies[5]);
        model.doUpLoad(HOST + "upload", parts, replies[6]);
        model.doUpLoadPic(HOST + "pic?", parts, params("note", "hi"), replies[7]);
        model.doUpLoadPic(HOST + "onlypic", parts, replies[8]);
        // The wait lasts until all nine callbacks have received "ok".
        await(() -> java.util.Arrays.stream(replies).allMatch(r -> "ok".equals(r.success)));

        assertReceived("post", "POST", "a=1");
        // The space in "x y" goes out as %20 in the query.
        assertTrue(received("/index/get?q=x%20y").getMethod().equals("GET"));
        assertReceived("put", "PUT", "k=v");
        assertReceived("login", "POST", "mobile=138");
        assertReceived("bare", "POST", "");
        assertEquals("GET", received("/index/plain").getMethod());
        for (String upload : new String[]{"upload", "pic?", "onlypic"}) {
            // clone reads a copy of the buffer, so the second read of the "pic?" body below still
            // finds its bytes.
            String body = received("/index/" + upload).getBody().clone().readUtf8();
            assertTrue(body.contains("filename=\"a.png\"") && body.contains("PNGDATA"));
        }
        String pic = received("/index/pic?").getBody().readUtf8();
        assertTrue(pic.contains("name=\"note\"") && pic.contains("hi"));
    }

    private static void assertReceived(String path, String method, String body) {
        RecordedRequest request = received("/index/" + path);
        assertEquals(method, request.getMethod());
        assertEquals(body, request.getBody().readUtf8());
    }

    @Test
    public void httpErrorReachesOnFailed() {
        // The longer key overrides the "/index/" catch-all for this path only.
        TestServer.reply("/index/broken", request -> new MockResponse().setResponseCode(500));
        Reply reply = new Reply();
        new BaseModelImpl().doPostData(HOST + "broken", params("a", "1"), reply);
        await(() -> reply.error != null);
        // onFailed gets the HTTP status line text, and onSuccess is never called.
        assertEquals("HTTP 500 Server Error", reply.error);
        assertNull(reply.success);
    }

    @Test
    public void cachedPostAnswersWithItsLastGoodReplyWhenTheServerIsGone() {
        IBaseModel model = new BaseModelImpl();
        TestServer.reply("/index/cached", "first");
        Reply fresh = new Reply();
        model.doCachePostData(HOST + "cached", params("page", "1"), fresh);
        await(() -> "first".equals(fresh.success));

        // DISCONNECT_AFTER_REQUEST closes the connection without an answer, so the call fails as
        // if the server were gone.
        TestServer.reply("/index/cached", request -> new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        Reply cached = new Reply();
        Reply uncached = new Reply();
        // Page 1 repeats the first call's parameters and gets its saved reply. Page 2 has nothing
        // saved and must reach onFailed.
        model.doCachePostData(HOST + "cached", params("page", "1"), cached);
        model.doCachePostData(HOST + "cached", params("page", "2"), uncached);
        await(() -> cached.success != null && uncached.error != null);
        assertEquals("first", cached.success);
        assertNull(uncached.success);
    }

    @Test
    public void presenterDeliversRepliesAndDetachCancelsRequestsInFlight() throws Exception {
        // The view is a no-op lambda; only the callbacks passed per request are checked.
        BasePresenter<IBaseView> presenter = new BasePresenter<>(msg -> { });
        Reply post = new Reply();
        Reply postCache = new Reply();
        presenter.setPostDispose(HOST + "presented", params("a", "1"), post);
        presenter.setPostCacheDispose(HOST + "presented", params("a", "2"), postCache);
        await(() -> "ok".equals(post.success) && "ok".equals(postCache.success));

        // The headers are delayed 300 ms, so the request is still in flight when detachView runs.
        TestServer.reply("/index/slow", request -> new MockResponse().setBody("late").setHeadersDelay(300, TimeUnit.MILLISECONDS));
        Reply inFlight = new Reply();
        presenter.setPostDispose(HOST + "slow", params("a", "1"), inFlight);
        await(() -> received("/index/slow") != null);
        presenter.detachView();
        // Sleeping past the 300 ms delay and then running the main looper gives any late delivery
        // its chance before the asserts.
        Thread.sleep(600);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(inFlight.success);
        assertNull(inFlight.error);

        // setModelDispose is private, so reflection reaches it to check that the type "get" throws
        // IllegalStateException.
        Method dispose = BasePresenter.class.getDeclaredMethod("setModelDispose", String.class, String.class, HashMap.class, ICallBack.class);
        dispose.setAccessible(true);
        try {
            dispose.invoke(new BasePresenter<>(msg -> { }), "get", HOST + "unknown", params("a", "1"), new Reply());
            throw new AssertionError("an unknown type must throw");
        } catch (InvocationTargetException e) {
            assertTrue(e.getCause() instanceof IllegalStateException);
        }
        // The throw comes before any request is sent, so the server never sees this path.
        assertNull(received("/index/unknown"));
    }
}
