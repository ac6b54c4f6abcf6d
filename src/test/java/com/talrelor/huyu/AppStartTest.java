/*
 * Builds HomeActivity through Robolectric's full lifecycle, then takes each tab in turn. It clicks
 * the tab, drains the main looper and finds the visible fragment. It checks that this fragment has
 * the expected class and that its view is shown directly inside home_container.
 */
package com.talrelor.huyu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.talrelor.huyu.mvp.ui.activity.HomeActivity;
import com.talrelor.huyu.mvp.ui.fragment.AdListFragment;
import com.talrelor.huyu.mvp.ui.fragment.HomeFragment;
import com.talrelor.huyu.mvp.ui.fragment.InviteFragment;
import com.talrelor.huyu.mvp.ui.fragment.MeFragment;
import com.talrelor.huyu.mvp.ui.fragment.OneYuanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The app starts: the launcher comes up and each of its five tabs shows its fragment's view. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void homeActivityStartsAndEachTabShowsItsFragment() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        // tabs and fragments pair by index, so a tab added to one array needs its fragment at the
        // same place in the other.
        int[] tabs = {R.id.tab_home, R.id.tab_money, R.id.tab_one_yuan, R.id.tab_invite, R.id.tab_me};
        Class<?>[] fragments = {HomeFragment.class, AdListFragment.class, OneYuanFragment.class,
                InviteFragment.class, MeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // Fragment changes from the click are posted to the main looper. Without idling it,
            // the previous tab's fragment would still be the visible one.
            ShadowLooper.idleMainLooper();
            Fragment shown = null;
            // If more than one fragment is visible, the last one in the manager's list is the one
            // checked.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    shown = f;
                }
            }
            assertNotNull("tab " + i, shown);
            assertTrue(fragments[i].isInstance(shown));
            View view = shown.getView();
            assertTrue(view.isShown() && view.getParent() == activity.findViewById(R.id.home_container));
        }
    }
}
