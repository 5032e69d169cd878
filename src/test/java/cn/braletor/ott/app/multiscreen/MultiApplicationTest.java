/*
 * Checks, under Robolectric, that starting MultiApplication passes a JSON config to the native
 * core through JNIInterface, then that host_ files in the cache directory override that config on
 * a later onCreate. The steps must run in this order, because each written file stays in place for
 * every later start.
 */
package cn.braletor.ott.app.multiscreen;

import static org.junit.Assert.*;

import cn.braletor.ott.jni.JNIInterface;
import cn.braletor.ott.lib.base.BaseApplication;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiApplicationTest {

    /**
     * Each override is a file named by key in the app's cache directory, and onCreate is expected
     * to read it from there.
     */
    private static void hostStores(MultiApplication app, String key, String value) throws Exception {
        Files.write(new File(app.getCacheDir(), key).toPath(), value.getBytes());
    }

    @Test
    public void startHandsTheConfigToTheNativeCore() throws Exception {
        // Robolectric has already created the application and run its onCreate before the test
        // body, so these first checks see the defaults.
        MultiApplication app = (MultiApplication) RuntimeEnvironment.getApplication();
        assertEquals("http://multiscreen.example/Control/tvbind", BaseApplication.msBindUrl);
        assertNotEquals(0, BaseApplication.handleId);
        JSONObject config = JSON.parseObject(JNIInterface.getInstance().config);
        assertEquals("10000", config.getString("chnId"));
        assertEquals("100", config.getString("projId"));
        assertEquals("1000", config.getString("appId"));
        assertEquals("5.2.2.2", config.getString("vercode"));
        assertEquals("cn/braletor/ott/jni/JNIInterface", config.getString("callback_class_path"));
        assertEquals("messageCallback", config.getString("chatmsg_method_name"));

        hostStores(app, "host_channelId", "20000");
        hostStores(app, "host_versionName", "6.0.0");
        // A second onCreate must reread the files; channelId is compared as a long, so the text
        // "20000" has to be parsed.
        app.onCreate();
        config = JSON.parseObject(JNIInterface.getInstance().config);
        assertEquals("20000", config.getString("chnId"));
        assertEquals("6.0.0", config.getString("vercode"));
        assertEquals(20000L, BaseApplication.channelId);

        hostStores(app, "host_appId", "app");
        // A non-numeric host_appId must make onCreate fail with NumberFormatException rather than
        // start with a bad config.
        assertThrows(NumberFormatException.class, app::onCreate);
    }
}
