/*
 * Relays a recharge payment success to all live Weex instances. It uses the same purchase-success
 * global event as orders, but carries a fixed message instead of an order id.
 */
package com.peltara.literacy.weex.bridge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.WXSDKManager

class IvyRechargeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.peltara.literacy.wxpay_success" -> {
                // Device info is posted before the instance check, so it is sent even when no
                // instances exist.
                RTAnalyze2.postDeviceInfo()
                val instances: List<WXSDKInstance> = WXSDKManager.getInstance().wxRenderManager.allInstances ?: return
                val map = HashMap<String, Any>()
                map["msg"] = "藤币充值成功"
                for (wxSDKInstance in instances) {
                    wxSDKInstance.fireGlobalEventCallback("IvyPurchaseSuccessNotification", map)
                }
            }
        }
    }
}
