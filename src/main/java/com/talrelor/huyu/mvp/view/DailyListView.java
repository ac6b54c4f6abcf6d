/*
 * Two flows: loading the daily list, which returns data, and getting money, which succeeds with no
 * payload. Each flow fails with a code and message.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.DailyListBean;

public interface DailyListView extends BaseView {
    void onDailyListSuccess(DailyListBean data);

    void onDailyListFail(int errorCode, String message);

    void onGetMoneySuccess();

    void onGetMoneyFail(int errorCode, String message);
}
