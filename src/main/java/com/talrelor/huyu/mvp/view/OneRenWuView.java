/*
 * Receives the OneRenWu task progress, or an error code with its message.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.OneRenWuBean;

public interface OneRenWuView extends BaseView {
    void onRenWuSuccess(OneRenWuBean data);

    void onRenWuFail(int errorCode, String message);
}
