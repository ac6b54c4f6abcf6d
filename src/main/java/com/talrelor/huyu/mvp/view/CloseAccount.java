/*
 * Reports a close-account outcome: success carries no data, and failure carries a code and
 * message.
 */
package com.talrelor.huyu.mvp.view;

public interface CloseAccount extends BaseView {
    void onCloseAccountSuccess();

    void onCloseAccountFail(int errorCode, String message);
}
