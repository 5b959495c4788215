/*
 * Robolectric base for the screen tests. A single MockWebServer is created in a static
 * initializer, and its address goes into HttpManager.BASE_URL before any test can build the
 * client. It answers a registered path with the JSON given to reply and any other path with 404,
 * and it logs each request. Retrofit callbacks wait on the paused main looper, so the helpers idle
 * it in a loop until a condition holds. Replies and the log are cleared before each test, and the
 * looper is drained after each.
 */
package com.fenvovio.jiekuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.fenvovio.jiekuan.net.HttpManager;
import com.fenvovio.jiekuan.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Points the app at a MockWebServer that answers each path with the JSON a test gave for it, and
 * records every request.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Maps a path, including its /app/ prefix, to a full JSON body. It is concurrent because the
     * server's dispatcher thread reads it while the test thread writes.
     */
    private static final Map<String, String> REPLIES = new ConcurrentHashMap<>();
    /**
     * Each entry is the path, a space, then the query or, when there is none, the body; it is
     * copy-on-write because the server thread appends while tests stream over it.
     */
    private static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
    private static final MockWebServer SERVER = new MockWebServer();

    static {
        SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                String query = request.getRequestUrl().encodedQuery();
                // A request without a query is logged with its body instead, so form posts such as
                // sendCode log as "/app/sendCode phone=13800000001".
                REQUESTS.add(path + " " + (query != null ? query : request.getBody().readUtf8()));
                String body = REPLIES.get(path);
                // Any path no test registered gets a 404, which Retrofit reports to the app as a
                // response with a null body.
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        // HttpManager keeps one client for the whole run, which works because every test class
        // shares this single static server and its address.
        HttpManager.BASE_URL = SERVER.url("/").toString();
    }

    protected final Application app = RuntimeEnvironment.getApplication();
    protected final SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(app);

    @Before
    public void clearServer() {
        // After clearing, every path answers 404 until the test registers it again.
        REPLIES.clear();
        REQUESTS.clear();
    }

    @After
    public void idle() {
        // Runs callbacks still queued on the main looper, so one test's pending work does not
        // spill into the next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void reply(String path, int code, String data) {
        // Wraps data in the code, message, data envelope the app parses. reply("login", 0, "null")
        // makes /app/login return {"code":0,"message":"msg login","data":null}, and tests match on
        // that "msg login" text.
        REPLIES.put("/app/" + path, "{\"code\":" + code + ",\"message\":\"msg " + path + "\",\"data\":" + data + "}");
    }

    protected static String product(int id, String soldOut, int isDetailPage, int isBrowse) {
        return "{\"id\":" + id + ",\"name\":\"P" + id + "\",\"logo\":\"/" + id + ".png\",\"url\":\"http://h5.example/" + id
                + "\",\"isDetailPage\":" + isDetailPage + ",\"soldOut\":\"" + soldOut + "\",\"is_browse\":" + isBrowse + "}";
    }

    /** Runs the main looper until the condition holds, as the app's server callbacks arrive there. */
    protected static void await(BooleanSupplier condition) {
        // A five-second wall-clock limit, so a reply that never comes fails the test instead of
        // hanging it.
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Yielding gives the server and OkHttp threads a chance to run between checks.
            Thread.yield();
        }
    }

    /** The queries or bodies of the requests to that path, a line each, once one has arrived. */
    protected static String request(String path) {
        await(() -> requested(path));
        // Cuts off the path plus 6 characters, five for "/app/" and one for the space, leaving
        // just the query or body of each matching request.
        return REQUESTS.stream().filter(r -> r.startsWith("/app/" + path + " "))
                .map(r -> r.substring(path.length() + 6)).collect(Collectors.joining("\n"));
    }

    protected static boolean requested(String path) {
        return REQUESTS.stream().anyMatch(r -> r.startsWith("/app/" + path + " "));
    }

    /** Clicks the view, then idles so that Butter Knife's debounce lets the next click through. */
    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected Intent awaitStarted() {
        Intent[] found = new Intent[1];
        // The one-element array lets the lambda hand out the intent. getNextStartedActivity
        // removes each intent as it returns it, so successive calls see successive starts.
        await(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        return found[0];
    }

    protected static void awaitToast(String text) {
        // Looks only at the latest toast, so it keeps waiting if another toast followed a matching
        // one.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
