/*
 * Hosts the main tabs. Each bottom TextView calls selectTab with its index, which in one
 * transaction adds the chosen fragment on first use under the tag home_tab_<index>, shows it if it
 * already exists, and hides the others. currentTab remembers the last index, so a new intent
 * without a tab keeps it. On start the screen registers for EventBus string events, asks for the
 * user agreement when none is stored, and fetches settings whose texts are saved to preferences
 * for the other tabs.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.SettingBean;
import com.talrelor.huyu.mvp.presenter.SettingInfoPresenter;
import com.talrelor.huyu.mvp.ui.fragment.AdListFragment;
import com.talrelor.huyu.mvp.ui.fragment.HomeFragment;
import com.talrelor.huyu.mvp.ui.fragment.InviteFragment;
import com.talrelor.huyu.mvp.ui.fragment.MeFragment;
import com.talrelor.huyu.mvp.ui.fragment.OneYuanFragment;
import com.talrelor.huyu.mvp.view.SettingInfoView;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.widget.dialog.ExitDialog;
import com.talrelor.huyu.widget.dialog.UserAgreeDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launcher screen: five bottom tabs (0 首页, 1 赚钱, 2 一元, 3 邀请, 4 我的) over fragments that are
 * added once and then shown or hidden in one container. The int extra "tab_index" picks the tab,
 * and the "startInviteFragment" event switches to the invite tab.
 */
public class HomeActivity extends BaseActivity implements SettingInfoView {

    /**
     * The tags let selectTab find fragments the FragmentManager already holds, including ones
     * restored after the activity was recreated, so no second copy is added.
     */
    private static final String TAG_PREFIX = "home_tab_";

    private SettingInfoPresenter settingInfoPresenter = new SettingInfoPresenter(this);
    private TextView[] tabViews;
    /**
     * -1 means no tab has been chosen yet. onNewIntent falls back to this value, and by then
     * initView has already set it through selectTab.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The registration is paired with the unregister in onDestroy. Without that call, EventBus
        // would keep holding this activity.
        EventBus.getDefault().register(this);
        tabViews = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_money),
                findViewById(R.id.tab_one_yuan), findViewById(R.id.tab_invite), findViewById(R.id.tab_me)};
        for (int i = 0; i < tabViews.length; i++) {
            // The index is copied into an effectively final local, so each lambda captures its own
            // index.
            int index = i;
            tabViews[i].setOnClickListener(view -> selectTab(index));
        }
        // A missing extra gives tab 0. Valid indexes are 0 to 4, since the loop in selectTab only
        // acts on those.
        selectTab(getIntent().getIntExtra("tab_index", 0));

        // The agreement is asked for until the user accepts it; the dialog itself stores
        // isAgreeUser, and declining (0) closes the app.
        if (!PreferenceUtil.getBoolean("isAgreeUser", false)) {
            UserAgreeDialog userAgreeDialog = new UserAgreeDialog(this);
            userAgreeDialog.setOnAgreeCallBack(index -> {
                if (index == 0) {
                    finish();
                }
            });
            userAgreeDialog.show();
        }

        settingInfoPresenter.getSettingInfo();
    }

    /**
     * An intent without "tab_index" (e.g. from LoginActivity) keeps the current tab.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent.getIntExtra("tab_index", currentTab));
    }

    private void selectTab(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabViews.length; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(TAG_PREFIX + i);
            if (i == index) {
                if (fragment == null) {
                    // createFragment runs only on a tab's first selection. Each tab's fragment is
                    // therefore built once and keeps its state while hidden.
                    transaction.add(R.id.home_container, createFragment(i), TAG_PREFIX + i);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            // Colours are set for every tab on every call, so the tab selected before loses its
            // highlight.
            tabViews[i].setTextColor(Color.parseColor(i == index ? "#FFDF112A" : "#ff999999"));
        }
        // commitNow applies the change before returning, so the next findFragmentByTag sees the
        // added fragment. With a deferred commit, two quick taps could both find null and add
        // twice.
        transaction.commitNow();
        currentTab = index;
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 1:
                return new AdListFragment();
            case 2:
                return new OneYuanFragment();
            case 3:
                return new InviteFragment();
            case 4:
                return new MeFragment();
            // Index 0, and any value not listed, gets HomeFragment.
            default:
                return new HomeFragment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(String event) {
        // TextUtils.equals accepts a null event without throwing, and any other string is ignored.
        if (TextUtils.equals("startInviteFragment", event)) {
            selectTab(3);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly: the activity finishes only through the dialog's exit
        // callback.
        ExitDialog exitDialog = new ExitDialog(this);
        exitDialog.setOnClickExitApp(this::finish);
        exitDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No progress is shown here, so the settings request runs without a dialog.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Stores the texts that InviteFragment (invite rule) and MeFragment (service page) read.
     */
    @Override
    public void onSettingInfoSuccess(SettingBean data) {
        if (data == null) {
            return;
        }
        // Both keys are overwritten on each successful load, so the latest server values win.
        PreferenceUtil.put(Constants.INVITE_RULE, data.getInvite_rule());
        PreferenceUtil.put(Constants.KEFU_H5_URL, data.getKefu_h5_url());
    }

    /**
     * Failure keeps whatever was stored before; the readers have their own defaults.
     */
    @Override
    public void onSettingInfoFail(int errorCode, String message) {

    }
}
