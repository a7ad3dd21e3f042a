/*
 * Holds a payment order's fields and converts them into a map keyed by their JSON names.
 */
package com.peltara.literacy.entity.WXApiBean

import com.example.platformcore.utils.json.GsonHelper
import com.google.gson.annotations.SerializedName
import com.peltara.literacy.entity.BaseBean
import org.json.JSONObject

class WXPayOrder : BaseBean() {
    var tid = ""
    var total_fee = ""
    var appid = ""
    var partnerid = ""
    var prepayid = ""
    var noncestr = ""
    var timestamp = ""
    var order_id = ""
    var notify_url = ""

    /**
     * Serialized under the JSON key "package", because package is a Kotlin keyword and cannot be
     * the property name.
     */
    @SerializedName("package")
    var packageValue = ""
    var sign = ""

    /**
     * Serializes to JSON first so that map keys follow the serialized names; for example,
     * packageValue becomes "package".
     */
    fun toMap(): HashMap<String, Any> {
        val json = GsonHelper.toJson(this)
        val jsonObject = JSONObject(json)
        val res = hashMapOf<String, Any>()
        val iterator = jsonObject.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            res[key] = jsonObject.opt(key)
        }
        return res
    }
}
