package com.talrelor.huyu.callback;

import com.talrelor.huyu.network.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request. A code 200 answer hands its data to onHandleSuccess; any other code
 * goes to onHandleError with the server's code and message, and a network or parse failure goes
 * there with code -1 and the failure's message.
 */
public abstract class RequestCallBack<T> implements Observer<BaseResponse<T>> {
    private static final int SUCCESS_CODE = 200;

    @Override
    public void onSubscribe(Disposable d) {
        onDisposable(d);
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // Only exactly 200 counts as success; any other code, including other 2xx values, goes to
        // onHandleError.
        if (response.getCode() == SUCCESS_CODE) {
            onHandleSuccess(response.getData());
        } else {
            onHandleError(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Throwable.getMessage can return null, so msg may be null here.
        onHandleError(-1, e.getMessage());
    }

    /**
     * Nothing to do here, because onNext or onError has already reported the outcome.
     */
    @Override
    public void onComplete() {
    }

    protected abstract void onHandleSuccess(T data);

    protected abstract void onHandleError(int code, String msg);

    /**
     * Receives the subscription so the caller can dispose of it.
     */
    protected abstract void onDisposable(Disposable disposable);
}
