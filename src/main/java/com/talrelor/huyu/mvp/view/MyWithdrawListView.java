/*
 * Receives withdraw list data, or an error code with its message.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.MyWithdrawBean;

public interface MyWithdrawListView extends BaseView {
    void onListSuccess(MyWithdrawBean data);

    void onListFail(int errorCode, String message);
}
