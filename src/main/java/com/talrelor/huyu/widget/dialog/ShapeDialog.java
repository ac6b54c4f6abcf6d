/*
 * Full-screen dialog offering four share targets. A tap on any of the four layouts reports a fixed
 * index from 0 to 3 to the registered OnShapeClickBack. Every click handled by this dialog closes
 * it, including textView46, which reports nothing.
 */
package com.talrelor.huyu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talrelor.huyu.R;

public class ShapeDialog extends Dialog implements View.OnClickListener {


    public ShapeDialog(Context context) {
        super(context, R.style.protect_transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shape_dialog_layout);

        Window window=getWindow();
        // The window gets the dialog_bg color and is stretched to match the parent, so the dialog
        // fills the screen.
        window.setBackgroundDrawableResource(R.color.dialog_bg);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        findViewById(R.id.wechat_layout).setOnClickListener(this);
        findViewById(R.id.pyq_layout).setOnClickListener(this);
        findViewById(R.id.lj_layout).setOnClickListener(this);
        findViewById(R.id.hb_layout).setOnClickListener(this);

        // textView46 has no case in onClick, so tapping it only reaches the final dismiss.
        findViewById(R.id.textView46).setOnClickListener(this);
    }

    public void setOnShapeClickBack(OnShapeClickBack onShapeClickBack) {
        this.onShapeClickBack = onShapeClickBack;
    }

    @Override
    public void onClick(View v) {
        // Index mapping: wechat_layout 0, pyq_layout 1, lj_layout 2, hb_layout 3. The receiver
        // depends on these numbers, so they must stay in sync with it.
        switch (v.getId()){
            case R.id.wechat_layout:
                if (onShapeClickBack!=null){
                    onShapeClickBack.onClick(0);
                }
                break;
            case R.id.pyq_layout:
                if (onShapeClickBack!=null){
                    onShapeClickBack.onClick(1);
                }
                break;
            case R.id.lj_layout:
                if (onShapeClickBack!=null){
                    onShapeClickBack.onClick(2);
                }
                break;
            case R.id.hb_layout:
                if (onShapeClickBack!=null){
                    onShapeClickBack.onClick(3);
                }
                break;
        }

        // Placed after the switch so that every registered view closes the dialog, whether or not
        // a callback is set, and only after the callback has run.
        dismiss();
    }

    /**
     * Receives the 0–3 index chosen in onClick; it is called at most once per tap.
     */
    public interface OnShapeClickBack{
        void onClick(int index);
    }

    private OnShapeClickBack onShapeClickBack;
}
