/*
 * Listens for order and payment broadcasts and relays payment outcomes to every live Weex instance
 * as global events. The tid reference is shared state: the order-created broadcast writes it and
 * the success broadcast reads it. For WeChat orders, the created broadcast must arrive first for a
 * tid to be sent.
 */
package com.peltara.literacy.weex.bridge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.peltara.literacy.entity.CreateOrderBean
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.WXSDKManager
import kotlin.jvm.internal.Ref

class IvyPayErpOrderReceiver(private val tid: Ref.ObjectRef<String?>, private val orderBean: CreateOrderBean) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.peltara.literacy.wxorder.create.success" -> {
                tid.element = intent.getStringExtra("tid") ?: ""
            }
            "com.peltara.literacy.wxpay_failure" -> {
                // A failure carries an empty payload, and nothing is fired when there is no
                // instance list.
                val instances = WXSDKManager.getInstance().wxRenderManager.allInstances ?: return
                val map = HashMap<String, Any>()
                for (wxSDKInstance in instances) {
                    wxSDKInstance.fireGlobalEventCallback("IvyPurchaseFailureNotification", map)
                }
            }
            "com.peltara.literacy.wxpay_success" -> {
                RTAnalyze2.postDeviceInfo()
                // For non-WeChat payments the success broadcast itself supplies the tid, and a
                // missing extra becomes an empty string.
                if (orderBean.pay_type != "wechat") {
                    tid.element = intent.getStringExtra("tid") ?: ""
                }

                val instances: List<WXSDKInstance> = WXSDKManager.getInstance().wxRenderManager.allInstances ?: return
                val map = HashMap<String, Any>()
                map["id"] = orderBean.product_id as Any
                // Example: tid "T1" yields {id, tid: "T1"}, while an empty or null tid sends only
                // id.
                if ((tid.element?.length?:0) > 0) map["tid"] = tid.element.toString()
                for (wxSDKInstance in instances) {
                    wxSDKInstance.fireGlobalEventCallback("IvyPurchaseSuccessNotification", map)
                }
            }
        }
    }
}
