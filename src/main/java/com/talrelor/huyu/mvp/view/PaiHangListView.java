/*
 * Receives PaihangBean list data, or an error code with its message.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.PaihangBean;

public interface PaiHangListView extends BaseView {
    void onListSuccess(PaihangBean data);

    void onListFail(int errorCode, String message);
}
