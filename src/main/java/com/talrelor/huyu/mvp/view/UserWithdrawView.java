/*
 * Reports a withdraw outcome: success carries no data, and failure carries a code and message.
 */
package com.talrelor.huyu.mvp.view;

public interface UserWithdrawView extends BaseView {
    void onUserWithdrawSuccess();

    void onUserWithdrawFail(int errorCode, String message);
}
