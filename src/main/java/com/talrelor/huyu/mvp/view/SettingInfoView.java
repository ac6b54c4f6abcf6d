/*
 * Receives settings data, or an error code with its message.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.SettingBean;

public interface SettingInfoView extends BaseView {
    void onSettingInfoSuccess(SettingBean data);

    void onSettingInfoFail(int errorCode, String message);
}
