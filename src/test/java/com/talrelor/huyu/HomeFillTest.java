package com.talrelor.huyu;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talrelor.huyu.mvp.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab, started as the app starts, fills its four parts from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeFillTest extends ServerTestBase {

    @Test
    public void homeTabFillsFromServer() {
        // The agreement dialog is left open; the home lists fill behind it.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] lists = {R.id.recycle_jingxuan, R.id.recycle_playing, R.id.dajia_recyclerView, R.id.bangdan_recyclerView};
        for (int id : lists) {
            RecyclerView list = activity.findViewById(id);
            // Items in the adapter show the answer arrived; child views show the rows were laid
            // out.
            await("list " + activity.getResources().getResourceEntryName(id),
                    () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        }
        View home = activity.findViewById(R.id.home_container);
        String shown = texts(home);
        // a featured ad of the seed, and the seeded player who earned most today
        assertTrue(shown, shown.contains("消消乐大师") && shown.contains("小鱼"));
    }
}
