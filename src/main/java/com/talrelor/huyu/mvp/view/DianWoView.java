package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.DianWoBean;

/**
 * Note the parameter names errorcode and msg differ from the other views.
 */
public interface DianWoView  extends BaseView {
    void onSuccessDianWo(DianWoBean bean);
    void onFailDianWo(int errorcode,String msg);
}
