/*
 * Keeps the context and image url it is given and uses both in onCreate. There it sizes the window
 * to the whole screen over the dialog_bg color, wires the dismiss click and loads the image
 * through GlideUtils.
 */
package com.talrelor.huyu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.utils.GlideUtils;

/**
 * Full-screen dialog with the QR code the user scans in WeChat to bind it for withdrawals; a tap
 * anywhere closes it. setImageUrl must come before show.
 */
public class WxCodeDialog extends Dialog {

    private Context context;
    /**
     * Read only in onCreate, which runs once when the dialog is first shown. A setImageUrl after
     * that does not reload the image.
     */
    private String imageUrl;

    public WxCodeDialog(Context context) {
        super(context, R.style.protect_transparent);
        this.context = context;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_code_dialog_layout);

        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.dialog_bg);
        // The size is written into the window's attributes and set back with setAttributes.
        // Changing lp alone would not resize the window.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        findViewById(R.id.wx_code_layout).setOnClickListener(v -> dismiss());
        ImageView codeImage = findViewById(R.id.wx_code_image);
        // ic_launcher shows until the image has loaded.
        GlideUtils.glideImage(context, codeImage, imageUrl, R.mipmap.ic_launcher, true);
    }
}
