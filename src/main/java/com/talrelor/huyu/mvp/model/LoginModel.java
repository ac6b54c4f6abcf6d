package com.talrelor.huyu.mvp.model;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.BindPhoneBean;
import com.talrelor.huyu.mvp.bean.LoginBean;
import com.talrelor.huyu.mvp.bean.UserInfo;
import com.talrelor.huyu.mvp.bean.YzmBean;
import com.talrelor.huyu.network.DataManager;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Model for login, SMS code, user info and phone binding. Every request runs on io and reports to
 * the callback on the main thread.
 */
public class LoginModel {

    private DataManager mDataManager;

    public LoginModel() {
        mDataManager = new DataManager();
    }

    /**
     * The WeChat code and the device fields are passed through unchanged; no check is made here
     * for null or empty values.
     */
    public void loginWx(String code, String imei, String isSim, String model, String address,
                        final RequestCallBack<LoginBean> callBack) {
        mDataManager.loginWx(code, imei, isSim, model, address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void getSmsCode(String phone, RequestCallBack<YzmBean> callBack){
        mDataManager.getSmsCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * IMEI, SIM flag, model and address travel with the login so the server gets the same device
     * fields as with the WeChat login.
     */
    public void loginMobile(String mobile,String smsCode, String imei, String isSim,
                        String model, String address, final RequestCallBack<LoginBean> callBack) {
        mDataManager.loginMobile(mobile, smsCode, imei, isSim, model, address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void getUserInfo(final RequestCallBack<UserInfo> callBack) {
        // The user id is read from preferences at call time. Before a login has stored it, the
        // default empty string is sent.
        mDataManager.getUserInfo(PreferenceUtil.getString(Constants.USER_ID, ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Only the IMEI goes with the phone and SMS code; the other device fields of the logins don't.
     */
    public void bindPhone(String phone, String smsCode, String imei,
                                RequestCallBack<BindPhoneBean> callBack){
        mDataManager.bindPhone(phone, smsCode, imei)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }
}
