/*
 * Three flows, each with a code-and-message failure: the SMS code returns a String, mobile login
 * returns a LoginBean, and binding a phone succeeds without data.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.LoginBean;

public interface PhoneView extends BaseView {
    void onSmsCodeSuccess(String data);

    void onSmsCodeFail(int errorCode, String message);

    void onMobileLoginSuccess(LoginBean data);

    void onMobileLoginFail(int errorCode, String message);

    void onBindPhoneSuccess();

    void onBindPhoneFail(int errorCode, String message);
}
