/*
 * Receives a YaoQingBean list result, or an error code with its message.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.YaoQingBean;

public interface InviteListView extends BaseView {
    void onListSuccess(YaoQingBean data);

    void onListFail(int errorCode, String message);
}
