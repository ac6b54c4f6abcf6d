package com.talrelor.huyu;

import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Tests that talk to the stand-in server: it is started afresh on the app's base_url port before
 * each test and stopped after it.
 */
public abstract class ServerTestBase {
    protected StubServer server;
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void startServer() throws Exception {
        // Activities of earlier tests are never destroyed: give each test an empty event bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Clearing the default instance makes the next EventBus.getDefault() build a fresh bus,
        // which drops registrations of earlier tests' activities.
        bus.set(null, null);
        // The server's console (SMS codes) is kept for smsCode as well as shown.
        out = System.out;
        // Copies every byte both to the buffer read by smsCode and to the real standard output.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                out.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                // whole chunks, so that multi-byte characters reach the runner's capture intact
                console.write(b, off, len);
                out.write(b, off, len);
            }
        }, true));
        // Port 8080 must match the app's base_url and the addresses used by api and get.
        server = StubServer.start(8080);
    }

    @After
    public void stopServer() {
        server.stop();
        // Standard output is restored only after the server has stopped, so its last output is
        // still captured.
        System.setOut(out);
    }

    /** The last SMS code the server's SMS stand-in printed for the mobile. */
    public String smsCode(String mobile) {
        // JUnit builds a new instance for each test, so the buffer holds only this test's output.
        // The last match wins, and the result is null when nothing was printed for the mobile.
        Matcher m = Pattern.compile("SMS code for " + mobile + ": (\\d+)").matcher(console.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** A POST on api/name with form fields (name, value, ...) and the stored token; returns the envelope. */
    public static JSONObject api(String name, String... form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8080/api/" + name).openConnection();
        c.setDoOutput(true);
        // When signed out the header is sent empty, which the server refuses with 401.
        c.setRequestProperty("token", PreferenceUtil.getString(Constants.TOKEN, ""));
        StringBuilder body = new StringBuilder();
        // form holds name/value pairs, so an odd length throws at form[i + 1]. Only the values are
        // URL-encoded.
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(java.net.URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // getInputStream throws on an HTTP error status, so refusals are read from the envelope's
        // code field.
        try (InputStream in = c.getInputStream()) {
            // "\\A" makes the whole body one token. An empty body makes next() throw.
            return JSON.parseObject(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
        }
    }

    /**
     * Signs a new user in as the app leaves it after a WeChat login: token and uid stored, the
     * user info cached. Returns the uid.
     */
    public static String login() throws Exception {
        JSONObject login = api("loginWx", "code", UUID.randomUUID().toString()).getJSONObject("data");
        PreferenceUtil.put(Constants.TOKEN, login.getString("token"));
        PreferenceUtil.put(Constants.USER_ID, login.getString("uid"));
        PreferenceUtil.put(Constants.USER_INFO, api("getUserInfo").getString("data"));
        return login.getString("uid");
    }

    /** Runs the main looper until the condition holds; answers arrive from RxJava's io threads. */
    public static void await(String what, BooleanSupplier condition) {
        // Gives up after ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Answers posted from io threads run only when the main looper is idled, so it is
            // idled before each check.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // The 20 ms pause gives the background threads time to answer between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs a request's trigger while signed out, waits for its failure toast, then signs in again. */
    public static void failsSignedOut(Runnable trigger) {
        String token = PreferenceUtil.getString(Constants.TOKEN, "");
        PreferenceUtil.put(Constants.TOKEN, "");
        trigger.run();
        await("failed request", () -> "请先登录:401".equals(ShadowToast.getTextOfLatestToast()));
        // The token is put back only after the failure toast is seen.
        PreferenceUtil.put(Constants.TOKEN, token);
    }

    /** A GET on the server, as an outside party calls it; returns the body. */
    public static String get(String pathAndQuery) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:8080" + pathAndQuery).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    /** The texts of the shown text views under a view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only visible text views with text are listed. A hidden group skips all its descendants.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
