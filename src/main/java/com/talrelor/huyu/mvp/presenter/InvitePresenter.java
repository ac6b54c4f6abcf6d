/*
 * Loads one page of the invite list through WithdrawModel and hands either the YaoQingBean or the
 * failure to the InviteListView, with no progress indicator.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.YaoQingBean;
import com.talrelor.huyu.mvp.model.WithdrawModel;
import com.talrelor.huyu.mvp.view.InviteListView;

import io.reactivex.disposables.Disposable;

public class InvitePresenter extends BasePresenterImp<InviteListView, YaoQingBean> {

    private WithdrawModel withdrawModel;

    public InvitePresenter(InviteListView baseView) {
        super(baseView);
        withdrawModel = new WithdrawModel();
    }

    /**
     * The presenter keeps no page counter, so the caller chooses each page number, and it is
     * passed through unchanged.
     */
    public void getInviteList(int page) {
        withdrawModel.getInviteList(page, new RequestCallBack<YaoQingBean>() {
            @Override
            protected void onHandleSuccess(YaoQingBean yaoQingBean) {
                baseView.onListSuccess(yaoQingBean);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // Failures carry the request's code and message unchanged.
                baseView.onListFail(code, msg);
            }

            @Override
            protected void onDisposable(Disposable disposable) {
            }
        });
    }
}
