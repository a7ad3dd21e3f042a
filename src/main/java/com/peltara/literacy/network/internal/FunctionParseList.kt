/*
 * Turns a ResponseResult into a List<T>. A carried error is rethrown first; then a body whose from
 * is not 1 and that starts with "{" is read as a JSON object, and its code and message go to
 * handleReturnCode; then the body is parsed with Utils.parseList. Each failure is reported through
 * RTBug and surfaced as an RTException whose text depends on Toolkit.isConnected(). A parsed body
 * whose from is not 1 is stored in RTCache under the inherited cacheStrategy.
 */
package com.peltara.literacy.network.internal

import com.example.platformcore.Toolkit
import com.example.platformcore.global.exception.RTException
import com.example.platformcore.utils.activity.ActivityUtil
import com.peltara.literacy.base.RTBug
import org.json.JSONObject

internal class FunctionParseList<T>(
    private val classOfT: Class<T>,
    private val apiUrl: String = ""
) : FunctionParse<ResponseResult, List<T>>() {
    override fun apply(rt: ResponseResult): List<T> {
        if (rt.error != null) {
            throw rt.error!!
        }

        val jsonStr = rt.result

        Utils.log("parse list json:$jsonStr")
        // Only an object-shaped body is checked for code and message; a top-level JSON array goes
        // straight to parsing.
        if (rt.from != 1 && jsonStr.startsWith("{")) {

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
                    "FunctionParseList url: $apiUrl value: $jsonStr")

                // An RTException, such as one raised by handleReturnCode, keeps its own message;
                // anything else, for example a JSONException from malformed text, is replaced by
                // the generic connectivity-based message.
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

        if (jsonStr.isEmpty()) {
            RTBug.postDefinedError(ActivityUtil.topActivity(),
                166912,
                "FunctionParseList url: $apiUrl value is empty")
            throw RTException(if (Toolkit.isConnected()) "服务器正在升级中，请稍后重试" else "无网络，请连接网络后重试")
        }

        val data = Utils.parseList(jsonStr, classOfT, cacheStrategy.url)

        // When from equals 1, the result is neither checked for null nor written back to the
        // cache.
        if (rt.from != 1) {
            if (data == null) {

                RTBug.postDefinedError(ActivityUtil.topActivity(),
                    166912,
                    "FunctionParseList url: $apiUrl resultList is null, value: $jsonStr")
                throw RTException(if (Toolkit.isConnected()) "服务器正在升级中，请稍后重试" else "无网络，请连接网络后重试")
            } else {

                RTCache.put(cacheStrategy, jsonStr)
            }
        }

        return data!!
    }
}
