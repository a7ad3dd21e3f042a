/*
 * Receives WeChat SDK callbacks in a short-lived activity. onCreate builds and registers an IWXAPI
 * with WXLoginHelper.appid and passes the launching intent to it, and onNewIntent does the same
 * for later intents. The SDK then calls back onReq or onResp on this activity. A message shown
 * from WeChat opens the splash screen with its extra text as a Uri. A response either hands a
 * login code to WXLoginHelper or shows a toast, and most paths finish the activity. onResume also
 * closes it within ten seconds of WXLoginHelper.lastRequestTime.
 */
package com.peltara.literacy.wxapi

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.example.platformcore.Toolkit
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.module.login.WXLoginHelper
import com.peltara.literacy.splash.SplashActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), BaseKitK, IWXAPIEventHandler {
    /**
     * Set only in onCreate; onNewIntent uses it, so it relies on onCreate having run first.
     */
    private lateinit var mWxApi: com.tencent.mm.opensdk.openapi.IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        Toolkit.log("weixin", "wxentryactivity")
        super.onCreate(savedInstanceState)
        mWxApi = WXAPIFactory.createWXAPI(this.applicationContext, WXLoginHelper.appid, false)
        mWxApi.registerApp(WXLoginHelper.appid)
        // Parses the intent and calls onReq or onResp on this handler.
        mWxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        //微信推送过来
        log("onReq, $req")
        if (req.type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            if (req is ShowMessageFromWX.Req) {
                //设置闪屏页
                val content: String? = req.message.messageExt
                var uri: Uri? = null
                // A null or empty messageExt leaves uri null, so the splash screen is launched
                // without one.
                if (content != null && content.isNotEmpty()) {
                    uri = Uri.parse(content)
                }

                //目前控制流程是在闪屏的页面，如果后续调整流程，需要手动制定流程走向
                SplashActivity.launch(this, uri)
            }
        }
        // Runs for every request type, including ones not handled above.
        finish()
    }

    override fun onResp(resp: BaseResp) {
        Toolkit.log("weixin", "errCode:" + resp.errCode + ", type:" + resp.type)
        if (resp.type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            val extMsg = (resp as WXLaunchMiniProgram.Resp).extMsg
        }

        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> when (resp.type) {
                ConstantsAPI.COMMAND_SENDAUTH -> {
                    Toolkit.log("tag", "ERR_OK")
                    // The code is stored on the helper before getAccessToken is called with this
                    // activity; this branch does not finish the activity.
                    val code = (resp as SendAuth.Resp).code
                    WXLoginHelper.code = code
                    WXLoginHelper.getAccessToken(this)
                }
                ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> finish()
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                // The toast is shown only for login, but any cancelled response closes the page.
                if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) Toast.makeText(this, "授权取消", Toast.LENGTH_LONG).show()
                finish()
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                Toast.makeText(this, "发送被拒绝", Toast.LENGTH_LONG).show()
                finish()
            }
            else -> {
                // Any error code not matched above ends here.
                Toast.makeText(this, "发送返回", Toast.LENGTH_LONG).show()
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 距上次请求不超过10秒则关闭页面
        if (System.currentTimeMillis() - WXLoginHelper.lastRequestTime <= 10 * 1000L) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls see this one.
        setIntent(intent)
        Toolkit.log("weixin", "onNewIntent")
        mWxApi.handleIntent(intent, this)
    }
}
