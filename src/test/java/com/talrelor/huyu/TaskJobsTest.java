/*
 * Tests the one-yuan screen and tab and the daily task screen against the local server, whose task
 * progress comes from GET calls to its ad callback made before the screens open. Screens are
 * reached through next and nextScreen, which click a view and build the activity that click
 * started; RankingTest uses nextScreen too. Each test then waits with await for the server's
 * answer and checks the texts, icons and progress shown, and where a button leads.
 */
package com.talrelor.huyu;

import static com.talrelor.huyu.HomeJobsTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrelor.huyu.mvp.ui.activity.DailyActivity;
import com.talrelor.huyu.mvp.ui.activity.HomeActivity;
import com.talrelor.huyu.mvp.ui.activity.OneYuanActivity;
import com.talrelor.huyu.mvp.ui.activity.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** One-yuan (screen and tab) and the daily tasks, with progress reported by the ad platform. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest extends ServerTestBase {

    /** Clicks the view of the activity and builds the activity it started. */
    static <T extends Activity> T next(Activity from, int id, Class<T> type) {
        // Only the built activity is kept; its controller is dropped.
        return nextScreen(from, id, type).get();
    }

    /** As next, with the started activity's controller, for a test that closes it. */
    static <T extends Activity> ActivityController<T> nextScreen(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        // The click records the started intent on the activity's shadow, and it must name the
        // expected class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void oneYuanStepsFromTheServersCount() throws Exception {
        // Ad 102 is reported twice and 104 once; the repeat counts once, so there are two distinct
        // ads.
        String uid = login();
        get("/callback/ad?uid=" + uid + "&adid=102");
        get("/callback/ad?uid=" + uid + "&adid=102");
        get("/callback/ad?uid=" + uid + "&adid=104");
        HomeActivity home = home();
        OneYuanActivity oneYuan = next(home, R.id.imageView17, OneYuanActivity.class);
        TextView button = oneYuan.findViewById(R.id.textView186);
        // two distinct ads: two steps of three
        await("steps", () -> "未满足条件，去做任务".contentEquals(button.getText()));
        // One step icon is shown and the last one is still hidden.
        assertTrue(oneYuan.findViewById(R.id.imageView84).isShown() && !oneYuan.findViewById(R.id.imageView94).isShown());
        await("first featured", () -> "消消乐大师".contentEquals(((TextView) oneYuan.findViewById(R.id.textView104)).getText()));
        button.performClick();
        Intent earn = shadowOf(oneYuan).getNextStartedActivity();
        assertEquals(1, earn.getIntExtra("tab_index", -1));
        // An unmet goal opens the earn tab, index 1, and closes the one-yuan screen.
        assertTrue(oneYuan.isFinishing());

        // a third ad: the tab shows all three steps and leads to withdrawal
        get("/callback/ad?uid=" + uid + "&adid=301");
        // Selecting the tab loads the progress anew, now including ad 301.
        home.findViewById(R.id.tab_one_yuan).performClick();
        View tab = home.findViewById(R.id.home_container);
        await("all done", () -> texts(tab).contains("任务完成，去提现"));
        assertTrue(tab.findViewById(R.id.imageView94).isShown());
        tab.findViewById(R.id.textView186).performClick();
        assertEquals(WithdrawActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dailyTasksClaimAndGo() throws Exception {
        String uid = login();
        get("/callback/ad?uid=" + uid + "&adid=101");
        get("/callback/ad?uid=" + uid + "&adid=102");
        DailyActivity daily = next(home(), R.id.imageView16, DailyActivity.class);
        RecyclerView list = daily.findViewById(R.id.recyclerView);
        // Three task rows: the first is complete at 1/1 but unclaimed, the second stands at 2 of
        // 3.
        await("tasks", () -> list.getChildCount() == 3);
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertTrue(texts(first), texts(first).contains("1/1") && texts(first).contains("未领取"));
        assertTrue(texts(second), texts(second).contains("2/3") && texts(second).contains("去完成"));
        // 2 of 3 gives 2*100/3 = 66 with the fraction dropped.
        assertEquals(66, ((ProgressBar) second.findViewById(R.id.progressBar)).getProgress());
        // The balance before the claim; claiming the first task must add 2000 to it.
        long before = api("getUserInfo").getJSONObject("data").getLongValue("balance");
        first.findViewById(R.id.textView44).performClick();
        await("claimed", () -> texts(list.getChildAt(0)).contains("已领取"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 2000, api("getUserInfo").getJSONObject("data").getLongValue("balance"));
        // a claimed task's button does nothing; an unmet one goes to the earn tab
        list.getChildAt(0).findViewById(R.id.textView44).performClick();
        ShadowLooper.idleMainLooper();
        // A claimed task's button starts no activity, so nothing is recorded.
        assertEquals(null, shadowOf(daily).getNextStartedActivity());
        list.getChildAt(1).findViewById(R.id.textView44).performClick();
        assertEquals(1, shadowOf(daily).getNextStartedActivity().getIntExtra("tab_index", -1));
    }

    @Test
    public void signedOutTheTaskScreensShowTheServersRefusal() {
        // Nobody is signed in, so each screen's first request is refused and its 401 is shown as a
        // toast.
        Robolectric.buildActivity(DailyActivity.class).setup();
        await("daily refused", () -> "请先登录:401".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the toasts so that the second await cannot pass on the first screen's toast.
        ShadowToast.reset();
        Robolectric.buildActivity(OneYuanActivity.class).setup();
        await("one-yuan refused", () -> "请先登录:401".equals(ShadowToast.getTextOfLatestToast()));
    }
}
