/*
 * Sends the bindAliPay account and real name through WithdrawModel and shows progress until the
 * request ends. It then tells the BindAliPayView whether binding succeeded.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.model.WithdrawModel;
import com.talrelor.huyu.mvp.view.BindAliPayView;

import io.reactivex.disposables.Disposable;

public class BindAliPayPresenter extends BasePresenterImp<BindAliPayView, Object> {
    private WithdrawModel withdrawModel;

    public BindAliPayPresenter(BindAliPayView baseView) {
        super(baseView);
        withdrawModel = new WithdrawModel();
    }

    public void bindAliPay(String account, String realName) {
        baseView.showProgress();
        // The raw RequestCallBack makes the success value an Object, which is not passed on, since
        // onBindSuccess takes no argument.
        withdrawModel.bindAliPay(account, realName, new RequestCallBack() {
            @Override
            protected void onHandleSuccess(Object data) {
                baseView.dismissProgress();
                baseView.onBindSuccess();
            }

            @Override
            protected void onHandleError(int code, String msg) {
                baseView.dismissProgress();
                // The failure code and message reach the view unchanged once progress is
                // dismissed.
                baseView.onBindFail(code, msg);
            }

            @Override
            protected void onDisposable(Disposable disposable) {

            }
        });
    }
}
