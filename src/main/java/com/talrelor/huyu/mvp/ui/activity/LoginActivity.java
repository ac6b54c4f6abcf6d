/*
 * Handles sign-in. On open it registers on the EventBus, creates the WeChat API client and starts
 * a single AMap location fix, whose result is serialised into addressJson. WeChat login runs only
 * when the terms checkbox is ticked and addressJson is filled; it sends an auth request, and the
 * BaseResp reaches wxLoginBack through the EventBus subscription, which passes the code and
 * addressJson to LoginPresenter. The presenter answers through onWxLoginSuccess, which saves the
 * session and then either opens PhoneActivity to bind a number or asks for user info.
 * onUserInfoSuccess posts an update event and moves on to HomeActivity, while phone login returns
 * through onActivityResult.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.LoginBean;
import com.talrelor.huyu.mvp.presenter.LoginPresenter;
import com.talrelor.huyu.mvp.view.LoginView;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements LoginView, View.OnClickListener {

    /**
     * Created with this activity as its LoginView, so every presenter result comes back through
     * the on...Success and on...Fail methods below.
     */
    private LoginPresenter loginPresenter = new LoginPresenter(this);


    private IWXAPI iwxapi;
    /**
     * Empty until the first location callback; loginWx refuses to start while it is empty, and it
     * is sent as the position for both WeChat and phone login.
     */
    private String addressJson = "";
    private CheckBox checkBox;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        EventBus.getDefault().register(this);
        iwxapi = WXAPIFactory.createWXAPI(this, Constants.WX_KEY, true);

        findViewById(R.id.imageView3).setOnClickListener(view -> finish());
        findViewById(R.id.textView3).setOnClickListener(view -> finish());

        findViewById(R.id.textView63).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The terms checkbox gates only the WeChat path; the phone-login view textView62
                // does not check it.
                if (!checkBox.isChecked()) {
                    Toast.makeText(LoginActivity.this, "请先勾选同意以下条款", Toast.LENGTH_SHORT).show();
                    return;
                }
                loginWx();
            }
        });

        // Configures a one-shot fix: battery-saving mode, a single latest result, no mock
        // locations, no location cache and a 20000 ms HTTP timeout.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setHttpTimeOut(20000);
        mLocationOption.setLocationCacheEnable(false);
        if (mLocationClient != null) {
            // The dialog opened here is closed at the end of the listener callback, on both the
            // success and error branches.
            showProgressDialog();
            mLocationClient.setLocationOption(mLocationOption);
            // Stopping before starting restarts the client so it runs with the option just set.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }

        // Passes addressJson as it stands, so this can open PhoneActivity before any location has
        // arrived; a result for request 10010 is handled in onActivityResult.
        findViewById(R.id.textView62).setOnClickListener(view -> startActivityForResult(new Intent(this, PhoneActivity.class)
                .putExtra("isLogin", true).putExtra("position", addressJson), 10010));
        findViewById(R.id.textView7).setOnClickListener(this);
        findViewById(R.id.textView8).setOnClickListener(this);
        checkBox = findViewById(R.id.checkBox);
    }



    private void loginWx() {
        if (TextUtils.isEmpty(addressJson)) {
            Toast.makeText(this, "信息获取中,请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        // The reply is not returned here; it arrives later as a BaseResp in wxLoginBack.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        iwxapi.sendReq(req);
    }


    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(final AMapLocation aMapLocation) {

            // A null result leaves addressJson unchanged.
            if (null == aMapLocation) {
                return;
            }
            // Error code 0 is a valid fix. Province goes to admin area, city to locality, district
            // to sub-locality, street to sub-admin area, road to thoroughfare and street number to
            // sub-thoroughfare, and fastjson turns the Address into addressJson.
            if (aMapLocation.getErrorCode() == 0) {
                Log.e("aMapLocation", aMapLocation.toString());
                Address address = new Address(new Locale("zh", "CN"));
                address.setAdminArea(aMapLocation.getProvince());
                address.setCountryCode("CN");
                address.setCountryName(aMapLocation.getCountry());
                address.setFeatureName(aMapLocation.getPoiName());
                address.setLatitude(aMapLocation.getLatitude());
                address.setLocality(aMapLocation.getCity());
                address.setLongitude(aMapLocation.getLongitude());
                address.setSubAdminArea(aMapLocation.getStreet());
                address.setSubLocality(aMapLocation.getDistrict());
                address.setSubThoroughfare(aMapLocation.getStreetNum());
                address.setThoroughfare(aMapLocation.getRoad());
                addressJson = JSON.toJSONString(address);
            } else {
                Toast.makeText(LoginActivity.this, "获取定位失败：请检测是否插入SIM和打开定位", Toast.LENGTH_SHORT).show();
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                // On any error, fixed coordinates and literal strings are serialised instead, so
                // after any non-null callback addressJson is non-empty and WeChat login is no
                // longer blocked.
                Address address = new Address(new Locale("zh", "CN"));
                address.setAdminArea("福建省");
                address.setCountryCode("CN");
                address.setCountryName("中国");
                address.setFeatureName("aMapLocation.getPoiName()");
                address.setLatitude(26.0800);
                address.setLocality("aMapLocation.getCity()");
                address.setLongitude(119.2800);
                address.setSubAdminArea("aMapLocation.getStreet()");
                address.setSubLocality("aMapLocation.getDistrict()");
                address.setSubThoroughfare("aMapLocation.getStreetNum()");
                address.setThoroughfare("aMapLocation.getRoad()");
                addressJson = JSON.toJSONString(address);
            }
            // Runs after both branches, closing the dialog shown in initView.
            hideProgressDialog();
        }
    };


    private static final String TAG = "LoginActivity";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLoginBack(BaseResp resp) {
        // The cast requires every BaseResp delivered to this subscriber to be a SendAuth.Resp; its
        // code goes to the presenter together with addressJson.
        String code = ((SendAuth.Resp) (resp)).code;
        Log.e("WXEntryActivity", "BaseResp.ErrCode.ERR_OK  code = " + code);
        loginPresenter.loginWx(code, addressJson);
    }

    @Override
    public void onWxLoginSuccess(LoginBean loginBean) {
        // Token and user id are stored before either branch below, so they are already in
        // preferences when PhoneActivity or getUserInfo runs.
        PreferenceUtil.put(Constants.TOKEN, loginBean.getToken());
        PreferenceUtil.put(Constants.USER_ID, loginBean.getUid());


        // A bind_mobile of 0 opens PhoneActivity with no extras under request 10010, and only a
        // 10020 result from it continues to getUserInfo.
        if (loginBean.getBind_mobile() == 0) {
            //还没有绑定
            startActivityForResult(new Intent(LoginActivity.this, PhoneActivity.class), 10010);
        } else {
            loginPresenter.getUserInfo();
        }

    }

    @Override
    public void onWxLoginFail(int code, String error) {
        Toast.makeText(this, "登录失败 " + code + ":" + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserInfoSuccess() {
        EventBus.getDefault().post("updateUserInfo");
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onUserInfoFail(int code, String error) {
        Toast.makeText(this, "登录失败 " + code + ":" + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the phone-login and bind flows end here; any result other than 10020 leaves the
        // user on this screen without fetching user info.
        if (requestCode == 10010 && resultCode == 10020) {
            loginPresenter.getUserInfo();
        }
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
    protected void onDestroy() {
        try {
            // Unregister matches the register in initView, and stop then onDestroy releases the
            // location client; a SecurityException from these calls is swallowed so
            // super.onDestroy still runs.
            EventBus.getDefault().unregister(this);

            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        } catch (SecurityException s) {

        }
        super.onDestroy();

    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, WebActivity.class);
        // Only textView7 and textView8 get this listener, and each picks the url and title extras
        // passed to WebActivity.
        switch (view.getId()) {
            case R.id.textView7:
                intent.putExtra("url", "https://www.app.example/protocol/user");
                intent.putExtra("title", "用户服务协议");
                break;
            case R.id.textView8:
                intent.putExtra("url", "https://www.app.example/protocol/privacy");
                intent.putExtra("title", "隐私协议");
                break;
        }

        startActivity(intent);

    }
}
