/*
 * Uses the isAgreeUser preference to tell a first start from a later one. While it is unset,
 * HomeActivity shows UserAgreeDialog; the back test sets it first so only the exit dialog appears.
 * Dialogs are taken from ShadowDialog.getLatestDialog, and their buttons are clicked by view id.
 */
package com.talrelor.huyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.talrelor.huyu.mvp.ui.activity.HomeActivity;
import com.talrelor.huyu.mvp.ui.activity.WebActivity;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.widget.dialog.ExitDialog;
import com.talrelor.huyu.widget.dialog.UserAgreeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The first start's agreement dialog and the exit dialog on back, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest extends ServerTestBase {

    @Test
    public void agreementShowsUntilAgreedAndItsPagesOpenInWebActivity() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog agree = ShadowDialog.getLatestDialog();
        assertTrue(agree instanceof UserAgreeDialog && agree.isShowing());
        // links and titles pair by index: the first link should open the user service agreement
        // page, the second the privacy page.
        int[] links = {R.id.textView52, R.id.textView53};
        String[] titles = {"用户服务协议", "隐私协议"};
        for (int i = 0; i < 2; i++) {
            agree.findViewById(links[i]).performClick();
            // The intent started by the link's click is built into a real WebActivity, so the test
            // can read the title that page shows.
            Intent page = shadowOf(home).getNextStartedActivity();
            WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
            assertEquals(titles[i], ((TextView) web.findViewById(R.id.textView3)).getText().toString());
            // Following a link must leave the agreement dialog open.
            assertTrue(agree.isShowing());
        }
        agree.findViewById(R.id.textView51).performClick();
        assertFalse(agree.isShowing());
        assertTrue(PreferenceUtil.getBoolean("isAgreeUser", false));
        // Clears the remembered dialog, so a null afterwards proves that the second start showed
        // no dialog.
        ShadowDialog.reset();
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeClosesTheApp() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView50).performClick();
        assertTrue(home.isFinishing());
        // Disagreeing finishes the activity without storing consent.
        assertFalse(PreferenceUtil.getBoolean("isAgreeUser", false));
    }

    @Test
    public void backShowsExitDialogAndExitFinishes() {
        PreferenceUtil.put("isAgreeUser", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitDialog && exit.isShowing());
        // textView133 closes the exit dialog and leaves the activity running. On the second back,
        // textView134 finishes the activity.
        exit.findViewById(R.id.textView133).performClick();
        assertFalse(exit.isShowing() || home.isFinishing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView134).performClick();
        assertTrue(home.isFinishing());
    }
}
