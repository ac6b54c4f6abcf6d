/*
 * Receives a JoinAdBean list result, or an error code with its message.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.JoinAdBean;

public interface JoinAdView extends BaseView {
    void onJoinListSuccess(JoinAdBean data);

    void onJoinListFail(int errorCode, String message);
}
