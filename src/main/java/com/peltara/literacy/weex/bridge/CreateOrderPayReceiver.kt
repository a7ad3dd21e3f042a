/*
 * Turns payment broadcasts into global Weex events sent to every live instance. Success fires a
 * purchase-success event with the product id and any non-empty tid, and failure fires a
 * purchase-failure event with an empty map.
 */
package com.peltara.literacy.weex.bridge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.peltara.literacy.entity.CreateOrderBean
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.taobao.weex.WXSDKManager
import kotlin.jvm.internal.Ref

class CreateOrderPayReceiver(private val tid: Ref.ObjectRef<String>, private val bean: CreateOrderBean) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.peltara.literacy.wxpay_success" -> {

                // Device info is posted for every success broadcast, whatever the pay type.
                RTAnalyze2.postDeviceInfo()

                //微信支付成功
                if (bean.pay_type != "wechat") {
                    // Only non-wechat payments read the tid from the broadcast; for wechat the box
                    // keeps its earlier value, which is then sent if non-empty.
                    tid.element = intent.getStringExtra("tid") ?: ""
                }
                val instance = WXSDKManager.getInstance()
                val wxRenderManager = instance.wxRenderManager
                val allInstances = wxRenderManager.allInstances

                allInstances?.let {
                    val params: MutableMap<String, Any?> = HashMap()
                    params["id"] = bean.product_id
                    // An empty tid, for example from a missing extra, leaves the key out.
                    if (tid.element.isNotEmpty()) {
                        params["tid"] = tid.element
                    }
                    allInstances.forEach {
                        it.fireGlobalEventCallback("IvyPurchaseSuccessNotification",
                                params)
                    }
                }
            }
            "com.peltara.literacy.wxpay_failure" -> {
                val instance = WXSDKManager.getInstance()
                val wxRenderManager = instance.wxRenderManager
                // With no instances the receiver returns without firing anything.
                val allInstances = wxRenderManager.allInstances ?: return
                val params: MutableMap<String, Any> = HashMap()
                allInstances.forEach {
                    it.fireGlobalEventCallback("IvyPurchaseFailureNotification",
                            params)
                }
            }
        }
    }
}
