/*
 * Sends the trimmed account and name to BindAliPayPresenter and reacts to its callbacks. Success
 * shows a toast and closes the screen, failure shows the server message, and the BaseActivity
 * progress dialog covers the request.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.presenter.BindAliPayPresenter;
import com.talrelor.huyu.mvp.view.BindAliPayView;

/**
 * Binds the Alipay account and real name used for withdrawals; WithdrawActivity refetches the
 * bind state when this screen closes.
 */
public class BindAliPayActivity extends BaseActivity implements BindAliPayView {
    /**
     * The presenter is created with this activity as its view, so its callbacks land on the
     * methods below.
     */
    private BindAliPayPresenter bindAliPayPresenter = new BindAliPayPresenter(this);
    private EditText accountEdit, nameEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_ali_pay;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.imageView3).setOnClickListener(view -> finish());
        accountEdit = findViewById(R.id.editTextAccount);
        nameEdit = findViewById(R.id.editTextName);
        findViewById(R.id.buttonBind).setOnClickListener(view -> {
            // Trimming drops stray spaces before sending. Empty fields are still sent, because no
            // check is made here.
            bindAliPayPresenter.bindAliPay(accountEdit.getText().toString().trim(),
                    nameEdit.getText().toString().trim());
        });
    }

    @Override
    public void onBindSuccess() {
        Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
        // Closing returns to whichever screen opened this one.
        finish();
    }

    @Override
    public void onBindFail(int errorCode, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void dismissProgress() {
        hideProgressDialog();
    }
}
