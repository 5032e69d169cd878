/*
 * Shared harness for the Robolectric screen tests. Before each test it starts a MultiScreenServer
 * and routes all plain HTTP through it as a proxy, so the app's fixed backend host reaches it.
 * open builds an activity up to resumed and waits for its requests, and settle drains
 * HttpRequest's queue. After each test every opened screen is destroyed and the server is stopped.
 */
package cn.braletor.ott.app.multiscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.braletor.ott.jni.HttpRequest;
import cn.braletor.ott.jni.HttpResponseListener;
import cn.braletor.ott.lib.BaseUrl;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.MultiScreenServer;

/** Starts the stand-in server for each test and destroys the screens opened, so EventBus lets them go. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected MultiScreenServer server;
    /**
     * Kept so that stopAll can destroy each screen, which runs BaseActivity.onDestroy and its
     * EventBus unregister.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        // Passes 0, then proxies to whatever port server.port() reports.
        server = new MultiScreenServer(0);
        useServer(server.port());
    }

    @After
    public void stopAll() {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
        server.stop();
    }

    static void useServer(int port) {
        // These are JVM-wide proxy settings: every HttpURLConnection to an http URL, whatever its
        // host, goes to the local machine at this port. The server there therefore sees absolute
        // request URLs.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    protected <T extends Activity> T open(Class<T> type) throws InterruptedException {
        ActivityController<T> screen = Robolectric.buildActivity(type).setup();
        screens.add(screen);
        settle();
        return screen.get();
    }

    /** A phone's scan of the bind URL. */
    protected static void bindPhone(String nickname) throws IOException {
        HttpURLConnection scan = (HttpURLConnection) new URL("http://multiscreen.example/Control/scan?code=1&nickname="
                + nickname + "&termname=phone-" + nickname).openConnection();
        assertEquals(200, scan.getResponseCode());
    }

    /**
     * Lets HttpRequest's thread answer what is queued and the screens handle the answers, twice over,
     * since an answer may ask for more (the binding list, then the bind URL).
     */
    static void settle() throws InterruptedException {
        for (int round = 0; round < 2; round++) {
            final CountDownLatch answered = new CountDownLatch(1);
            // HttpRequest has one worker thread, so this probe is answered only after every
            // request queued before it; success and error both count.
            HttpRequest.getInstance().excute("getEntryUrl", new Object[]{BaseUrl.entryUrl, new HttpResponseListener() {
                public void onSuccess(String response) {
                    answered.countDown();
                }

                public void onError(String info) {
                    answered.countDown();
                }
            }});
            assertTrue(answered.await(20, TimeUnit.SECONDS));
            // Then lets the main looper run the posted UI work and anything due within 500 ms of
            // simulated time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }
}
