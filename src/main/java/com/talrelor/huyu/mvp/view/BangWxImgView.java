/*
 * Receives the BangWxImg data, or an error code with its message.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.BangWxImgBean;

public interface BangWxImgView extends BaseView {
    void onWxCodeSuccess(BangWxImgBean data);

    void onWxCodeFail(int errorCode, String message);
}
