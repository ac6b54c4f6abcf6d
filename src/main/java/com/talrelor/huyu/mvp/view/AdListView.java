/*
 * Receives an ad list result, or an error code with its message.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.AdListBean;

public interface AdListView extends BaseView {
    void onAdListSuccess(AdListBean data);

    void onAdListFail(int errorCode, String message);
}
