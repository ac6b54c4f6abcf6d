/*
 * Drives two requests through LoginModel: WeChat login by authorization code, and fetching the
 * user profile. Both show the progress view before the request and dismiss it on either outcome
 * before notifying the view, so showProgress and dismissProgress always come in pairs. getUserInfo
 * stores the profile as fastjson JSON in preferences under Constants.USER_INFO before telling the
 * view. That is why onUserInfoSuccess can take no argument and still find the data.
 */
package com.talrelor.huyu.mvp.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.LoginBean;
import com.talrelor.huyu.mvp.bean.UserInfo;
import com.talrelor.huyu.mvp.model.LoginModel;
import com.talrelor.huyu.mvp.view.LoginView;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.utils.TelephoneUtil;

import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenterImp<LoginView, LoginBean> {
    private LoginModel loginModel = new LoginModel();

    public LoginPresenter(LoginView baseView) {
        super(baseView);
    }

    /**
     * Sends the code with device facts: IMEI, the SIM flag as a string, and model and brand joined
     * with no separator (for example "Pixel 5" and "google" give "Pixel 5google"). The caller's
     * address goes along as given.
     */
    public void loginWx(String code, String address) {
        baseView.showProgress();
        String imei = TelephoneUtil.getIMEI(MyApp.app);
        // String concatenation prints a null IMEI or OAID as "null" instead of throwing.
        Log.e("imei", imei + ":" + TelephoneUtil.getOaid());
        int isSim = TelephoneUtil.isHasSimCard(MyApp.app);
        String model = TelephoneUtil.getSystemModel();
        String brand = TelephoneUtil.getDeviceBrand();
        loginModel.loginWx(code, imei, isSim + "", model + brand, address, new RequestCallBack<LoginBean>() {
            @Override
            protected void onHandleSuccess(LoginBean result) {
                baseView.dismissProgress();
                baseView.onWxLoginSuccess(result);
            }

            @Override
            protected void onHandleError(int errorCode, String message) {
                baseView.dismissProgress();
                baseView.onWxLoginFail(errorCode, message);
            }

            @Override
            protected void onDisposable(Disposable disposable) {

            }
        });
    }

    public void getUserInfo() {
        baseView.showProgress();
        loginModel.getUserInfo(new RequestCallBack<UserInfo>() {
            @Override
            protected void onHandleSuccess(UserInfo result) {
                // The save happens before dismissProgress and the view callback, so the stored
                // JSON is already in place when onUserInfoSuccess runs.
                PreferenceUtil.put(Constants.USER_INFO, JSON.toJSONString(result));
                baseView.dismissProgress();
                baseView.onUserInfoSuccess();
            }

            @Override
            protected void onHandleError(int errorCode, String message) {
                baseView.dismissProgress();
                baseView.onUserInfoFail(errorCode, message);
            }

            @Override
            protected void onDisposable(Disposable disposable) {

            }
        });
    }
}
