/*
 * End-to-end Robolectric tests of the withdraw screen: each test logs a user in with a chosen coin
 * balance, opens the screen from the Me tab, waits for the withdraw options to load, then drives
 * clicks and checks toasts, on-screen text and the records the server returns afterwards. Balances
 * are in coins at 10000 to the yuan, so each test can trace one withdrawal from its amount to the
 * balance left. Pausing and resuming the activity triggers a fresh load of the options, which the
 * tests use to see a new Alipay or WeChat binding.
 */
package com.talrelor.huyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.talrelor.huyu.mvp.bean.WithdrawConfigBean.ConfigBean.MoreBean;
import com.talrelor.huyu.mvp.ui.activity.BindAliPayActivity;
import com.talrelor.huyu.mvp.ui.activity.HomeActivity;
import com.talrelor.huyu.mvp.ui.activity.WithdrawActivity;
import com.talrelor.huyu.mvp.ui.adapter.WithdrawMoneyAdapter;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.widget.dialog.WxCodeDialog;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Withdraw and Alipay binding, reached from the Me tab while logged in. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobsTest extends ServerTestBase {

    /** Starts the app, opens the Me tab, clicks an entry and builds the screen it starts. */
    static <T extends Activity> ActivityController<T> openFromMe(int entry, Class<T> screen) {
        // Set before the home screen is built so it starts with the user agreement marked as
        // accepted.
        PreferenceUtil.put("isAgreeUser", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_me).performClick();
        home.findViewById(entry).performClick();
        // Robolectric does not start the next activity itself; the test reads the recorded intent
        // and builds that screen from it.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** A logged-in user with coins earned from an ad, as its platform reports them; returns the uid. */
    static String earner(long coins) throws Exception {
        String uid = login();
        // With zero coins no ad callback is sent, so the user starts with an empty balance.
        if (coins > 0) get("/callback/ad?uid=" + uid + "&adid=103&money=" + coins);
        // Stores the user info fetched after the earning, so the app starts with this user's
        // current balance.
        PreferenceUtil.put(Constants.USER_INFO, api("getUserInfo").getString("data"));
        return uid;
    }

    private static ActivityController<WithdrawActivity> openWithdraw() {
        ActivityController<WithdrawActivity> c = openFromMe(R.id.textView10, WithdrawActivity.class);
        RecyclerView wx = c.get().findViewById(R.id.wxRecyclerView);
        // The WeChat grid fills only once the options have arrived, so a non-empty adapter means
        // loading has finished.
        await("withdraw config", () -> wx.getAdapter().getItemCount() > 0);
        return c;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void awaitToast(String toast) {
        await("toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static JSONObject first(String list) throws Exception {
        // Reads page 1; the tests expect the entry they just caused to come first.
        return api(list, "page", "1").getJSONObject("data").getJSONArray("list").getJSONObject(0);
    }

    @Test
    public void withdrawToBoundWechat() throws Exception {
        // 60000 coins; a 1-yuan withdrawal costs 10000, leaving the 50000 asserted at the end.
        String uid = earner(60000);
        get("/callback/wxbind?uid=" + uid + "&nickname=" + URLEncoder.encode("阿鱼", "UTF-8"));
        WithdrawActivity a = openWithdraw().get();
        // Switches the withdrawal type to WeChat; without this click the screen submits to Alipay.
        a.findViewById(R.id.textView110).performClick();
        a.findViewById(R.id.button4).performClick();
        awaitToast("提交成功,审核中");
        JSONObject w = first("getMyWithdrawList");
        assertEquals("提现到微信 1 1元", w.getString("remark") + " " + w.getIntValue("status") + " " + w.getString("money"));
        JSONObject d = first("getMoneyDetailList");
        // The detail line is a deduction (minus 1) of 10000 coins, which is 1 yuan.
        assertEquals("1 10000", d.getString("minus") + " " + d.getString("money"));
        assertEquals("50000", api("getUserInfo").getJSONObject("data").getString("balance"));
    }

    /** Grids filled once with the first WeChat amount chosen, exclusive choice, rule, balance, id and type sent. */
    @Test
    public void amountChoiceRuleAndBalance() throws Exception {
        earner(600000);
        api("bindAliPay", "account", "a@b.cn", "real_name", "张三");
        ActivityController<WithdrawActivity> c = openWithdraw();
        WithdrawActivity a = c.get();
        RecyclerView wx = a.findViewById(R.id.wxRecyclerView), more = a.findViewById(R.id.recyclerView);
        WithdrawMoneyAdapter wxAd = (WithdrawMoneyAdapter) wx.getAdapter(), moreAd = (WithdrawMoneyAdapter) more.getAdapter();
        // On load only the first WeChat amount is checked, and nothing in the other grid.
        assertEquals("true false false|false false false", checks(wxAd) + "|" + checks(moreAd));
        assertEquals("提现规则：\n10000牛币=1元\n提现前请先绑定对应的支付宝或微信账号\n提交后1-3个工作日内审核到账", text(a, R.id.textView182));
        assertEquals("余额: 600000", text(a, R.id.textView57));
        assertEquals("a@b.cn", text(a, R.id.textView59));
        // Choosing in either grid clears the other grid's choice: more[1], then wx[2], then
        // more[1] again.
        click(more, 1);
        assertEquals("false false false|false true false", checks(wxAd) + "|" + checks(moreAd));
        click(wx, 2);
        assertEquals("false false true|false false false", checks(wxAd) + "|" + checks(moreAd));
        click(more, 1);
        // The resume reloads the options; the asserts below show that the grids keep 3 items each
        // rather than doubling, and that more[1] stays chosen.
        c.pause().resume();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog shown by the reload is captured now and awaited until it hides.
        await("config again", () -> !progress.isShowing());
        a.findViewById(R.id.button4).performClick();
        awaitToast("提交成功,审核中");
        assertEquals("3 3 false false false|false true false", wxAd.getItemCount() + " " + moreAd.getItemCount() + " "
                + checks(wxAd) + "|" + checks(moreAd));
        JSONObject w = first("getMyWithdrawList");
        assertEquals("提现到支付宝 50元", w.getString("remark") + " " + w.getString("money"));
        // 600000 minus 50 yuan × 10000 = 100000.
        assertEquals("100000", api("getUserInfo").getJSONObject("data").getString("balance"));
    }

    /** Lays the grid out (a frame) and taps its item. */
    private static void click(RecyclerView grid, int position) {
        // Runs 100 ms of main-looper work so the grid lays out and has a holder for the position;
        // otherwise the lookup can return null.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String checks(WithdrawMoneyAdapter adapter) {
        StringBuilder s = new StringBuilder();
        // One flag per item in adapter order, space-separated, e.g. "true false false".
        for (MoreBean b : adapter.getData()) s.append(s.length() == 0 ? "" : " ").append(b.isCheck());
        return s.toString();
    }

    /** Unbound accounts: submit refused per type, Alipay opens its binding, WeChat shows its QR until bound. */
    @Test
    public void unboundAccountsAndTooLittleBalance() throws Exception {
        String uid = earner(0);
        ActivityController<WithdrawActivity> c = openWithdraw();
        WithdrawActivity a = c.get();
        a.findViewById(R.id.button4).performClick();
        // Default type is Alipay, so the unbound Alipay account is reported first.
        assertEquals("未绑定支付宝", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.textView110).performClick();
        a.findViewById(R.id.button4).performClick();
        assertEquals("未绑定微信", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.textView59).performClick();
        assertEquals(BindAliPayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        TextView wxText = a.findViewById(R.id.textView111);
        assertEquals("未绑定", wxText.getText().toString());
        Dialog[] qr = new Dialog[1];
        // Clicks again on every poll until a showing WxCodeDialog appears; the one-element array
        // lets the lambda hand the dialog out.
        await("QR dialog", () -> {
            wxText.performClick();
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof WxCodeDialog && d.isShowing()) qr[0] = d;
            return qr[0] != null;
        });
        get("/callback/wxbind?uid=" + uid + "&nickname=" + URLEncoder.encode("阿鱼", "UTF-8"));
        // Reloading after the bind callback shows the nickname and closes the QR dialog.
        c.pause().resume();
        await("nickname", () -> "阿鱼".equals(wxText.getText().toString()));
        assertFalse(qr[0].isShowing());
        a.findViewById(R.id.button4).performClick();
        // Bound now, but earner(0) left a zero balance, so the server refuses.
        awaitToast("提交失败:余额不足");
    }

    @Test
    public void bindAlipayFromWithdraw() throws Exception {
        earner(0);
        ActivityController<WithdrawActivity> c = openWithdraw();
        c.get().findViewById(R.id.textView59).performClick();
        // Built from the intent the withdraw screen started, as in openFromMe.
        BindAliPayActivity b = Robolectric.buildActivity(BindAliPayActivity.class,
                shadowOf(c.get()).getNextStartedActivity()).setup().get();
        ((EditText) b.findViewById(R.id.editTextAccount)).setText("yu@alipay.cn");
        ((EditText) b.findViewById(R.id.editTextName)).setText("李四");
        b.findViewById(R.id.buttonBind).performClick();
        awaitToast("绑定成功");
        // A successful bind closes the binding screen.
        assertTrue(b.isFinishing());
        c.pause().resume();
        // The resumed withdraw screen reloads and shows the newly bound account.
        await("account shown", () -> "yu@alipay.cn".equals(text(c.get(), R.id.textView59)));
    }
}
