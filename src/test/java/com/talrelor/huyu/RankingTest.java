/*
 * Checks the ranking screen against the ranking data of the local server. A test opens the screen
 * from home and compares the period header, the reward labels, the top three avatars, the user's
 * own rank and the list with what getPaiHangList returns, then switches to the last period and
 * back and follows the auto-scrolling recommended strip. Ad plays are recorded through GET calls
 * to the server's ad callback before the screen opens, so the ranking it loads already holds them.
 */
package com.talrelor.huyu;

import static com.talrelor.huyu.HomeJobsTest.home;
import static com.talrelor.huyu.HomeJobsTest.tick;
import static com.talrelor.huyu.TaskJobsTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrelor.huyu.mvp.bean.AdListBean;
import com.talrelor.huyu.mvp.ui.activity.PaiHangActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.UUID;

/** The ranking screen: this period's header and rewards, my rank, last period, the recommended strip. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest extends ServerTestBase {

    /**
     * Reads the current text of a TextView on the ranking screen by its id.
     */
    static String text(PaiHangActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the controller rather than the activity, so a test can also pause, stop and destroy
     * the screen.
     */
    static ActivityController<PaiHangActivity> ranking() {
        return nextScreen(home(), R.id.wztzs_layout, PaiHangActivity.class);
    }

    @Test
    public void rankingThisAndLastPeriod() throws Exception {
        // eight more players this week, and the user last with the smallest step: twelve ranked
        for (int i = 0; i < 8; i++) {
            get("/callback/ad?adid=106&uid=" + api("loginWx", "code", UUID.randomUUID().toString()).getJSONObject("data").getString("uid"));
        }
        get("/callback/ad?adid=107&uid=" + login());
        ActivityController<PaiHangActivity> screen = ranking();
        PaiHangActivity rank = screen.get();
        // The test fetches the same data the screen loads, so the expected texts come from the
        // server rather than fixed values.
        JSONObject week = api("getPaiHangList").getJSONObject("data").getJSONObject("this_week");
        // await keeps running the looper until the screen's own request has been answered and the
        // header shows this period's number.
        await("this period", () -> text(rank, R.id.textView3).equals("王者挑战赛(当前第" + week.getString("number") + "期)"));
        assertEquals("第" + week.getString("number") + "期", text(rank, R.id.textView150));
        assertEquals(week.getString("start_date") + "-" + week.getString("end_date"), text(rank, R.id.textView181));
        // the rewards of ranks 1, 2, 3, 4, 7 and 11; avatars of the top three
        int[] labels = {R.id.textView167, R.id.textView168, R.id.textView169, R.id.textView170, R.id.textView171, R.id.textView172};
        // Zero-based list indexes of the ranks the six labels show; for example, index 6 is rank
        // 7.
        int[] ranks = {0, 1, 2, 3, 6, 10};
        for (int i = 0; i < labels.length; i++) {
            // Each label is its list entry's rewark value with a leading plus sign.
            assertEquals("+" + week.getJSONArray("list").getJSONObject(ranks[i]).getString("rewark"), text(rank, labels[i]));
        }
        for (int id : new int[]{R.id.imageView63, R.id.imageView64, R.id.imageView65}) {
            // Glide sets this view tag once it is asked to load into the view, so a non-null tag
            // shows that an avatar load began.
            assertNotNull(rank.findViewById(id).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        }
        // The user, added last with the smallest step, ranks 12th of twelve, with reward +5000 and
        // 1000 in the third field.
        assertEquals("12 +5000 1000", text(rank, R.id.textView176) + " " + text(rank, R.id.textView177) + " " + text(rank, R.id.textView178));
        RecyclerView list = rank.findViewById(R.id.recyclerView);
        assertEquals(12, list.getAdapter().getItemCount());
        // Idling lets the RecyclerView lay out its rows, so that getChildAt(0) returns the first
        // one.
        ShadowLooper.idleMainLooper();
        list.getChildAt(0).findViewById(R.id.top_layout).performClick();
        // Clicking a row's top part expands its nested list.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.recycleView).getVisibility());

        // last period: nobody played, the user is not ranked
        rank.findViewById(R.id.textView174).performClick();
        // Nobody played last period: the list empties and the rank field shows the not-ranked
        // text.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("未上榜", text(rank, R.id.textView176));
        ShadowLooper.idleMainLooper();
        // this period again: its rows bound anew start collapsed
        rank.findViewById(R.id.textView173).performClick();
        ShadowLooper.idleMainLooper();
        // The row expanded earlier does not carry its state over when this period's rows are bound
        // again.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.recycleView).getVisibility());
        }

        // the recommended strip with six more ads: four past the last whole card, then from the first again
        RecyclerView strip = rank.findViewById(R.id.tuijian_recyclerView);
        // The strip first fills with the four ads the screen loads itself.
        await("strip", () -> strip.getAdapter().getItemCount() == 4);
        // Six more ads are handed straight to the screen's success callback, adding them to the
        // strip.
        rank.onAdListSuccess(JSON.parseObject("{list:[{},{},{},{},{},{}]}", AdListBean.class));
        LinearLayoutManager lm = (LinearLayoutManager) strip.getLayoutManager();
        tick(2000);
        // After one 2000 ms tick the last fully visible card is at position 7; after the next, the
        // strip has wrapped back to position 0.
        assertEquals(7, lm.findLastCompletelyVisibleItemPosition());
        tick(2000);
        assertEquals(0, lm.findFirstVisibleItemPosition());

        // closing the screen ends the auto-scroll
        rank.findViewById(R.id.imageView3).performClick();
        // Takes the screen through pause, stop and destroy, as a real close would.
        screen.pause().stop().destroy();
        Field handler = PaiHangActivity.class.getDeclaredField("handler");
        handler.setAccessible(true);
        // handler is private, so reflection reads it; with no message 0 pending, the auto-scroll
        // has been stopped.
        assertFalse(((Handler) handler.get(rank)).hasMessages(0));
    }

    @Test
    public void myRankHiddenWhenSignedOut() {
        PaiHangActivity rank = ranking().get();
        await("list", () -> ((RecyclerView) rank.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        assertEquals(View.INVISIBLE, rank.findViewById(R.id.textView176).getVisibility());
        // three ranked: the fourth reward label stays empty
        assertEquals("", text(rank, R.id.textView170));
    }
}
