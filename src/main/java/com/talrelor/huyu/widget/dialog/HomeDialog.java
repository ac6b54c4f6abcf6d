/*
 * Full-screen dialog that shows one image loaded from the URL given to the constructor.
 * imageView13 closes it, and imageView14 notifies the registered OnHomeDialogClickBack and then
 * closes it.
 */
package com.talrelor.huyu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.utils.GlideUtils;

public class HomeDialog extends Dialog {

    private Context context;
    private String imgUrl;

    public HomeDialog(Context context, String imgUrl) {
        super(context, R.style.protect_transparent);
        this.context = context;
        this.imgUrl = imgUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_layout);

        // The window is widened to match the parent in both directions after the content view is
        // set, and gets the dialog_bg color, so it covers the whole screen.
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.dialog_bg);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        findViewById(R.id.imageView13).setOnClickListener(v -> {
            dismiss();
        });

        findViewById(R.id.imageView14).setOnClickListener(v -> {
            // Without a registered callback this tap does nothing at all, not even dismiss; only
            // imageView13 closes the dialog then.
            if (onHomeDialogClickBack!=null){
                onHomeDialogClickBack.onClickGoBack();
                dismiss();
            }
        });

        ImageView homeDialogImg = findViewById(R.id.imageView12);
        // The launcher icon is passed as the placeholder resource for the image load.
        GlideUtils.glideImage(context,homeDialogImg,imgUrl,R.mipmap.ic_launcher,true);
    }

    public interface OnHomeDialogClickBack{
        void onClickGoBack();
    }

    private OnHomeDialogClickBack onHomeDialogClickBack;

    public void setOnHomeDialogClickBack(OnHomeDialogClickBack onHomeDialogClickBack) {
        this.onHomeDialogClickBack = onHomeDialogClickBack;
    }
}
