/*
 * Covers the invite tab of HomeActivity and YaoQingListActivity: the invite code and rule, copying
 * to the clipboard, stats after a friend joins, the share dialog's WeChat, link and poster
 * actions, and paged loading of the invite list. Most tests go through openInviteTab, which signs
 * in, starts the activity and waits until the invite rule setting is stored before switching tabs.
 * friendJoins creates each friend by requesting the invite link's callback with a new mobile and
 * then logging that mobile in by SMS. Gestures are sent as raw touch events, and pull-to-refresh
 * is reached by calling the layout's listener directly.
 */
package com.talrelor.huyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.talrelor.huyu.mvp.ui.activity.HomeActivity;
import com.talrelor.huyu.mvp.ui.activity.YaoQingListActivity;
import com.talrelor.huyu.mvp.ui.fragment.InviteFragment;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.widget.dialog.ShapeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

/** The invite tab and the invite list, started from the app's launcher against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobsTest extends ServerTestBase {

    /**
     * Set by openInviteTab or the logged-out test; clip() reads the clipboard through it.
     */
    private HomeActivity home;

    /** Starts the app for a signed-in user once the settings are stored, and opens the invite tab. */
    private View openInviteTab() throws Exception {
        PreferenceUtil.put("isAgreeUser", true);
        login();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The rule arrives after start-up, so the tab is opened only once it is stored.
        await("settings stored", () -> !PreferenceUtil.getString(Constants.INVITE_RULE, "").isEmpty());
        home.findViewById(R.id.tab_invite).performClick();
        // The fragment is found by type among the attached fragments; finding none fails the test.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof InviteFragment) return f.getView();
        }
        throw new AssertionError("no invite tab");
    }

    /** A friend signs up with a mobile on an invite link (as the friend's browser), then logs in by SMS. */
    private void friendJoins(String inviteUrl, String mobile) throws Exception {
        get(inviteUrl.substring(inviteUrl.indexOf("/callback/")) + "&mobile=" + mobile);
        // The mobile asks for a code and logs in with the code smsCode() reads back, completing
        // the friend's sign-up.
        api("getSmsCode", "mobile", mobile);
        api("loginMobile", "mobile", mobile, "code", smsCode(mobile));
    }

    private String clip() {
        // Reads the first item of the primary clip; throws if nothing has been copied.
        return ((ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger drag on a view from y0 to y1. */
    private static void drag(View v, float y0, float y1) {
        // Idling first lets pending layout and posted work settle before the gesture starts.
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        // Every event shares the down time t, and x stays at 50.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y0, 0));
        // Ten moves, 10 ms apart, step y evenly: from 300 to 100 they go 280, 260, and so on down
        // to 100.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y0 + (y1 - y0) * i / 10, 0));
        }
        // The UP comes at t+120, 20 ms after the last move.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, y1, 0));
        ShadowLooper.idleMainLooper();
    }

    /** What a pull on a SwipeRefreshLayout ends in (its spinner animation does not run on this host). */
    private static void pullToRefresh(View layout) throws Exception {
        // mListener is private, so it is read by reflection; unlike the Me tab's pull,
        // setRefreshing is not called first.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void inviteTabLoggedOutShowsTheRule() {
        PreferenceUtil.put("isAgreeUser", true);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await("settings stored", () -> !PreferenceUtil.getString(Constants.INVITE_RULE, "").isEmpty());
        home.findViewById(R.id.tab_invite).performClick();
        // Signed out, the tab still shows the stored rule inside home_container.
        assertTrue(texts(home.findViewById(R.id.home_container)).contains("2. 好友用手机号"));
    }

    @Test
    public void inviteTabShowsCodeAndRuleAndRefreshesStats() throws Exception {
        View tab = openInviteTab();
        // The code shown and copied must equal the one the user-info API returns.
        String code = api("getUserInfo").getJSONObject("data").getString("invite_code");
        assertEquals("我的邀请码:" + code, text(tab, R.id.textView27));
        tab.findViewById(R.id.yqm_layout).performClick();
        assertEquals(code, clip());
        assertEquals("邀请码复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1. 分享你的邀请链接给好友\n2. 好友用手机号在链接中注册并登录即成为你的好友\n3. 在邀请列表中查看你邀请的好友",
                text(tab, R.id.textView21));
        // Stats start at zero; after one friend joins and a refresh, textView29 and textView34
        // both read 1.
        assertEquals("0", text(tab, R.id.textView29));
        friendJoins(api("getInviteInfo").getJSONObject("data").getString("invite_url"), "13800000001");
        pullToRefresh(tab.findViewById(R.id.main_refresh));
        await("stats refreshed", () -> "1".equals(text(tab, R.id.textView29)) && "1".equals(text(tab, R.id.textView34)));
    }

    /**
     * Runs with Robolectric's native graphics so bitmaps are really drawn, as the poster JPEG
     * check at the end needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareWaitsForInviteInfoThenSendsToWeChatCopiesLinkAndSavesPoster() throws Exception {
        View tab = openInviteTab();
        View share = tab.findViewById(R.id.imageView20);
        // Clicked straight away, the share fails with a toast because the invite info has not
        // arrived.
        share.performClick();
        assertEquals("分享数据获取失败", ShadowToast.getTextOfLatestToast());
        // Keeps clicking until the share dialog shows, since the invite info loads asynchronously.
        await("share dialog", () -> {
            share.performClick();
            return ShadowDialog.getLatestDialog() instanceof ShapeDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        String url = api("getInviteInfo").getJSONObject("data").getString("invite_url");
        int[] actions = {R.id.wechat_layout, R.id.pyq_layout};
        // Scenes 0 and 1 are the SDK's chat and timeline scenes; each action must start an
        // activity in WeChat's package with the invite URL as the web page.
        for (int scene = 0; scene < 2; scene++) {
            ShadowDialog.getLatestDialog().findViewById(actions[scene]).performClick();
            Intent wx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
            assertEquals(url, wx.getStringExtra("_wxwebpageobject_webpageUrl"));
            assertEquals(scene, wx.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
            // Reopens the dialog for the next action.
            share.performClick();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.lj_layout).performClick();
        assertEquals(url, clip());
        assertEquals("分享链接已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        // storage that can't be written: the poster is not reported saved
        File storage = Environment.getExternalStorageDirectory();
        // Pointing external storage at a directory that does not exist makes the save fail.
        ShadowEnvironment.setExternalStorageDirectory(new File(storage, "unmounted").toPath());
        share.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.hb_layout).performClick();
        await("poster not saved", () -> "海报保存失败".equals(ShadowToast.getTextOfLatestToast()));
        // Restores the real directory so the next save can succeed under citymaster.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        share.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.hb_layout).performClick();
        // The dialog closes as soon as the poster action is tapped, before the save finishes.
        assertFalse(dialog.isShowing());
        await("poster saved", () -> "海报已经保存到相册中".equals(ShadowToast.getTextOfLatestToast()));
        // The failed attempt aimed at another directory, so exactly one .jpg must be here.
        String[] saved = new File(Environment.getExternalStorageDirectory(), "citymaster").list();
        assertTrue(saved != null && saved.length == 1 && saved[0].endsWith(".jpg"));
    }

    @Test
    public void inviteListOpensFromInviteAndMeTabsAndPagesToNextPage() throws Exception {
        View tab = openInviteTab();
        String url = api("getInviteInfo").getJSONObject("data").getString("invite_url");
        // Eleven friends, one more than a page of ten, so the list needs a second page holding one
        // row.
        for (int i = 0; i < 11; i++) {
            friendJoins(url, String.format("139%08d", i));
        }
        home.findViewById(R.id.tab_me).performClick();
        // The Me tab's layout0 opens the same list screen.
        home.findViewById(R.id.layout0).performClick();
        assertEquals(YaoQingListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.tab_invite).performClick();
        tab.findViewById(R.id.zyq_layout).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(YaoQingListActivity.class.getName(), open.getComponent().getClassName());
        // Built from the intent the tab sent, so its extras reach the activity.
        Activity list = Robolectric.buildActivity(YaoQingListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await("first page", () -> rows.getAdapter().getItemCount() == 10);
        View more = list.findViewById(R.id.refreshLayout);
        // Scrolled to the last loaded row so the upward drag reaches load-more.
        rows.scrollToPosition(9);
        // a failed load-more, then a retry
        failsSignedOut(() -> drag(more, 300, 100));
        drag(more, 300, 100);
        await("second page", () -> rows.getAdapter().getItemCount() == 11);
        // page 2 was the last (next_page 2): a further pull asks nothing (a request would now fail with a toast)
        PreferenceUtil.put(Constants.TOKEN, "");
        ShadowToast.reset();
        rows.scrollToPosition(10);
        drag(more, 300, 100);
        // A real sleep gives any background request time to return; after the toast reset, any
        // toast now would come from this pull.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(11, rows.getAdapter().getItemCount());
        // Mobiles are masked to the first three and last four digits: 13900000000 shows as
        // 139****0000.
        assertTrue(texts(rows), texts(rows).contains("139****0000"));
    }
}
