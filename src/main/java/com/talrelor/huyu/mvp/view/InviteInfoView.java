/*
 * Receives invite info data, or an error code with its message.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.InviteInfoBean;

public interface InviteInfoView extends BaseView {
    void onInviteInfoSuccess(InviteInfoBean data);

    void onInviteInfoFail(int errorCode, String message);
}
