/*
 * Receives the intent the WeChat SDK delivers after a payment and lets the SDK parse it into a
 * response. For a pay response, onResp reports success, cancel or error to the shared
 * PayListenerUtils. The activity finishes after any response.
 */
package com.zk.store.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zk.store.util.PayListenerUtils;

/**
 * Where WeChat returns a payment's result; it reports success, cancel or error to the screens
 * waiting through PayListenerUtils, then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest result when the activity is reused
        // instead of recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayListenerUtils listeners = PayListenerUtils.getInstance(this);
            // payNum carries the response's error code as text, whatever the result.
            String payNum = String.valueOf(resp.errCode);
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                listeners.addSuccess(payNum);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                listeners.addCancel(payNum);
            } else {
                // Every code other than OK and user-cancel is reported as an error.
                listeners.addError(payNum);
            }
        }
        // Runs for every response, pay or not, so this screen closes once a response is handled.
        finish();
    }
}
