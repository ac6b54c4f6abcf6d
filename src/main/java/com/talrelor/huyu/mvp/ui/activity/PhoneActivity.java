/*
 * Logs in, or binds a phone number, with an SMS code. The isLogin extra picks the path: true calls
 * loginMobile with the phone, the code and the "position" extra; otherwise it calls bindPhone.
 * Both successes set result 10020 and finish, and login also stores the token and user id. Sending
 * a code resets num to 60 and requests it from PhonePresenter; on success, runnable ticks once a
 * second, keeping the send button disabled and showing the seconds left until num reaches 0.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.LoginBean;
import com.talrelor.huyu.mvp.presenter.PhonePresenter;
import com.talrelor.huyu.mvp.view.PhoneView;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;

/**
 * 手机验证码登录
 */
public class PhoneActivity extends BaseActivity implements PhoneView {
    private EditText editTextPhone,yzm;
    private boolean isLogin;
    private String address;
    private Button yzmBtn;
    private PhonePresenter phonePresenter = new PhonePresenter(this);
    /**
     * Seconds left in the resend countdown; reset to 60 on each send tap, before the request goes
     * out.
     */
    private int num = 60;
    private Handler handler=new Handler();
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            // Decrements before checking, so starting from 60 the first tick shows "59 s" and the
            // 60th tick restores the button, about 60 s after the code was sent.
            num--;
            if (num == 0) {
                // Also drops any other pending tick for this runnable as the countdown ends.
                handler.removeCallbacks(runnable);
                yzmBtn.setText("发送验证码");
                yzmBtn.setClickable(true);
            } else {
                yzmBtn.setText(num+" s");
                yzmBtn.setClickable(false);
                handler.postDelayed(runnable,1000);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.imageView3).setOnClickListener(view -> {
            finish();
        });
        findViewById(R.id.textView3).setOnClickListener(view -> {
            finish();
        });
        yzmBtn=findViewById(R.id.button2);
        findViewById(R.id.button2).setOnClickListener(view -> {
            String phone = editTextPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(PhoneActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            num=60;
            phonePresenter.getSmsCode(phone);
        });
        findViewById(R.id.button3).setOnClickListener(view -> {
            String code = yzm.getText().toString().trim();
            String phone = editTextPhone.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(PhoneActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (isLogin) {
                phonePresenter.loginMobile(phone, code,address);
            } else {
                phonePresenter.bindPhone(phone, code);
            }
        });
        // These fields are assigned after the listeners above, which works because those listeners
        // only read them on a click, after initView has returned.
        editTextPhone = findViewById(R.id.editTextPhone);
        yzm = findViewById(R.id.editTextTextPersonName);
        // A missing extra defaults to false, so the screen binds a phone unless the caller asks
        // for login.
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        address = getIntent().getStringExtra("position");
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void dismissProgress() {
        hideProgressDialog();
    }

    @Override
    public void onMobileLoginSuccess(LoginBean bean) {
        PreferenceUtil.put(Constants.TOKEN, bean.getToken());
        PreferenceUtil.put(Constants.USER_ID, bean.getUid());
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        setResult(10020);
        finish();
    }

    @Override
    public void onMobileLoginFail(int code, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSmsCodeSuccess(String message) {
        yzmBtn.setClickable(false);
        // The first tick runs one second later, and the button label stays unchanged until then.
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void onSmsCodeFail(int code, String message) {
        yzmBtn.setClickable(true);
        // Re-enables sending and cancels any running countdown; num is reset on the next tap
        // anyway.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onBindPhoneSuccess() {
        Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
        setResult(10020);
        finish();
    }

    @Override
    public void onBindPhoneFail(int code, String message) {
        Toast.makeText(this, message + ":" + code, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown that is still running, so no tick touches the button after the screen
        // is gone.
        handler.removeCallbacks(runnable);
    }
}
