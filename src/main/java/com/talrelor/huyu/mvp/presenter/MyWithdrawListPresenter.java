/*
 * Loads one page of the user's withdrawal records through WithdrawModel. It forwards the
 * MyWithdrawBean to MyWithdrawListView.onListSuccess, or the error code and message to onListFail.
 * It never calls showProgress, so any loading indicator belongs to the view.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.MyWithdrawBean;
import com.talrelor.huyu.mvp.model.WithdrawModel;
import com.talrelor.huyu.mvp.view.MyWithdrawListView;

import io.reactivex.disposables.Disposable;

public class MyWithdrawListPresenter extends BasePresenterImp<MyWithdrawListView, MyWithdrawBean> {
    private WithdrawModel withdrawModel = new WithdrawModel();

    public MyWithdrawListPresenter(MyWithdrawListView baseView) {
        super(baseView);
    }

    /**
     * page goes straight to the model with no bounds check.
     */
    public void getMyWithdrawList(int page) {
        withdrawModel.getMyWithdrawList(page, new RequestCallBack<MyWithdrawBean>() {
            @Override
            protected void onHandleSuccess(MyWithdrawBean result) {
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
