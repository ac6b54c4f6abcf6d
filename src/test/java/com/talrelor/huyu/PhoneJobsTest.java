/*
 * Drives the phone screen against the local server: sending an SMS code, the 60-second countdown
 * on the send button, a wrong and then a right code binding a signed-in user's phone, and a phone
 * login begun from the login screen that ends on the home screen. Each test builds the screen with
 * Robolectric, types into its fields and clicks its buttons. It then uses await to run the main
 * looper until the server's answer has been handled, and reads the codes back from the server's
 * console output through smsCode.
 */
package com.talrelor.huyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrelor.huyu.mvp.ui.activity.HomeActivity;
import com.talrelor.huyu.mvp.ui.activity.LoginActivity;
import com.talrelor.huyu.mvp.ui.activity.PhoneActivity;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Phone bind (no extras) and phone login, from the login screen's 手机号登录 entry. */
@RunWith(RobolectricTestRunner.class)
public class PhoneJobsTest extends ServerTestBase {

    /**
     * Sets the text of an EditText found by id on the phone screen, ready for a following button
     * click.
     */
    private static void type(PhoneActivity phone, int id, String text) {
        ((EditText) phone.findViewById(id)).setText(text);
    }

    @Test
    public void bindPhoneWithSmsCode() throws Exception {
        // Opened with no intent extras, the screen binds a phone, so a token is stored first for
        // the bind request to carry.
        login();
        PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class).setup().get();
        Button send = phone.findViewById(R.id.button2);
        send.performClick();
        // With the phone field empty, the click shows the empty-number toast.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        type(phone, R.id.editTextPhone, "13800000002");
        send.performClick();
        // The button stops being clickable only once the send has been answered, and await runs
        // the looper until then.
        await("countdown", () -> !send.isClickable());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One simulated second later the label reads 59 s, so the count starts from 60.
        assertEquals("59 s", send.getText().toString());

        String code = smsCode("13800000002");
        // Picks a six-digit code sure to differ from the real one: 000001 if the server's code
        // happens to be 000000, else 000000.
        type(phone, R.id.editTextTextPersonName, code.equals("000000") ? "000001" : "000000");
        phone.findViewById(R.id.button3).performClick();
        // The refusal is shown as the server's message joined to its code 400, and the screen
        // stays open for another try.
        await("wrong code", () -> "验证码错误:400".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(phone.isFinishing());

        type(phone, R.id.editTextTextPersonName, code);
        phone.findViewById(R.id.button3).performClick();
        await("bound", phone::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The screen finishes with result code 10020 for whoever started it.
        assertEquals(10020, shadowOf(phone).getResultCode());
    }

    @Test
    public void smsCountdownEndsAndRefusedSendKeepsButton() {
        // Nobody signs in here; the later send still starts a countdown, so sending a code needs
        // no token.
        PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class).setup().get();
        Button send = phone.findViewById(R.id.button2);
        // The server refuses this short number, so no code is printed for it.
        type(phone, R.id.editTextPhone, "12345");
        send.performClick();
        // The progress dialog shown while the request runs; once it closes, the answer has been
        // handled.
        Dialog progress = ShadowDialog.getLatestDialog();
        await("refused", () -> !progress.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A second later the refused send has still not started a countdown.
        assertTrue(send.isClickable() && smsCode("12345") == null);
        assertEquals("发送验证码", send.getText().toString());
        type(phone, R.id.editTextPhone, "13800000004");
        send.performClick();
        await("countdown", () -> !send.isClickable());
        // 61 seconds covers the whole 60-second count, after which the button is clickable again
        // and shows its first label.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(send.isClickable());
        assertEquals("发送验证码", send.getText().toString());
    }

    @Test
    public void phoneLoginFromLoginScreenCachesUserAndOpensHome() {
        // Opens the login screen the way a signed-out user reaches it, from the Me tab of the home
        // screen.
        LoginActivity login = LoginJobsTest.loginFromMeTab(LoginJobsTest.home());
        login.findViewById(R.id.textView62).performClick();
        ShadowActivity shadow = shadowOf(login);
        ShadowActivity.IntentForResult toPhone = shadow.getNextStartedActivityForResult();
        assertEquals(10010, toPhone.requestCode);
        // Built from the login screen's own intent, so the phone screen gets its extras and logs
        // in rather than binds.
        PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class, toPhone.intent).setup().get();
        type(phone, R.id.editTextPhone, "13800000003");
        phone.findViewById(R.id.button2).performClick();
        // The code can only be learned from the server's console, so the test waits until it has
        // been printed.
        await("sms code", () -> smsCode("13800000003") != null);
        type(phone, R.id.editTextTextPersonName, smsCode("13800000003"));
        phone.findViewById(R.id.button3).performClick();
        await("logged in", phone::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Constants.isLogin());
        // Robolectric does not pass results back by itself: the phone screen's result code is
        // handed to the login screen by hand, which then opens home and finishes.
        shadow.receiveResult(toPhone.intent, shadowOf(phone).getResultCode(), null);

        await("home", login::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // the cached user is the one of that mobile, whose id was stored with the token
        JSONObject user = JSON.parseObject(PreferenceUtil.getString(Constants.USER_INFO, ""));
        // The cached user must be the one whose id was stored; its nickname is the mobile with the
        // middle four digits masked.
        assertEquals(PreferenceUtil.getString(Constants.USER_ID, ""), user.getString("id"));
        assertEquals("138****0003", user.getString("nickname"));
    }
}
