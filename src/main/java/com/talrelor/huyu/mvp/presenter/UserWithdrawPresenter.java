/*
 * Submits a withdrawal through WithdrawModel and reports only success or failure to
 * UserWithdrawView. The presenter's result type is Object and the callback is a raw
 * RequestCallBack, so the returned body is never read. Progress is shown before the request and
 * dismissed on both outcomes before the view is told.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.model.WithdrawModel;
import com.talrelor.huyu.mvp.view.UserWithdrawView;

import io.reactivex.disposables.Disposable;

public class UserWithdrawPresenter extends BasePresenterImp<UserWithdrawView, Object> {
    private WithdrawModel withdrawModel = new WithdrawModel();

    public UserWithdrawPresenter(UserWithdrawView baseView) {
        super(baseView);
    }

    /**
     * id (the chosen amount option) and type (the account kind) are passed as given, with no
     * check here on format or empty values.
     */
    public void userWithdraw(String id, String type) {
        baseView.showProgress();
        // Because the callback is raw, onHandleSuccess receives a plain Object and the compiler
        // checks no result type.
        withdrawModel.userWithdraw(id, type, new RequestCallBack() {
            @Override
            protected void onHandleSuccess(Object result) {
                baseView.dismissProgress();
                baseView.onUserWithdrawSuccess();
            }

            // The error code and message are forwarded untouched, so the view can show them or
            // branch on them.
            @Override
            protected void onHandleError(int errorCode, String message) {
                baseView.dismissProgress();
                baseView.onUserWithdrawFail(errorCode, message);
            }

            @Override
            protected void onDisposable(Disposable disposable) {

            }
        });
    }
}
