/*
 * Fetches one page of the ranking list through WithdrawModel, the same model the withdrawal
 * presenters use. It forwards the PaihangBean to PaiHangListView.onListSuccess, or the error code
 * and message to onListFail. No progress view is shown, and nothing is kept between pages.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.PaihangBean;
import com.talrelor.huyu.mvp.model.WithdrawModel;
import com.talrelor.huyu.mvp.view.PaiHangListView;

import io.reactivex.disposables.Disposable;

public class PaiHangPresenter extends BasePresenterImp<PaiHangListView, PaihangBean> {
    private WithdrawModel withdrawModel = new WithdrawModel();

    public PaiHangPresenter(PaiHangListView baseView) {
        super(baseView);
    }

    public void getPaiHangList(int page) {
        // page is passed to the model unchanged, with no range check.
        withdrawModel.getPaiHangList(page, new RequestCallBack<PaihangBean>() {
            @Override
            protected void onHandleSuccess(PaihangBean result) {
                baseView.onListSuccess(result);
            }

            @Override
            protected void onHandleError(int errorCode, String message) {
                baseView.onListFail(errorCode, message);
            }

            @Override
            protected void onDisposable(Disposable disposable) {

            }
        });
    }
}
