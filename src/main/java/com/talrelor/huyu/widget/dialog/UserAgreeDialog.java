/*
 * Full-screen agreement dialog that the user cannot close with the back key or by touching outside
 * it, so only its buttons close it. textView50 declines and reports 0, while textView51 saves the
 * "isAgreeUser" flag in PreferenceUtil and reports 1. textView52 and textView53 open WebActivity
 * with a URL and a title extra and leave the dialog showing, so the user comes back to it.
 */
package com.talrelor.huyu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.ui.activity.WebActivity;
import com.talrelor.huyu.utils.PreferenceUtil;

public class UserAgreeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    public UserAgreeDialog(Context context) {
        super(context, R.style.protect_transparent);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_agree_dialog_layout);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawableResource(R.color.dialog_bg);
        window.setAttributes(lp);
        // Together with the next line this turns off both the back key and outside touches, making
        // the buttons the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.textView52).setOnClickListener(this);
        findViewById(R.id.textView53).setOnClickListener(this);

        findViewById(R.id.textView50).setOnClickListener(this);
        findViewById(R.id.textView51).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent startWeb;
        switch (v.getId()){
            case R.id.textView50:
                // Decline closes the dialog only when a callback is registered; without one this
                // button leaves the dialog open. It dismisses before calling back, while accept
                // calls back first.
                if (onAgreeCallBack!=null){
                    dismiss();
                    onAgreeCallBack.onBack(0);
                }
                break;
            case R.id.textView51:
                // The flag is written before the callback and whether or not a callback exists, so
                // it is stored even when nobody is notified.
                PreferenceUtil.put("isAgreeUser",true);
                if (onAgreeCallBack!=null){
                    onAgreeCallBack.onBack(1);
                }
                dismiss();
                break;
            case R.id.textView52:
                // Launched from the stored context. The dialog is not dismissed, so it is still
                // open when the user returns from the page.
                startWeb=new Intent(context, WebActivity.class);
                startWeb.putExtra("url","https://www.app-site.example/protocol/user");
                startWeb.putExtra("title","用户服务协议");
                context.startActivity(startWeb);
                break;
            case R.id.textView53:
                startWeb=new Intent(context, WebActivity.class);
                startWeb.putExtra("url","https://www.app-site.example/protocol/privacy");
                startWeb.putExtra("title","隐私协议");
                context.startActivity(startWeb);
                break;
        }
    }

    public interface OnAgreeCallBack{
        void onBack(int index);
    }

    /**
     * Receives 0 for decline and 1 for accept; it stays null until setOnAgreeCallBack is called.
     */
    private OnAgreeCallBack onAgreeCallBack;

    public void setOnAgreeCallBack(OnAgreeCallBack onAgreeCallBack) {
        this.onAgreeCallBack = onAgreeCallBack;
    }

}
