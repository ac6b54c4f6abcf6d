/*
 * Receives the withdraw configuration, or an error code with its message, for the implementing
 * view.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.WithdrawConfigBean;

public interface WithdrawConfigView extends BaseView {
    void onWithdrawConfigSuccess(WithdrawConfigBean data);

    void onWithdrawConfigFail(int errorCode, String message);
}
