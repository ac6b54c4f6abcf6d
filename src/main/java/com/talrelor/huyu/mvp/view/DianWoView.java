package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.DianWoBean;

/**
 * Result of the 点我 config request.
 */
public interface DianWoView  extends BaseView {
    void onSuccessDianWo(DianWoBean bean);
    void onFailDianWo(int errorCode, String message);
}
