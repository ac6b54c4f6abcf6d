package com.talrelor.huyu;

import static com.talrelor.huyu.HomeJobsTest.home;
import static com.talrelor.huyu.HomeJobsTest.logged;
import static com.talrelor.huyu.HomeJobsTest.tap;
import static com.talrelor.huyu.TaskJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.talrelor.huyu.mvp.ui.activity.HomeActivity;
import com.talrelor.huyu.mvp.ui.activity.JuXiangYouListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The earn tab: categories, load-more, 更多 and the platform lists; the app tab and the joined tab. */
@RunWith(RobolectricTestRunner.class)
public class EarnJobsTest extends ServerTestBase {

    /** A finger drag on the view from y1 to y2. */
    static void drag(View view, float y1, float y2) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Down at y1, a move halfway, a move at y2, up at y2; 300 to 50 gives 300, 175, 50, 50, an
        // upward drag.
        float[] ys = {y1, (y1 + y2) / 2, y2, y2};
        for (int i = 0; i < actions.length; i++) {
            // Events are 20 ms apart at x 20, so the drag is purely vertical.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 20, ys[i], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        // Lets whatever the gesture posted, such as a refresh or load-more, start before the
        // caller waits.
        ShadowLooper.idleMainLooper();
    }

    static View page(HomeActivity activity, int index) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(index).select();
        ShadowLooper.idleMainLooper();
        ViewPager pager = activity.findViewById(R.id.pager);
        // Relies on getItem returning the fragment the pager already shows; a newly made one would
        // have no view.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void earnTabCategoriesLoadMoreAndMore() {
        HomeActivity activity = home();
        activity.findViewById(R.id.tab_money).performClick();
        View money = page(activity, 0);
        RecyclerView left = money.findViewById(R.id.left_recycle);
        RecyclerView list = money.findViewById(R.id.recyclerView);
        View refresh = money.findViewById(R.id.refreshLayout);
        // The hot category answers with four ads, and rows must be laid out before the list is
        // scrolled.
        await("hot", () -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0);
        // load-more at the list's end moves to the next category, 超级简单 (adtype 5)
        list.scrollToPosition(3);
        ShadowLooper.idleMainLooper();
        drag(refresh, 300, 50);
        await("adtype 5", () -> texts(list).contains("步步领红包") && texts(list).contains("答题赢现金") && list.getChildCount() == 2);
        // a tap on a category loads its ads: 游戏益智 (adtype 1)
        left.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.textView).performClick();
        await("adtype 1", () -> texts(list).contains("成语接龙") && list.getChildCount() == 2);
        tap(list, 1);
        logged("XWADPage", "advertID=102)");
        // 更多 shows the three entries instead of the list
        left.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.textView).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(money.findViewById(R.id.more_layout1).isShown());
        money.findViewById(R.id.more_layout1).performClick();
        logged("XWADPage", "pageType=0");
        // the platform lists: the platform's ads, a tap hands one to that platform's SDK
        String[][] cases = {{"PceggsWallUtils", "记账小助手", "page/301"}, {"TooMeeManager", "农场物语", "page/201"}};
        int[] entries = {R.id.more_layout2, R.id.more_layout3};
        for (int i = 0; i < 2; i++) {
            // entries and cases are paired by index.
            RecyclerView ads = next(activity, entries[i], JuXiangYouListActivity.class).findViewById(R.id.recyclerView);
            await("platform list", () -> ads.getChildCount() == 2);
            assertTrue(texts(ads), texts(ads).startsWith(cases[i][1]));
            tap(ads, 0);
            logged(cases[i][0], cases[i][2]);
        }
    }

    @Test
    public void appTabAndJoinedTab() throws Exception {
        // The uid is needed by the ad callbacks that fill the joined tab.
        String uid = login();
        HomeActivity activity = home();
        activity.findViewById(R.id.tab_money).performClick();
        // the app tab: platform 3's hot ads, a tap hands the item to its SDK
        RecyclerView apps = page(activity, 1).findViewById(R.id.recycleView);
        await("apps", () -> apps.getChildCount() == 2);
        assertTrue(texts(apps), texts(apps).contains("记账小助手") && texts(apps).contains("天气快报"));
        tap(apps, 0);
        logged("PceggsWallUtils", "url=http://127.0.0.1:8080/page/301");
        // the joined tab: nothing joined, the empty hint
        View joined = page(activity, 2);
        RecyclerView list = joined.findViewById(R.id.recyclerView);
        View empty = joined.findViewById(R.id.textView130);
        await("empty hint", () -> empty.getVisibility() == View.VISIBLE);
        // eleven ads played: a pull down shows the first page of ten, a pull up the eleventh
        for (String adid : "101 102 103 104 105 106 107 108 201 202 301".split(" ")) {
            get("/callback/ad?uid=" + uid + "&adid=" + adid);
        }
        View refresh = joined.findViewById(R.id.refreshLayout);
        // A downward drag from 50 to 300 is the pull-down refresh that loads page 0.
        drag(refresh, 50, 300);
        await("page 0", () -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        assertEquals(View.GONE, empty.getVisibility());
        assertTrue(texts(list), texts(list).startsWith("记账小助手"));
        list.scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        drag(refresh, 300, 50);
        // Eleven ads at ten per page: page 0 has 10 rows and page 1 adds the one left over.
        await("page 1", () -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        ShadowLooper.idleMainLooper();
        // Rows run from the last ad played to the first, so row 10 is ad 101.
        tap(list, 10);
        logged("XWADPage", "advertID=101)");
    }
}
