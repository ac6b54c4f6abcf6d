/*
 * Two steps, each with its own failure callback: WeChat login returns a LoginBean, and the
 * user-info step succeeds without data.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.LoginBean;

public interface LoginView extends BaseView {
    void onWxLoginSuccess(LoginBean data);

    void onWxLoginFail(int errorCode, String message);

    void onUserInfoSuccess();

    void onUserInfoFail(int errorCode, String message);
}
