package com.talrelor.huyu.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.talrelor.huyu.utils.Constants;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat calls back into this activity (its package and name are fixed by WeChat). The response is
 * posted on EventBus, where LoginActivity.wxLoginBack picks up the auth code, and the activity
 * closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WX_KEY has to be the id registered with WeChat for the responses to reach this app.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, Constants.WX_KEY);
        // An intent that isn't WeChat's would otherwise leave this empty screen open.
        if (!iwxapi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not acted on; the activity only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Posted on the default bus with no stickiness, so a response that arrives while no
        // subscriber is registered is dropped.
        EventBus.getDefault().post(baseResp);
        finish();
    }
}
