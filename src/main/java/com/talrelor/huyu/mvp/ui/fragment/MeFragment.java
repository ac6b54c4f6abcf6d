/*
 * Shows the logged-in user's profile and balances on the "me" screen and routes taps on its
 * entries to other activities. The user record is a JSON string cached in preferences under
 * USER_INFO, and showUserInfo re-reads it on first display, after a swipe refresh handled by
 * LoginPresenter, and on an "updateUserInfo" EventBus message. A "loginOut" message resets the
 * views to placeholders instead. The fragment registers with EventBus in finishCreateView and
 * unregisters in onDestroy, so string events only arrive between those two calls.
 */
package com.talrelor.huyu.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.talrelor.huyu.R;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.bean.LoginBean;
import com.talrelor.huyu.mvp.bean.UserInfo;
import com.talrelor.huyu.mvp.presenter.LoginPresenter;
import com.talrelor.huyu.mvp.ui.activity.LoginActivity;
import com.talrelor.huyu.mvp.ui.activity.MyMoneyListActivity;
import com.talrelor.huyu.mvp.ui.activity.PaiHangActivity;
import com.talrelor.huyu.mvp.ui.activity.PhoneActivity;
import com.talrelor.huyu.mvp.ui.activity.SettingActivity;
import com.talrelor.huyu.mvp.ui.activity.WebActivity;
import com.talrelor.huyu.mvp.ui.activity.WithdrawActivity;
import com.talrelor.huyu.mvp.ui.activity.WithdrawListActivity;
import com.talrelor.huyu.mvp.ui.activity.YaoQingListActivity;
import com.talrelor.huyu.mvp.view.LoginView;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.GlideUtils;
import com.talrelor.huyu.utils.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LoginView so that LoginPresenter reports back here, but only the user-info callbacks
 * do any work.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener, LoginView {

    private LoginPresenter loginPresenter;
    private ImageView headImg;
    private TextView name;
    private TextView userIdText;
    private TextView leijiText;
    private TextView yuerText;
    private TextView shifuID;

    public MeFragment(){
        // The presenter is built in the constructor, before any view exists, so the callbacks that
        // touch main_refresh depend on finishCreateView having run first.
        loginPresenter = new LoginPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_me;
    }


    private UserInfo userInfo;
    private SwipeRefreshLayout main_refresh;
    private TextView leijiToYuan;
    private TextView yuerToYuan;


    @Override
    public void finishCreateView(Bundle state) {
        // Registration must come before any string event is posted, or loginOutMsg will not
        // receive it.
        EventBus.getDefault().register(this);

        headImg = parentView.findViewById(R.id.imageView5);
        name = parentView.findViewById(R.id.textView6);
        userIdText = parentView.findViewById(R.id.textView9);
        yuerText = parentView.findViewById(R.id.textView12);
        leijiText = parentView.findViewById(R.id.textView13);

        yuerToYuan = parentView.findViewById(R.id.textView64);
        leijiToYuan = parentView.findViewById(R.id.textView65);

        // textView10 opens the withdraw screen, while tixian_layout opens the withdraw history.
        parentView.findViewById(R.id.textView10).setOnClickListener(this);

        parentView.findViewById(R.id.tixian_layout).setOnClickListener(this);
        parentView.findViewById(R.id.zhanghumx_layout).setOnClickListener(this);
        parentView.findViewById(R.id.wztzs_layout).setOnClickListener(this);



        parentView.findViewById(R.id.layout0).setOnClickListener(this);
        // layout1 has no case in onClick, so a logged-in tap on it does nothing; a logged-out tap
        // still goes to login.
        parentView.findViewById(R.id.layout1).setOnClickListener(this);
        parentView.findViewById(R.id.layout2).setOnClickListener(this);
        parentView.findViewById(R.id.layout3).setOnClickListener(this);
        parentView.findViewById(R.id.layout4).setOnClickListener(this);
        parentView.findViewById(R.id.layout5).setOnClickListener(this);

        shifuID = parentView.findViewById(R.id.textView18);

        main_refresh = parentView.findViewById(R.id.main_refresh);
        // A pull only asks the presenter for fresh data, and the spinner is stopped in
        // onUserInfoSuccess or onUserInfoFail.
        main_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loginPresenter.getUserInfo();
            }
        });

        // The first display uses the cached record, so the screen fills without waiting for a
        // network call.
        showUserInfo();
    }


    private void showUserInfo(){
        // The empty-string default covers a user who was never stored; when the parse yields null,
        // the views keep whatever they already show.
        String userInfoStr = PreferenceUtil.getString(Constants.USER_INFO,"");
        userInfo = JSON.parseObject(userInfoStr,UserInfo.class);
        if (userInfo != null){
            // The launcher icon serves as the placeholder while the avatar loads or when it fails
            // to load.
            GlideUtils.glideCircleImage(MyApp.app,headImg,userInfo.getHeadimg(),R.mipmap.ic_launcher,true);
            name.setText(userInfo.getNickname());
            userIdText.setText("ID: " + userInfo.getId());
            // Each balance appears twice, as a yuan estimate and as the raw coin count; for
            // example, balance_rmb 1.5 and balance 150 give "≈1.5元" and "(牛币)150".
            yuerText.setText("≈" + userInfo.getBalance_rmb() + "元");
            yuerToYuan.setText("(牛币)" + userInfo.getBalance());
            leijiText.setText("≈" + userInfo.getIncome_rmb() + "元");
            leijiToYuan.setText("(牛币)" + userInfo.getIncome());
            // The pid value is shown in the second ID field.
            shifuID.setText("ID: " + userInfo.getPid());
        }
    }


    /**
     * MAIN thread mode keeps these view updates on the UI thread whatever thread posts the event.
     * Every String event reaches this method, and strings other than the two handled here are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOutMsg(String event) {
        // Only the views are reset; the userInfo field and the cached preference are left as they
        // are.
        if (TextUtils.equals("loginOut", event)) {
            GlideUtils.glideCircleImage(MyApp.app,headImg,R.mipmap.ic_launcher,R.mipmap.ic_launcher,true);
            name.setText("");
            userIdText.setText("ID: ");
            yuerText.setText("未登录");
            yuerToYuan.setText("");
            leijiText.setText("未登录");
            leijiToYuan.setText("");
            shifuID.setText("ID: ");
        } else if (TextUtils.equals("updateUserInfo", event)) {
            showUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        // The login check runs before the switch, so it covers every listener set in
        // finishCreateView.
        if (!Constants.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        switch (v.getId()){

            case R.id.layout0:
                startActivity(new Intent(getActivity(), YaoQingListActivity.class));
                break;
            case R.id.layout2:
                startActivity(new Intent(getActivity(), PhoneActivity.class));
                break;
            case R.id.layout3:
                // The support page URL comes from preferences, and a built-in fallback is used
                // when none is stored.
                String kefuUrl = PreferenceUtil.getString(Constants.KEFU_H5_URL,"https://help.example/faq");
                Intent webIntent = new Intent(getActivity(),WebActivity.class);
                webIntent.putExtra("url",kefuUrl);
                webIntent.putExtra("title","客服中心");
                startActivity(webIntent);
                break;
            case R.id.layout4:
                //TODO  我的消息   暂时没有消息列表
                Toast.makeText(getActivity(),"暂无消息",Toast.LENGTH_SHORT).show();
                break;
            case R.id.layout5:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;

            case R.id.textView10:
                startActivity(new Intent(getActivity(), WithdrawActivity.class));
                break;

            case R.id.tixian_layout:
                startActivity(new Intent(getActivity(), WithdrawListActivity.class));
                break;

            case R.id.zhanghumx_layout:
                startActivity(new Intent(getActivity(), MyMoneyListActivity.class));
                break;

            case R.id.wztzs_layout:
                startActivity(new Intent(getActivity(), PaiHangActivity.class));
                break;
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is paired with the register call in finishCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty because this fragment only calls getUserInfo on the presenter.
     */
    @Override
    public void onWxLoginSuccess(LoginBean loginBean) {

    }

    @Override
    public void onWxLoginFail(int code, String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onUserInfoSuccess() {
        // The callback carries no data, so the refreshed values appear only if they were saved
        // under USER_INFO before this call.
        main_refresh.setRefreshing(false);
        showUserInfo();
    }

    @Override
    public void onUserInfoFail(int code, String msg) {
        // On failure the spinner stops and the previously shown values stay on screen.
        main_refresh.setRefreshing(false);
    }
}
