/*
 * Loads the withdrawal configuration through WithdrawModel and hands the WithdrawConfigBean to
 * WithdrawConfigView. Unlike the paged WithdrawModel presenters, it shows the progress view before
 * the request. It dismisses that view on both outcomes before calling onWithdrawConfigSuccess or
 * onWithdrawConfigFail.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.WithdrawConfigBean;
import com.talrelor.huyu.mvp.model.WithdrawModel;
import com.talrelor.huyu.mvp.view.WithdrawConfigView;

import io.reactivex.disposables.Disposable;

public class WithdrawConfigPresenter extends BasePresenterImp<WithdrawConfigView, WithdrawConfigBean> {
    private WithdrawModel withdrawModel = new WithdrawModel();

    public WithdrawConfigPresenter(WithdrawConfigView baseView) {
        super(baseView);
    }

    //提现信息
    public void getWithdrawConfig() {
        baseView.showProgress();
        // Each call starts a fresh request; the presenter caches no earlier result.
        withdrawModel.getWithdrawConfig(new RequestCallBack<WithdrawConfigBean>() {
            @Override
            protected void onHandleSuccess(WithdrawConfigBean result) {
                baseView.dismissProgress();
                baseView.onWithdrawConfigSuccess(result);
            }

            @Override
            protected void onHandleError(int errorCode, String message) {
                baseView.dismissProgress();
                baseView.onWithdrawConfigFail(errorCode, message);
            }

            @Override
            protected void onDisposable(Disposable disposable) {

            }
        });
    }
}
