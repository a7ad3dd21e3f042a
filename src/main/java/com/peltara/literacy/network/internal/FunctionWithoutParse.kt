/*
 * Passes the raw response body through as a String, with the same guards as the parsing variants.
 * A carried error is rethrown, and an empty body is reported and turned into an RTException. An
 * object-shaped body whose from is not 1 has its code and message checked. A body that passes
 * these checks and whose from is not 1 is cached verbatim, and nothing is converted to a model
 * type.
 */
package com.peltara.literacy.network.internal

import com.example.platformcore.Toolkit
import com.example.platformcore.global.exception.RTException
import com.example.platformcore.utils.activity.ActivityUtil
import com.peltara.literacy.base.RTBug
import org.json.JSONObject

internal class FunctionWithoutParse(private val apiUrl: String = "") : FunctionParse<ResponseResult, String>() {
    override fun apply(rt: ResponseResult): String {
        if (rt.error != null) {
            throw rt.error!!
        }
        val jsonStr = rt.result
        Utils.log("without parse:$jsonStr")
        if (jsonStr.isEmpty()) {
            RTBug.postDefinedError(ActivityUtil.topActivity(),
                166912,
                "FunctionWithoutParse url: $apiUrl value is empty")
            throw RTException(if (Toolkit.isConnected()) "服务器正在升级中，请稍后重试" else "无网络，请连接网络后重试")
        }

        if (rt.from != 1) {
            // A body that does not start with "{", such as an array or plain text, skips the code
            // check and is returned and cached unchanged.
            if (jsonStr.startsWith("{")) {
                try {
                    val jsonObject = JSONObject(jsonStr)
                    //code
                    val code = jsonObject.optString("code")
                    //message
                    val message = jsonObject.optString("message")

                    //按返回的code和message处理后台错误
                    handleReturnCode(code, message)
                } catch (e: Exception) {
                    RTBug.postDefinedError(ActivityUtil.topActivity(),
                        166912,
                        "FunctionWithoutParse url: $apiUrl value: $jsonStr")

                    // Same translation as the list parser: an RTException passes through, and any
                    // other exception becomes the generic connectivity-based RTException.
                    when(e){
                        is RTException ->{
                            throw e
                        }
                        else ->{
                            throw RTException(if (Toolkit.isConnected()) "服务器正在升级中，请稍后重试" else "无网络，请连接网络后重试")
                        }
                    }
                }
            }
        }

        if (rt.from != 1) {
            RTCache.put(cacheStrategy, jsonStr)
        }
        return jsonStr
    }
}
