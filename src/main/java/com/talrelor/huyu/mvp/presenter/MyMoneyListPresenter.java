/*
 * Loads one page of the money detail list through WithdrawModel. It forwards the bean to
 * MyMoneyDetailView.onListSuccess, or the error code and message to onListFail. No progress view
 * is shown, so loading state and paging are left to the view.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.MyMoneyDetailBean;
import com.talrelor.huyu.mvp.model.WithdrawModel;
import com.talrelor.huyu.mvp.view.MyMoneyDetailView;

import io.reactivex.disposables.Disposable;

public class MyMoneyListPresenter extends BasePresenterImp<MyMoneyDetailView, MyMoneyDetailBean> {
    private WithdrawModel withdrawModel = new WithdrawModel();

    public MyMoneyListPresenter(MyMoneyDetailView baseView) {
        super(baseView);
    }

    /**
     * page is forwarded as given; no range check is made here, so 0 or negative values reach the
     * request unchanged.
     */
    public void getMoneyDetailList(int page) {
        withdrawModel.getMoneyDetailList(page, new RequestCallBack<MyMoneyDetailBean>() {
            @Override
            protected void onHandleSuccess(MyMoneyDetailBean result) {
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
