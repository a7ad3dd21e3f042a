/*
 * Maps a ResponseResult to its parsed JSONObject. A transport error is rethrown first, then the
 * code is checked through handleReturnCode, and the raw text is cached for replies not read from
 * the cache.
 */
package com.peltara.literacy.network.internal

import com.example.platformcore.Toolkit
import com.example.platformcore.global.exception.RTException
import com.example.platformcore.utils.activity.ActivityUtil
import com.peltara.literacy.base.RTBug
import org.json.JSONObject

class FunctionParseJson(private val apiUrl: String = "") :
    FunctionParse<ResponseResult, JSONObject>() {

    override fun apply(rt: ResponseResult): JSONObject {
        rt.error?.let { throw it }

        val response = rt.result
        try {
            val jo = JSONObject(response)
            val code = jo.optString("code")
            val message = jo.optString("message")

            // Throws for error codes, so the caching below runs only for replies that pass the
            // check.
            handleReturnCode(code, message)

            // 1: the result was read from the cache
            if (rt.from != 1)
                RTCache.put(cacheStrategy, response)

            return jo
        } catch (e: Exception) {
            // Every failure is reported here, including an RTException from handleReturnCode.
            // Cached replies then fall through to an empty JSONObject, while other replies rethrow
            // an RTException unchanged or replace a parse error with a message based on
            // connectivity.
            RTBug.postDefinedError(
                ActivityUtil.topActivity(),
                166912,
                "FunctionParseJson api: $apiUrl respnse: $response"
            )

            if (rt.from != 1) {
                throw e as? RTException ?: RTException(
                    "" + if (Toolkit.isConnected()) {
                        "服务器正在升级中，请稍后重试"
                    } else {
                        "无网络，请连接网络后重试"
                    }
                )
            }
        }
        return JSONObject()
    }
}
