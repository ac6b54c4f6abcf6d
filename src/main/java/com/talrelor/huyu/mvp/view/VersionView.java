/*
 * Receives the version-check result, or an error code with its message.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.VersionBean;

public interface VersionView extends BaseView {
    void onCheckVersionSuccess(VersionBean data);

    void onCheckVersionFail(int errorCode, String message);
}
