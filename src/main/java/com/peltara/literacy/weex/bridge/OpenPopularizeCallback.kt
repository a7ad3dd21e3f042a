package com.peltara.literacy.weex.bridge

import com.taobao.weex.bridge.JSCallback
import org.json.JSONObject

/**
 * 渠道信息
 *     华为，OPPO渠道
 */
internal class OpenPopularizeCallback(private val cb: JSCallback?) : Function1<JSONObject, Unit> {
    override fun invoke(it: JSONObject) {
        val map = HashMap<String, Any>()
        // optJSONObject returns null when the key is missing; a missing channel counts as
        // closed.
        if (it.optJSONObject("huawei")?.optBoolean("state") == true) {
            map["openHWChannel"] = 1
        } else {
            map["openHWChannel"] = 0
        }
        if (it.optJSONObject("oppo")?.optBoolean("state") == true) {
            map["openOPPOChannel"] = 1
        } else {
            map["openOPPOChannel"] = 0
        }
        // Channels are sent as 1 or 0, not booleans.
        cb?.invoke(map)
    }
}
