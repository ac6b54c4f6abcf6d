/*
 * Exercises WeChat login from LoginActivity: the terms checkbox, the location sent with login, the
 * auth answer delivered to WXEntryActivity, phone binding through PhoneActivity, and the return to
 * HomeActivity with the user cached. wechatAnswers acts as the WeChat app: it sends the auth
 * response through MMessageActV2 from a context that reports WeChat's package and keeps the
 * started intent, then starts WXEntryActivity with it. loginFromMeTab reaches the login screen
 * through the Me tab's entry, as a user would. Activity results are passed back by hand with
 * receiveResult.
 */
package com.talrelor.huyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrelor.huyu.mvp.ui.activity.HomeActivity;
import com.talrelor.huyu.mvp.ui.activity.LoginActivity;
import com.talrelor.huyu.mvp.ui.activity.PhoneActivity;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** WeChat login, started from the Me tab while logged out. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends ServerTestBase {

    /**
     * WeChat answering the auth request (sendReq answers false here: no WeChat app): through the
     * SDK's own channel, as the WeChat app, it starts the app's WXEntryActivity with the response.
     */
    static void wechatAnswers(SendAuth.Resp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // A one-slot array so the anonymous context can hand the intent out.
        Intent[] sent = new Intent[1];
        // Answers with WeChat's package name and records the intent instead of starting it, so the
        // test starts the activity itself.
        Context wechat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }

            @Override
            public void startActivity(Intent intent) {
                sent[0] = intent;
            }
        };
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.talrelor.huyu";
        args.bundle = bundle;
        args.launchMode = 1;
        // send must succeed and address WXEntryActivity, which handles the response and finishes
        // at once.
        assertTrue(MMessageActV2.send(wechat, args));
        assertEquals(WXEntryActivity.class.getName(), sent[0].getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, sent[0]).setup().get().isFinishing());
    }

    static SendAuth.Resp auth(String code) {
        // errCode keeps its default of 0, so only the code sets the outcome.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        return resp;
    }

    /** Opens LoginActivity the way the user does: an entry of the Me tab while logged out. */
    static LoginActivity loginFromMeTab(HomeActivity home) {
        home.findViewById(R.id.tab_me).performClick();
        // While logged out, layout5 in the Me tab (home_tab_4) opens login.
        home.getSupportFragmentManager().findFragmentByTag("home_tab_4").getView().findViewById(R.id.layout5).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Built from the captured intent so its extras carry over.
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    static HomeActivity home() {
        PreferenceUtil.put("isAgreeUser", true);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void wechatLoginBindsPhoneCachesUserAndOpensHome() {
        HomeActivity home = home();
        LoginActivity login = loginFromMeTab(home);
        // no location fix on this device: the fallback address is used
        assertEquals("获取定位失败：请检测是否插入SIM和打开定位", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.textView63).performClick();
        // Login is refused with a toast until the terms box is ticked.
        assertEquals("请先勾选同意以下条款", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.textView63).performClick();
        // The account for wx-code-1 has no phone yet, so login goes on to PhoneActivity.
        wechatAnswers(auth("wx-code-1"));

        ShadowActivity shadow = shadowOf(login);
        await("phone screen", () -> shadow.peekNextStartedActivityForResult() != null);
        // The user counts as logged in before the phone is bound.
        assertTrue(Constants.isLogin());
        ShadowActivity.IntentForResult toPhone = shadow.getNextStartedActivityForResult();
        assertEquals(10010, toPhone.requestCode);
        PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class, toPhone.intent).setup().get();
        ((EditText) phone.findViewById(R.id.editTextPhone)).setText("13800000001");
        phone.findViewById(R.id.button2).performClick();
        // Waits until a code is issued for the number, then types it.
        await("sms code", () -> smsCode("13800000001") != null);
        ((EditText) phone.findViewById(R.id.editTextTextPersonName)).setText(smsCode("13800000001"));
        phone.findViewById(R.id.button3).performClick();
        await("bound", phone::isFinishing);
        // The phone screen's result reaches LoginActivity here, which then finishes and starts
        // HomeActivity.
        shadow.receiveResult(toPhone.intent, shadowOf(phone).getResultCode(), null);

        await("home", login::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        String uid = PreferenceUtil.getString(Constants.USER_ID, "");
        // The stored user id and the cached user JSON must agree.
        assertEquals(uid, JSON.parseObject(PreferenceUtil.getString(Constants.USER_INFO, "")).getString("id"));
        // The Me tab of the already open HomeActivity shows the new user's name and id.
        String me = texts(home.getSupportFragmentManager().findFragmentByTag("home_tab_4").getView());
        assertTrue(me, me.contains("微信用户" + uid) && me.contains("ID: " + uid));
    }

    private static JSONObject sentAddress(LoginActivity login) throws Exception {
        // addressJson is private and holds the location JSON that login sends, so it is read by
        // reflection.
        Field address = LoginActivity.class.getDeclaredField("addressJson");
        address.setAccessible(true);
        return JSON.parseObject((String) address.get(login));
    }

    @Test
    public void locationFixOrFallbackIsSentAndLoginWaitsForIt() throws Exception {
        // Only create() runs, so the address is not ready when login is tapped and the screen
        // answers with a please-wait toast.
        LoginActivity waiting = Robolectric.buildActivity(LoginActivity.class).create().get();
        ((CheckBox) waiting.findViewById(R.id.checkBox)).setChecked(true);
        waiting.findViewById(R.id.textView63).performClick();
        assertEquals("信息获取中,请稍后", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        // After idling, the fallback address is in place, with latitude 26.08.
        assertEquals(26.08, sentAddress(waiting).getDoubleValue("latitude"), 1e-6);

        // With fine location granted and a last-known GPS fix set, a newly set-up LoginActivity
        // sends the fix's coordinates instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        JSONObject sent = sentAddress(Robolectric.buildActivity(LoginActivity.class).setup().get());
        assertEquals(31.23, sent.getDoubleValue("latitude"), 1e-6);
        assertEquals(121.47, sent.getDoubleValue("longitude"), 1e-6);
    }

    @Test
    public void boundAccountGoesHomeAndFailuresStay() throws Exception {
        // a WeChat account that bound its phone earlier
        PreferenceUtil.put(Constants.TOKEN, api("loginWx", "code", "wx-bound").getJSONObject("data").getString("token"));
        api("getSmsCode", "mobile", "13800000009");
        api("bindPhone", "mobile", "13800000009", "code", smsCode("13800000009"));
        PreferenceUtil.reset();

        LoginActivity login = loginFromMeTab(home());
        ShadowActivity shadow = shadowOf(login);
        // A cancelled auth with no code must show the failure toast and leave the user logged out
        // on the login screen.
        SendAuth.Resp denied = auth(null);
        denied.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        wechatAnswers(denied);
        await("failure toast", () -> "登录失败 400:微信授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Constants.isLogin() || login.isFinishing());

        wechatAnswers(auth("wx-bound"));
        await("home", login::isFinishing);
        // no PhoneActivity: straight home
        assertEquals(HomeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertNull(shadow.getNextStartedActivity());
    }
}
