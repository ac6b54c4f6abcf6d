/*
 * Asks the user to confirm leaving: textView115 and textView133 only close the dialog, while
 * textView134 first notifies the registered OnClickExitApp and then closes it. The listener is
 * read at click time, so it can be set at any point before the tap.
 */
package com.talrelor.huyu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talrelor.huyu.R;

public class ExitDialog extends Dialog implements View.OnClickListener {

    public ExitDialog(Context context) {
        super(context, R.style.protect_transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_dialog_layout);

        findViewById(R.id.textView115).setOnClickListener(this);
        findViewById(R.id.textView134).setOnClickListener(this);
        findViewById(R.id.textView133).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView115:
                dismiss();
                break;
            case R.id.textView133:
                dismiss();
                break;
            case R.id.textView134:
                // The callback runs before dismiss, so it executes while the dialog is still
                // showing; with no listener set, this button just closes the dialog.
                if (onClickExitApp != null) {
                    onClickExitApp.onClickExit();
                }
                dismiss();
                break;
        }
    }

    public interface OnClickExitApp {
        void onClickExit();
    }

    /**
     * Optional; stays null until setOnClickExitApp is called.
     */
    private OnClickExitApp onClickExitApp;

    public void setOnClickExitApp(OnClickExitApp onClickExitApp) {
        this.onClickExitApp = onClickExitApp;
    }
}
