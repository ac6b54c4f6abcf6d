/*
 * Two request outcomes, the AllMake data and the ZhuanBang data, each with a success callback and
 * a code-and-message failure callback.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.AllMakeBean;
import com.talrelor.huyu.mvp.bean.ZhuanBangBean;

public interface AllMakeView extends BaseView {
    void onAllMakeSuccess(AllMakeBean data);

    void onAllMakeFail(int errorCode, String message);

    void onZhuanBangSuccess(ZhuanBangBean data);

    void onZhuanBangFail(int errorCode, String message);
}
