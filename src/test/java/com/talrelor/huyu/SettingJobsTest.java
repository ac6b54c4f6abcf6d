/*
 * Exercises the settings screen, reached from the Me tab, against the local server: the version
 * check with both outcomes, the two agreement pages, logout and closing the account. Both tests
 * sign in first and keep the Me tab view in the me field, so that after the screen finishes they
 * can check what the tab shows. The second test changes the server's seeded version code by
 * reflection before any request is made.
 */
package com.talrelor.huyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrelor.huyu.mvp.ui.activity.SettingActivity;
import com.talrelor.huyu.mvp.ui.activity.WebActivity;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Settings, opened from the Me tab: version check, agreement pages, logout, close account. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest extends ServerTestBase {
    /**
     * Set by settings(); read after sign-out to check that the tab now shows the signed-out state.
     */
    private View me;

    /**
     * Clicks the settings row on the home screen's Me tab and builds the settings screen from the
     * intent that click started.
     */
    private SettingActivity settings() {
        // A one-element array lets meTab hand back the home activity it built, whose started
        // intent is needed below.
        Activity[] home = new Activity[1];
        me = MeJobsTest.meTab(home);
        me.findViewById(R.id.layout5).performClick();
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(home[0]).getNextStartedActivity()).setup().get();
    }

    @Test
    public void versionPagesAndLogout() throws Exception {
        String uid = login();
        // An oaid stored before logout, to check that logout leaves it in place.
        PreferenceUtil.put("oaid", "oaid-1");
        SettingActivity settings = settings();
        settings.findViewById(R.id.layout1).performClick();
        // the server's version code is 29, above the app's 28
        await("update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("版本更新", shadowOf(update).getTitle().toString());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The download intent is recorded on the application rather than on the settings screen.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:8080/page/download", download.getDataString());

        // The two agreement rows and the title each must pass to WebActivity; each url extra must
        // be https.
        int[] rows = {R.id.layout2, R.id.layout3};
        String[] titles = {"用户服务协议", "隐私协议"};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            Intent page = shadowOf(settings).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(titles[i], page.getStringExtra("title"));
            assertTrue(page.getStringExtra("url").startsWith("https://"));
        }

        // layout4 logs out: the screen finishes at once, and the Me tab loses the uid and shows
        // the signed-out text.
        settings.findViewById(R.id.layout4).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(settings.isFinishing());
        assertFalse(Constants.isLogin());
        assertEquals("oaid-1", PreferenceUtil.getString("oaid", ""));
        assertTrue(texts(me), !texts(me).contains(uid) && texts(me).contains("未登录"));
    }

    @Test
    public void latestVersionToastAndCloseAccount() throws Exception {
        // Reaches the server's private backend and its seed JSON to set the version code to 28,
        // the app's own, so the check finds no update.
        Field backend = server.getClass().getDeclaredField("backend");
        backend.setAccessible(true);
        Object state = backend.get(server);
        Field seed = state.getClass().getDeclaredField("seed");
        seed.setAccessible(true);
        ((JSONObject) seed.get(state)).getJSONObject("version").put("code", "28");

        String uid = login();
        // Kept so that, once the account is closed, a request can show the server no longer
        // accepts this token.
        String token = PreferenceUtil.getString(Constants.TOKEN, "");
        SettingActivity settings = settings();
        settings.findViewById(R.id.layout1).performClick();
        await("toast", () -> "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        settings.findViewById(R.id.layout5).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await("closed", settings::isFinishing);
        assertFalse(Constants.isLogin());
        assertTrue(texts(me), !texts(me).contains(uid) && texts(me).contains("未登录"));
        // Restores the old token and expects 401 from getUserInfo, since the account no longer
        // exists.
        PreferenceUtil.put(Constants.TOKEN, token);
        assertEquals(401, api("getUserInfo").getIntValue("code"));
    }
}
