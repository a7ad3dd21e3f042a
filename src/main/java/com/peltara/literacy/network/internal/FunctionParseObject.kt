/*
 * Does the same job as the list parser but for a single T through Utils.parse, in a different
 * order: the empty check comes before the code check, and every body whose from is not 1 is fed to
 * JSONObject whatever its first character. A non-null result is cached only when from is not 1.
 */
package com.peltara.literacy.network.internal

import com.example.platformcore.Toolkit
import com.example.platformcore.global.exception.RTException
import com.example.platformcore.utils.activity.ActivityUtil
import com.peltara.literacy.base.RTBug
import org.json.JSONObject

internal class FunctionParseObject<T>(
    private val classOfT: Class<T>,
    private val apiUrl: String = ""
) : FunctionParse<ResponseResult, T>() {
    override fun apply(rt: ResponseResult): T {
        if (rt.error != null) {
            throw rt.error!!
        }

        val jsonStr = rt.result
        if (jsonStr.isEmpty()) {
            RTBug.postDefinedError(ActivityUtil.topActivity(),
                166912,
                "FunctionParseObject url: $apiUrl value is empty")

            throw RTException(if (Toolkit.isConnected()) "服务器正在升级中，请稍后重试" else "无网络，请连接网络后重试")
        }

        // Unlike the list variant, an exception here is reported and then rethrown unchanged, so a
        // JSONException from a body that is not an object reaches the caller as it is rather than
        // as an RTException.
        try {
            if (rt.from != 1) {
                val jsonObject = JSONObject(jsonStr)
                //code
                val code = jsonObject.optString("code")
                //message
                val message = jsonObject.optString("message")

                //按返回的code和message处理后台错误
                handleReturnCode(code, message)

            }
        } catch (e: Exception) {

            RTBug.postDefinedError(ActivityUtil.topActivity(),
                166912,
                "FunctionParseObject url: $apiUrl value: $jsonStr")

            throw e
        }

        val data = Utils.parse(jsonStr, classOfT, cacheStrategy.url)

        if (rt.from != 1) {
            if (data == null) {
                RTBug.postDefinedError(ActivityUtil.topActivity(),
                    166912,
                    "FunctionParseObject url: $apiUrl parse null")
                throw RTException(if (Toolkit.isConnected()) "服务器正在升级中，请稍后重试" else "无网络，请连接网络后重试")
            } else {
                RTCache.put(cacheStrategy, jsonStr)
            }
        }

        return data!!
    }
}
