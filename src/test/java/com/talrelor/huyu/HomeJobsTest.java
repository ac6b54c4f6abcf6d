/*
 * Drives HomeActivity's home tab under Robolectric and checks the featured strip, the playing
 * strip and its fallback, the rolling feed, the board with its day switch and expandable rows, the
 * entry buttons, and the DianWoDialog tabs. Each test starts the activity through home(), then
 * moves the paused main looper with tick() or waits on a condition before asserting. Ad hand-offs
 * are checked through the newest message logged under a tag such as XWADPage or TooMeeManager. The
 * feed test keeps its own list of expected rows and replays each rotation step against the
 * adapter.
 */
package com.talrelor.huyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.talrelor.huyu.mvp.bean.AdListBean;
import com.talrelor.huyu.mvp.bean.DianWoBean;
import com.talrelor.huyu.mvp.bean.JoinAdBean;
import com.talrelor.huyu.mvp.ui.activity.DailyActivity;
import com.talrelor.huyu.mvp.ui.activity.HomeActivity;
import com.talrelor.huyu.mvp.ui.activity.OneYuanActivity;
import com.talrelor.huyu.mvp.ui.activity.PaiHangActivity;
import com.talrelor.huyu.mvp.ui.fragment.HomeFragment;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.widget.dialog.DianWoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The home tab: ad hand-offs, playing strip, everyone-earns feed, board, refresh, entries; the 点我 dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends ServerTestBase {

    /**
     * The agreement flag is stored before setup(), which runs create, start and resume, so the
     * activity sees it as it starts.
     */
    static HomeActivity home() {
        PreferenceUtil.put("isAgreeUser", true);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Advances the main looper's clock by ms and runs every task due by then, so the 2-second feed
     * and strip timers fire without real waiting.
     */
    static void tick(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Clicks the holder at an adapter position; the holder is null and the call throws when that
     * position is not laid out.
     */
    static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The logged message itself is the failure text, so a mismatch shows what was actually logged.
     */
    static void logged(String tag, String part) {
        assertTrue(lastLog(tag), lastLog(tag).contains(part));
    }

    /**
     * Returns an empty string when nothing was logged under the tag, so callers can use contains
     * without a null check.
     */
    static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    /** The texts a feed row shows for an entry of the server's list. */
    static String feedRow(JSONArray all, int i) {
        // Each of the three fields is followed by a newline and the money gets a leading "+":
        // nickname a, adname b and money 3 give "a\nb\n+3\n", the form compared with texts(row)
        // below.
        return all.getJSONObject(i).getString("nickname") + "\n" + all.getJSONObject(i).getString("adname") + "\n+"
                + all.getJSONObject(i).getString("money") + "\n";
    }

    @Test
    public void homeTabJobs() throws Exception {
        // login() returns the user id that later appears in the logged hand-offs and callback
        // URLs.
        String uid = login();
        // The stored oaid is what shows up as msaOAID and oaid in the hand-offs below.
        PreferenceUtil.put("oaid", "OAID-1");
        HomeActivity activity = home();
        RecyclerView featured = activity.findViewById(R.id.recycle_jingxuan);
        RecyclerView playing = activity.findViewById(R.id.recycle_playing);
        RecyclerView feed = activity.findViewById(R.id.dajia_recyclerView);
        // Four featured cards and one feed row must be laid out before the rotation starts.
        await("featured, feed", () -> featured.getChildCount() == 4 && feed.getChildCount() == 1);

        // the feed puts the server's next entry on top every 2 s, wrapping, at most six rows: past
        // five the fifth row goes
        JSONArray all = api("getAllMakeMoney").getJSONObject("data").getJSONArray("list");
        // The expected feed starts with the server's entry 0 alone.
        List<String> rows = new ArrayList<>(Collections.singletonList(feedRow(all, 0)));
        // Eight steps push the index past the list's end, so i % all.size() checks the wrap; with
        // five entries, step 5 shows entry 0 again.
        for (int i = 1; i <= 8; i++) {
            tick(2000);
            // From six rows on, the row at index 4 is dropped before the new top row goes in:
            // sizes run 2, 3, 4, 5, 6 and then stay at 6.
            if (rows.size() > 5) {
                rows.remove(4);
            }
            rows.add(0, feedRow(all, i % all.size()));
            assertEquals(rows.size(), feed.getAdapter().getItemCount());
            for (int p = 0; p < rows.size(); p++) {
                // A row that is not laid out maps to null, so the comparison fails with the
                // expected text instead of a NullPointerException.
                View row = feed.getLayoutManager().findViewByPosition(p);
                assertEquals(rows.get(p), row == null ? null : texts(row));
            }
        }

        // nothing joined: the featured ads stand in; a tap hands an ad to its SDK
        await("fallback", () -> playing.getAdapter().getItemCount() == 5);
        // The first featured card is ad 101, as the logged advertID shows.
        tap(featured, 0);
        assertEquals("jumpToAD(userId=" + uid + ", pageType=1, msaOAID=OAID-1, advertID=101)", lastLog("XWADPage"));

        // a platform-2 ad played; pull to refresh shows it joined
        get("/callback/ad?uid=" + uid + "&adid=201");
        // The listener is private, so it is read by reflection and called directly, which is what
        // a finished pull ends in.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.main_refresh))).onRefresh();
        // Both the count and the laid-out children must be 2, so the tap below finds a holder at
        // position 1.
        await("joined", () -> playing.getAdapter().getItemCount() == 2 && playing.getChildCount() == 2);
        tap(playing, 1);
        // The platform-2 hand-off is a URL that must carry the game id, the user as resource_id
        // and the stored oaid.
        String url = lastLog("TooMeeManager");
        assertTrue(url, url.contains("game/201?") && url.contains("resource_id=" + uid) && url.contains("oaid=OAID-1"));

        // the board: its refresh adds the user; yesterday is empty; a row expands to its ads
        RecyclerView board = activity.findViewById(R.id.bangdan_recyclerView);
        await("board", () -> board.getAdapter().getItemCount() == 3);
        activity.findViewById(R.id.refresh_bangdan_layout).performClick();
        await("board refreshed", () -> board.getAdapter().getItemCount() == 4);
        activity.findViewById(R.id.yesterday_text).performClick();
        // Switching to yesterday empties the adapter at once, so no wait is needed.
        assertEquals(0, board.getAdapter().getItemCount());
        activity.findViewById(R.id.today_text).performClick();
        // Idling lets today's rows bind before a holder is read.
        ShadowLooper.idleMainLooper();
        View row = board.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.top_layout).performClick();
        ShadowLooper.idleMainLooper();
        // The expanded row's nested list holds its ad cards; the first card's image hands ad 101
        // to XWADPage.
        RecyclerView ads = row.findViewById(R.id.recycleView);
        ads.getChildAt(0).findViewById(R.id.imageView45).performClick();
        logged("XWADPage", "advertID=101)");
        // A second tap on the same header collapses the nested list.
        row.findViewById(R.id.top_layout).performClick();
        assertEquals(View.GONE, ads.getVisibility());
        // an expanded row bound again starts collapsed
        row.findViewById(R.id.top_layout).performClick();
        activity.findViewById(R.id.yesterday_text).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.today_text).performClick();
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < board.getChildCount(); i++) {
            assertEquals(View.GONE, board.getChildAt(i).findViewById(R.id.recycleView).getVisibility());
        }

        // the entries
        int[] ids = {R.id.imageView16, R.id.imageView17, R.id.wztzs_layout};
        Class<?>[] screens = {DailyActivity.class, OneYuanActivity.class, PaiHangActivity.class};
        // Each id pairs with the screen at the same index; getNextStartedActivity consumes the
        // intent, so each pass sees only its own start.
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // The invite entry switches tabs inside the activity instead of starting a screen;
        // home_tab_3 must become visible.
        activity.findViewById(R.id.yaoqing_layout).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("home_tab_3").isVisible());
    }

    @Test
    public void fallbackTakesSevenFromTheEndAndFeaturedStripScrolls() {
        HomeActivity activity = home();
        RecyclerView featured = activity.findViewById(R.id.recycle_jingxuan);
        RecyclerView playing = activity.findViewById(R.id.recycle_playing);
        await("featured", () -> featured.getChildCount() == 4);
        // Ten ads with ids 0 to 9 are passed straight to the fragment's success callback,
        // bypassing the network.
        AdListBean bean = JSON.parseObject("{list:[{adid:0},{adid:1},{adid:2},{adid:3},{adid:4},{adid:5},{adid:6},"
                + "{adid:7},{adid:8},{adid:9}]}", AdListBean.class);
        ((HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("home_tab_0")).onAdListSuccess(bean);
        // Eight items: position 1 holds id 9 and position 7 id 3, so the seven from position 1 on
        // are the last seven ids, counted from the end; position 0 is not checked.
        await("fallback", () -> playing.getAdapter().getItemCount() == 8);
        List<JoinAdBean.ListDTO> rows = ((BaseQuickAdapter) playing.getAdapter()).getData();
        assertEquals("9", rows.get(1).getAdid());
        assertEquals("3", rows.get(7).getAdid());
        // two past the last whole card every 2 s
        LinearLayoutManager strip = (LinearLayoutManager) featured.getLayoutManager();
        // Cards 0 to 2 are fully visible at first; one 2-second tick moves the last whole card to
        // 4.
        assertEquals(2, strip.findLastCompletelyVisibleItemPosition());
        tick(2000);
        assertEquals(4, strip.findLastCompletelyVisibleItemPosition());
    }

    static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.textView112)).getText().toString();
    }

    @Test
    public void dianWoDialogTabsNextAndGo() throws Exception {
        String uid = login();
        // The dialog opens only after its data loads, hence the wait for the latest dialog.
        home().findViewById(R.id.textView106).performClick();
        await("dialog", () -> ShadowDialog.getLatestDialog() instanceof DianWoDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TabLayout tabs = dialog.findViewById(R.id.tab_layout);
        // With all three lists filled there are three tabs, and the first offer of the first tab
        // is shown.
        assertEquals(3, tabs.getTabCount());
        assertEquals("消消乐大师", title(dialog));
        // 应用: platform 3's two offers, "next" cycles within them
        tabs.getTabAt(1).select();
        assertEquals("记账小助手", title(dialog));
        // With two offers, two presses return to the first, so the index wraps instead of stopping
        // at the end.
        dialog.findViewById(R.id.textView116).performClick();
        assertEquals("天气快报", title(dialog));
        dialog.findViewById(R.id.textView116).performClick();
        assertEquals("记账小助手", title(dialog));
        // 推荐: "go" hands its platform-1 offer to XWADPage and closes
        tabs.getTabAt(0).select();
        dialog.findViewById(R.id.textView118).performClick();
        // msaOAID is empty because this test stores no oaid.
        assertEquals("jumpToAD(userId=" + uid + ", pageType=1, msaOAID=, advertID=101)", lastLog("XWADPage"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dianWoTabsKeepToTheirOwnLists() {
        // no recommended offers: the first tab is 应用, the second 游戏
        DianWoBean bean = JSON.parseObject("{tuijian:[],yingyong:[{adname:'A',platform:3},{adname:'B',platform:3}],"
                + "youxi:[{adname:'C',adid:'9',platform:1}]}", DianWoBean.class);
        HomeActivity home = home();
        // Built from a parsed bean, so the tabs depend only on which lists are non-empty.
        DianWoDialog dialog = new DianWoDialog(home, bean);
        dialog.show();
        TabLayout tabs = dialog.findViewById(R.id.tab_layout);
        // The empty tuijian list gets no tab, leaving two.
        assertEquals(2, tabs.getTabCount());
        assertEquals("A", title(dialog));
        dialog.findViewById(R.id.textView116).performClick();
        assertEquals("B", title(dialog));
        tabs.getTabAt(1).select();
        assertEquals("C", title(dialog));
        dialog.findViewById(R.id.textView118).performClick();
        logged("XWADPage", "advertID=9)");

        // no offers at all: no tab; "next" shows nothing and "go" only closes
        DianWoDialog none = new DianWoDialog(home, JSON.parseObject("{tuijian:[],yingyong:[]}", DianWoBean.class));
        none.show();
        // Pressing next with no offer must not throw.
        none.findViewById(R.id.textView116).performClick();
        none.findViewById(R.id.textView118).performClick();
        assertFalse(none.isShowing());
    }
}
