/*
 * Reports a bind outcome: success carries no data, and failure carries a code and message.
 */
package com.talrelor.huyu.mvp.view;

public interface BindAliPayView extends BaseView {
    void onBindSuccess();

    void onBindFail(int errorCode, String message);
}
