/*
 * On the order-created broadcast, stores the broadcast tid in the shared box and fires an
 * order-created global event to every live Weex instance, carrying the product id and any
 * non-empty tid.
 */
package com.peltara.literacy.weex.bridge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.peltara.literacy.entity.CreateOrderBean
import com.taobao.weex.WXSDKManager
import kotlin.jvm.internal.Ref

class CreateOrderSuccessReceiver(
        private val tid: Ref.ObjectRef<String>,
        private val bean: CreateOrderBean) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.peltara.literacy.wxorder.create.success" -> {
                // A missing tid extra resets the shared box to empty, so an earlier tid is dropped
                // and left out of the event.
                tid.element = intent.getStringExtra("tid") ?: ""
                val instance = WXSDKManager.getInstance()
                val wxRenderManager = instance.wxRenderManager
                val allInstances = wxRenderManager.allInstances
                allInstances?.let {
                    val params = HashMap<String, Any?>()
                    params["id"] = bean.product_id
                    if (tid.element.isNotEmpty())
                        params["tid"] = tid.element
                    // Every instance receives the same params map.
                    allInstances.forEach {
                        it.fireGlobalEventCallback("IvyCreateOrderSuccessNotification", params)
                    }
                }
            }
        }
    }
}
