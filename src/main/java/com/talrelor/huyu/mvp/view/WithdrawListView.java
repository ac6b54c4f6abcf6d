/*
 * Receives WithdrawBean list data, or an error code with its message.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.WithdrawBean;

public interface WithdrawListView extends BaseView {
    void onWithdrawListSuccess(WithdrawBean data);

    void onWithdrawListFail(int errorCode, String message);
}
