/*
 * Fetches one page of the withdraw list through WithdrawModel. It forwards the WithdrawBean to
 * WithdrawListView.onWithdrawListSuccess, or the error code and message to onWithdrawListFail. No
 * progress view is shown, so loading state stays with the view.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.WithdrawBean;
import com.talrelor.huyu.mvp.model.WithdrawModel;
import com.talrelor.huyu.mvp.view.WithdrawListView;

import io.reactivex.disposables.Disposable;

public class WithdrawListPresenter extends BasePresenterImp<WithdrawListView, WithdrawBean> {
    private WithdrawModel withdrawModel = new WithdrawModel();

    public WithdrawListPresenter(WithdrawListView baseView) {
        super(baseView);
    }

    /**
     * page is forwarded as given with no bounds check, and nothing is kept between pages.
     */
    public void getWithdrawList(int page) {
        withdrawModel.getWithdrawList(page, new RequestCallBack<WithdrawBean>() {
            @Override
            protected void onHandleSuccess(WithdrawBean result) {
                baseView.onWithdrawListSuccess(result);
            }

            @Override
            protected void onHandleError(int errorCode, String message) {
                baseView.onWithdrawListFail(errorCode, message);
            }

            @Override
            protected void onDisposable(Disposable disposable) {

            }
        });
    }
}
