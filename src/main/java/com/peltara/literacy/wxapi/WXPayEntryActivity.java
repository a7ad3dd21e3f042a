/*
 * Receives WeChat SDK result intents for payments. onCreate and onNewIntent hand each intent to
 * IWXAPI.handleIntent with this activity as the handler, which calls back onReq or onResp. For pay
 * responses, onResp shows a toast and sends an app-wide success or failure broadcast. The activity
 * then closes itself whatever the response was.
 */
package com.peltara.literacy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.example.platformcore.Executors;
import com.example.platformcore.Toolkit;
import com.example.platformcore.utils.sharedPreference.SPUtils;
import com.peltara.literacy.R;
import com.peltara.literacy.base.BaseNet;
import com.peltara.literacy.module.login.WXLoginHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler, BaseNet {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        getIntent();

        // The API must be built with the app id before handleIntent can route the intent to onReq
        // or onResp.
        api = WXAPIFactory.createWXAPI(this, WXLoginHelper.INSTANCE.getAppid());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent calls in step with the intent now
        // being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Toolkit.log(TAG, "onReq " + req.openId + " type " + req.getType());
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // ERR_USER_CANCEL has no break, so a cancel shows the cancel toast, then the errStr
            // toast, and sends the failure broadcast, the same as any code not listed.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toolkit.INSTANCE.toast(R.string.pay_cancel);
                    // fall through
                default:
                    Toolkit.INSTANCE.toast(resp.errStr, Toast.LENGTH_LONG);
                    Executors.sendBroadcast(new Intent("com.peltara.literacy.wxpay_failure"));
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Toolkit.INSTANCE.toast(R.string.pay_success);
                    // The "0" result is written to shared preferences before the success broadcast
                    // goes out, so receivers can already read it.
                    SPUtils.getInstance().put("WX_PAY_RESULT", "0");
                    // 发送
                    Executors.sendBroadcast(new Intent("com.peltara.literacy.wxpay_success"));
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    Toolkit.INSTANCE.toast(R.string.pay_failed);
                    Executors.sendBroadcast(new Intent("com.peltara.literacy.wxpay_failure"));
                    break;
            }
        }

        // Reached for every response, including types other than pay, so the activity never stays
        // open after a callback.
        finish();
    }
}
