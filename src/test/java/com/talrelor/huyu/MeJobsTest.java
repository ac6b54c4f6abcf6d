/*
 * Checks the Me tab fragment of HomeActivity: the cached user's name, id and balance, the balance
 * after a pull-to-refresh, the entries and the screens they open, and redraws on EventBus string
 * events. ENTRIES and SCREENS are parallel arrays: when signed in, the view at each index must
 * open the activity at the same index, and when signed out each entry must open LoginActivity.
 */
package com.talrelor.huyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talrelor.huyu.mvp.ui.activity.HomeActivity;
import com.talrelor.huyu.mvp.ui.activity.LoginActivity;
import com.talrelor.huyu.mvp.ui.activity.MyMoneyListActivity;
import com.talrelor.huyu.mvp.ui.activity.PaiHangActivity;
import com.talrelor.huyu.mvp.ui.activity.PhoneActivity;
import com.talrelor.huyu.mvp.ui.activity.SettingActivity;
import com.talrelor.huyu.mvp.ui.activity.WebActivity;
import com.talrelor.huyu.mvp.ui.activity.WithdrawActivity;
import com.talrelor.huyu.mvp.ui.activity.WithdrawListActivity;
import com.talrelor.huyu.mvp.ui.activity.YaoQingListActivity;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** The Me tab: the cached user, refresh, its entries, and the events that redraw it. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest extends ServerTestBase {
    /**
     * Paired by index with SCREENS; keep both arrays the same length and order.
     */
    private static final int[] ENTRIES = {R.id.textView10, R.id.tixian_layout, R.id.zhanghumx_layout, R.id.wztzs_layout,
            R.id.layout0, R.id.layout2, R.id.layout3, R.id.layout5};
    private static final Class<?>[] SCREENS = {WithdrawActivity.class, WithdrawListActivity.class, MyMoneyListActivity.class,
            PaiHangActivity.class, YaoQingListActivity.class, PhoneActivity.class, WebActivity.class, SettingActivity.class};

    /** The app started and the Me tab chosen; returns the tab's view. */
    static View meTab(Activity[] home) {
        PreferenceUtil.put("isAgreeUser", true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.tab_me).performClick();
        home[0] = activity;
        return activity.getSupportFragmentManager().findFragmentByTag("home_tab_4").getView();
    }

    /** What a pull down on the refresh layout triggers: its refresh listener. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The layout is first set to the refreshing state a real pull leaves, so the test can wait
        // for it to clear when the refresh ends.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void meTabShowsRefreshesOpensEntriesAndRedraws() throws Exception {
        String uid = login();
        Activity[] home = new Activity[1];
        View me = meTab(home);
        String shown = texts(me);
        assertTrue(shown, shown.contains("微信用户" + uid) && shown.contains("ID: " + uid) && shown.contains("(牛币)0"));

        get("/callback/ad?uid=" + uid + "&adid=101");
        SwipeRefreshLayout refresh = me.findViewById(R.id.main_refresh);
        pull(refresh);
        await("refreshed", () -> !refresh.isRefreshing());
        assertTrue(texts(me), texts(me).contains("(牛币)3000") && texts(me).contains("≈0.30元"));

        // layout3's intent carries this service URL, which is stored only after start-up.
        await("service url stored", () -> !PreferenceUtil.getString(Constants.KEFU_H5_URL, "").isEmpty());
        for (int i = 0; i < ENTRIES.length; i++) {
            me.findViewById(ENTRIES[i]).performClick();
            Intent next = shadowOf(home[0]).getNextStartedActivity();
            assertEquals(SCREENS[i].getName(), next.getComponent().getClassName());
            if (ENTRIES[i] == R.id.layout3) {
                assertEquals("http://127.0.0.1:8080/page/kefu", next.getStringExtra("url"));
                assertEquals("客服中心", next.getStringExtra("title"));
            }
        }

        // loginOut blanks the tab; updateUserInfo redraws it from the cached user.
        EventBus.getDefault().post("loginOut");
        ShadowLooper.idleMainLooper();
        assertTrue(texts(me), !texts(me).contains(uid) && texts(me).contains("未登录") && !texts(me).contains("(牛币)"));
        EventBus.getDefault().post("updateUserInfo");
        ShadowLooper.idleMainLooper();
        assertTrue(texts(me), texts(me).contains("ID: " + uid) && !texts(me).contains("未登录"));
    }

    @Test
    public void loggedOutEntriesOpenLogin() {
        Activity[] home = new Activity[1];
        View me = meTab(home);
        for (int id : ENTRIES) {
            me.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(home[0]).getNextStartedActivity().getComponent().getClassName());
        }
        // layout1 also opens login, and afterwards no further start is queued.
        me.findViewById(R.id.layout1).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home[0]).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home[0]).getNextStartedActivity());
    }
}
