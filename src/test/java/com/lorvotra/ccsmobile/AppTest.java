package com.lorvotra.ccsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lorvotra.ccsmobile.activity.MainActivity;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.model.LoginResultNew;
import com.lorvotra.ccsmobile.model.UserInfo;
import com.lorvotra.ccsmobile.stubserver.StubServer;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.lorvotra.ccsmobile.util.MD5Utils;
import com.lorvotra.ccsmobile.util.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import cn.jpush.android.api.JPushInterface;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * What the jobs' tests share: a fresh stand-in server for each test, with the app pointed at it
 * through ccs.server, and a bounded wait for its answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("ccs.server", "http://127.0.0.1:" + server.port());
        // PrefUtil keeps the first test's preferences in static fields; each test has its own.
        for (String name : new String[]{"pref", "editor"}) {
            Field field = PrefUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // The application read its language and user through the previous test's preferences; read
        // them again.
        MyApplication.language = PrefUtil.getCurrentLanguage(RuntimeEnvironment.getApplication());
        UserInfo.setInstance(PrefUtil.getUserInfo(RuntimeEnvironment.getApplication()));
        // The push service and the links the home page and the update check keep outlive a test too.
        JPushInterface.deleteAlias(RuntimeEnvironment.getApplication(), 0);
        JPushInterface.resumePush(RuntimeEnvironment.getApplication());
        Constant.newsUrl = "";
        Constant.shareUrl = "";
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("ccs.server");
    }

    /** Points the app at a port where nothing listens (down) or back at the stand-in server. */
    protected void serverDown(boolean down) {
        System.setProperty("ccs.server", "http://127.0.0.1:" + (down ? 1 : server.port()));
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Opens the main screen and waits for the home page's app grid. */
    protected static ActivityController<MainActivity> home() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        GridView grid = main.get().findViewById(R.id.gridview);
        await(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getCount());
        return main;
    }

    /** Logs in at the server as the app's login does and keeps the user as the app keeps it. */
    protected void loginAs(String user, String password) throws Exception {
        String s = Constant.getAndroid_id(RuntimeEnvironment.getApplication());
        FormBody form = new FormBody.Builder().add("user", user).add("pwd", password)
                .add("t", Constant.t).add("s", String.valueOf(s))
                .add("h", MD5Utils.stringToMD5(Constant.t + s + "YOUR_APP_SALT")).build();
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/mobile-client/loginAppOepas")
                .header("Host", "portal.example").post(form).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        LoginResultNew result = new Gson().fromJson(body, LoginResultNew.class);
        UserInfo.setInstance(result.data);
        PrefUtil.saveUserInfo(RuntimeEnvironment.getApplication(), result.data);
    }

    /** How many requests the server has had. */
    protected int requests() {
        return server.state().getAsJsonArray("requests").size();
    }

    /** How often the server was asked by the handler of that name (StubServer's request names). */
    protected int asked(String handler) {
        int n = 0;
        for (JsonElement name : server.state().getAsJsonArray("requests")) {
            n += name.getAsString().equals(handler) ? 1 : 0;
        }
        return n;
    }

    /** How many lines the app has logged (LogUtil) that start with start. */
    protected static long logged(String start) {
        return ShadowLog.getLogsForTag(LogUtil.logStr).stream().filter(l -> l.msg.startsWith(start)).count();
    }

    /** Runs open with a wrong signing key, so the requests it sends get the server's error reply (no data). */
    protected static <T> T refused(Supplier<T> open) {
        String key = Constant.k;
        Constant.k = "";
        try {
            return open.get();
        } finally {
            Constant.k = key;
        }
    }

    public static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Opens the screen that from started last, after checking it is screen. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertOpens(screen, intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Drags the refresh layout as a finger does: down (dy > 0) at the top refreshes, up at the end loads more. */
    public static void pull(View layout, float dy) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the last pull has settled
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        dy *= layout.getResources().getDisplayMetrics().density;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] at = {0, dy / 4, dy, dy};
        for (int i = 0; i < actions.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], x, y + at[i], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every visible text under view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
