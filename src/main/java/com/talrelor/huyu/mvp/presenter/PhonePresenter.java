/*
 * Handles the phone-number flows through LoginModel: requesting an SMS code, logging in with a
 * number and code, and binding a number. Every method shows the progress view first and dismisses
 * it on both outcomes before calling the matching success or fail method. The presenter is typed
 * to YzmBean, but login and binding read LoginBean and BindPhoneBean in their own callbacks.
 * Nothing here checks that getSmsCode ran before loginMobile or bindPhone.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.BindPhoneBean;
import com.talrelor.huyu.mvp.bean.LoginBean;
import com.talrelor.huyu.mvp.bean.YzmBean;
import com.talrelor.huyu.mvp.model.LoginModel;
import com.talrelor.huyu.mvp.view.PhoneView;
import com.talrelor.huyu.utils.TelephoneUtil;

import io.reactivex.disposables.Disposable;

public class PhonePresenter extends BasePresenterImp<PhoneView, YzmBean> {
    private LoginModel loginModel = new LoginModel();

    public PhonePresenter(PhoneView baseView) {
        super(baseView);
    }

    /**
     * Sends the same device facts as WeChat login: IMEI, the SIM flag as a string (1 becomes "1"),
     * and model and brand joined with no separator. mobile, code and address are passed unchecked.
     */
    public void loginMobile(String mobile, String code, String address) {
        baseView.showProgress();
        String imei = TelephoneUtil.getIMEI(MyApp.app);
        int isSim = TelephoneUtil.isHasSimCard(MyApp.app);
        String model = TelephoneUtil.getSystemModel();
        String brand = TelephoneUtil.getDeviceBrand();
        loginModel.loginMobile(mobile, code, imei, isSim + "", model + brand, address, new RequestCallBack<LoginBean>() {
            @Override
            protected void onHandleSuccess(LoginBean result) {
                baseView.dismissProgress();
                baseView.onMobileLoginSuccess(result);
            }

            @Override
            protected void onHandleError(int errorCode, String message) {
                baseView.dismissProgress();
                baseView.onMobileLoginFail(errorCode, message);
            }

            @Override
            protected void onDisposable(Disposable disposable) {

            }
        });
    }

    /**
     * The returned YzmBean is not read, and onSmsCodeSuccess always receives an empty string.
     */
    public void getSmsCode(String mobile) {
        baseView.showProgress();
        loginModel.getSmsCode(mobile, new RequestCallBack<YzmBean>() {
            @Override
            protected void onHandleSuccess(YzmBean result) {
                baseView.dismissProgress();
                baseView.onSmsCodeSuccess("");
            }

            @Override
            protected void onHandleError(int errorCode, String message) {
                baseView.dismissProgress();
                baseView.onSmsCodeFail(errorCode, message);
            }

            @Override
            protected void onDisposable(Disposable disposable) {

            }
        });
    }

    //绑定手机
    public void bindPhone(String mobile, String code) {
        // Binding sends only the IMEI alongside mobile and code, with no SIM flag, model or
        // address. onBindPhoneSuccess gets no result data.
        baseView.showProgress();
        String imei = TelephoneUtil.getIMEI(MyApp.app);
        loginModel.bindPhone(mobile, code, imei, new RequestCallBack<BindPhoneBean>() {
            @Override
            protected void onHandleSuccess(BindPhoneBean result) {
                baseView.dismissProgress();
                baseView.onBindPhoneSuccess();
            }

            @Override
            protected void onHandleError(int errorCode, String message) {
                baseView.dismissProgress();
                baseView.onBindPhoneFail(errorCode, message);
            }

            @Override
            protected void onDisposable(Disposable disposable) {

            }
        });
    }
}
