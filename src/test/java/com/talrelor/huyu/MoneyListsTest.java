package com.talrelor.huyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talrelor.huyu.mvp.ui.activity.MyMoneyListActivity;
import com.talrelor.huyu.mvp.ui.activity.WithdrawListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Withdrawal history and money detail, paged 10 at a time, reached from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class MoneyListsTest extends ServerTestBase {

    /** A user who earned 120000 牛币 from an ad and withdrew 1 元 to Alipay 11 times. */
    private static void elevenWithdrawals() throws Exception {
        WithdrawJobsTest.earner(120000);
        api("bindAliPay", "account", "a@b.cn", "real_name", "张三");
        for (int i = 0; i < 11; i++) {
            // Every withdrawal must succeed. Eleven of them fill one page of ten and leave one row
            // for the second page.
            assertEquals(200, api("userWithdraw", "id", "1", "type", "1").getIntValue("code"));
        }
    }

    /** Scrolls the list to its end and drags up on the refresh layout, as a load-more. */
    private static void dragUp(Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Lets the scroll settle before the drag, so the list is already at its end when the
        // refresh layout sees the gesture.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View layout = a.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // DOWN is at y=400 and MOVE and UP are at y=100, all at the same time: a 300 px upward
            // drag.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, i == 0 ? 400 : 100, 0));
        }
    }

    /** First page on open, a failed load-more, the next page appended on a retry, then no further request; the shown rows. */
    private static String pages(Activity a, int all) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await("first page", () -> list.getAdapter().getItemCount() == 10);
        // The load-more fails with the token cleared. The retry below must still ask for the
        // second page, so a failure must not advance the page.
        failsSignedOut(() -> dragUp(a));
        dragUp(a);
        await("second page", () -> list.getAdapter().getItemCount() == all);
        dragUp(a);
        // Half a second is time enough for a third request, if one were wrongly sent, to add rows.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("stops at next_page", all, list.getAdapter().getItemCount());
        return texts(list);
    }

    @Test
    public void withdrawalHistoryPages() throws Exception {
        elevenWithdrawals();
        // Eleven rows here: the withdrawals only.
        String shown = pages(WithdrawJobsTest.openFromMe(R.id.tixian_layout, WithdrawListActivity.class).get(), 11);
        assertTrue(shown, shown.contains("提现到支付宝\n-1元\n") && shown.contains("申请中"));
    }

    @Test
    public void moneyDetailPagesWithDeductions() throws Exception {
        elevenWithdrawals();
        // Twelve rows here: the eleven withdrawals and the ad reward that funded them.
        String shown = pages(WithdrawJobsTest.openFromMe(R.id.zhanghumx_layout, MyMoneyListActivity.class).get(), 12);
        assertTrue(shown, shown.contains("提现到支付宝 1元\n-10000\n") && shown.contains("试玩奖励：王者三国\n+120000\n"));
    }
}
