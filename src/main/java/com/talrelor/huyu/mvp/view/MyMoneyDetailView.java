/*
 * Receives money detail list data, or an error code with its message.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.MyMoneyDetailBean;

public interface MyMoneyDetailView extends BaseView {
    void onListSuccess(MyMoneyDetailBean data);

    void onListFail(int errorCode, String message);
}
