/*
 * Settings screen with rows for a version check, two agreement pages opened in WebActivity, logout
 * and account closing. The presenters are created in the constructor with the activity as their
 * view, and they report back through onCheckVersionSuccess/Fail and onCloseAccountSuccess/Fail.
 * Logout and a successful account close run the same sequence: read the saved oaid, clear all
 * preferences, post "loginOut" on the default EventBus, write the oaid back, then finish. The
 * version check shows an update dialog only when the server's code parses to more than 28.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.VersionBean;
import com.talrelor.huyu.mvp.presenter.CloseAccountPresenter;
import com.talrelor.huyu.mvp.presenter.VersionPresenter;
import com.talrelor.huyu.mvp.view.CloseAccount;
import com.talrelor.huyu.mvp.view.VersionView;
import com.talrelor.huyu.utils.DeviceIdUtils;
import com.talrelor.huyu.utils.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, VersionView, CloseAccount {
    private VersionPresenter versionPresenter;
    private CloseAccountPresenter closeAccountPresenter;

    /**
     * The presenters are built together with the activity object, before onCreate, so they already
     * exist when initView wires the clicks.
     */
    public SettingActivity() {
        versionPresenter = new VersionPresenter(this);
        closeAccountPresenter = new CloseAccountPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.textView3).setOnClickListener(this);
        findViewById(R.id.imageView3).setOnClickListener(this);
        findViewById(R.id.layout1).setOnClickListener(this);
        findViewById(R.id.layout2).setOnClickListener(this);
        findViewById(R.id.layout3).setOnClickListener(this);
        findViewById(R.id.layout4).setOnClickListener(this);
        findViewById(R.id.layout5).setOnClickListener(this);
        TextView textView20 = findViewById(R.id.textView20);
        // The label shows a fixed string, not a value read at runtime.
        textView20.setText("v1.2.8");
    }

    @Override
    public void onClick(View view) {
        // imageView3 and textView3 share the same case and both close the screen.
        switch (view.getId()) {
            case R.id.imageView3:
            case R.id.textView3:
                finish();
                break;
            case R.id.layout1:
                versionPresenter.checkVersion();
                break;
            case R.id.layout2: {
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "https://www.sample-portal.example/protocol/user");
                intent.putExtra("title", "用户服务协议");
                startActivity(intent);
            }
            break;
            case R.id.layout3: {
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "https://www.sample-portal.example/protocol/privacy");
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
            }
            break;
            case R.id.layout4:
                // The oaid must be read before reset clears the preferences; it is written back
                // afterwards, so it survives logout.
                String oaid = PreferenceUtil.getString("oaid", "");
                PreferenceUtil.reset();
                EventBus.getDefault().post("loginOut");
                PreferenceUtil.put("oaid", oaid);
                finish();
                break;
            case R.id.layout5:
                // The positive button, labelled "取消", only dismisses the dialog; the negative
                // button, "确定", is the one that calls closeAccount.
                AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.tt_custom_dialog).setTitle("注销").setMessage("注销后账户信息将被清空，确定注销吗？")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                closeAccountPresenter.closeAccount();
                            }
                        }).create();
                alertDialog.show();
                break;
        }
    }

    @Override
    public void onCheckVersionSuccess(VersionBean bean) {
        // Every path except a parsed code above 28 shows the same "already latest" toast: a null
        // bean, a null android part, or a code of 28 or less. For example, "29" opens the update
        // dialog and "28" shows the toast.
        if (bean != null) {
            if (bean.getAndroid() != null) {
                VersionBean.AndroidBean android = bean.getAndroid();
                if (Integer.parseInt(android.getCode()) > 28) {
                    showUpdateDialog(android);
                } else {
                    Toast.makeText(this, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCheckVersionFail(int code, String message) {
        Toast.makeText(this, message + ":" + code, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void dismissProgress() {
        hideProgressDialog();
    }

    public void showUpdateDialog(VersionBean.AndroidBean android) {
        // The dialog has a single button, which passes app_url to DeviceIdUtils.updateVersion.
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.tt_custom_dialog).setTitle("版本更新")
                .setMessage(android.getRemark() + "")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DeviceIdUtils.updateVersion(android.getApp_url());
                    }
                }).create();
        alertDialog.show();
    }

    @Override
    public void onCloseAccountSuccess() {
        // The same cleanup as the logout row, run only after the server confirms the account was
        // closed.
        String oaid = PreferenceUtil.getString("oaid", "");
        PreferenceUtil.reset();
        EventBus.getDefault().post("loginOut");
        PreferenceUtil.put("oaid", oaid);
        finish();
    }

    @Override
    public void onCloseAccountFail(int code, String message) {
        Toast.makeText(this, message + ":" + code, Toast.LENGTH_SHORT).show();
    }
}
