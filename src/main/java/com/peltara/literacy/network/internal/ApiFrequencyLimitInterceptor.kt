/*
 * Throttles outgoing OkHttp requests by counting hits per full GET URL and per encoded path inside
 * a shared two-second window. Requests over the limit are answered locally instead of going to the
 * network. intercept hands counting to the synchronized interceptInternal, which resets the window
 * and then calls checkRateLimit once or twice. Any non-empty message that comes back is turned
 * into a synthetic JSON response.
 */
package com.peltara.literacy.network.internal

import android.os.SystemClock
import android.view.View
import androidx.collection.LruCache
import com.example.platformcore.Toolkit
import com.example.platformcore.utils.json.GsonHelper
import com.peltara.literacy.base.BaseKitK
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

class ApiFrequencyLimitInterceptor : Interceptor, BaseKitK {

    /*
      限制逻辑
      1.缓存时间2秒，所以限制次数针对此时间段
      2.同个地址最少限制10次
     */

    private val timeInterval = 2000
    /**
     * Lockout length in ms: once a key passes its second limit, checkRateLimit rejects it for this
     * long without counting it, even across window resets.
     */
    private val errorDuration = 10000

    private val limitForUrl = 10
    private val limitForUrlError = 40

    private val limitForPath = 100
    private val limitForPathError = 100

    /**
     * Each count cache tracks only five keys; a sixth key evicts the least recently used one,
     * which restarts that key's count at zero.
     */
    private val cacheForUrl = LruCache<String, Int>(5)
    private val cacheForPath = LruCache<String, Int>(5)

    /**
     * Only two lockouts of each kind are remembered; a third locked key evicts the oldest, which
     * ends that lockout early.
     */
    private val errorForUrl = LruCache<String, Long>(2)
    private val errorForPath = LruCache<String, Long>(2)

    private var lastUptime = 0L
    private val errorMsg = "数据处理异常，请退出app重启试试!!!"

    override fun intercept(chain: Interceptor.Chain): Response {
        val errorMsg = interceptInternal(chain)
        if (!errorMsg.isNullOrEmpty()) {
            val data = hashMapOf("code" to "500", "message" to errorMsg)
            val json = GsonHelper.toJson(data)
            // The synthetic reply is HTTP 200 with a body of code "500" and the message, so
            // chain.proceed is skipped and the failure reaches callers through the JSON code field
            // rather than as a transport error.
            return Response.Builder()
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("")
                .request(chain.request())
                .body(
                    ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), json)
                )
                .build()
        }
        return chain.proceed(chain.request())
    }

    /**
     * Synchronized because the counters, the caches and lastUptime are shared by every request
     * that passes through this instance.
     */
    @Synchronized
    private fun interceptInternal(chain: Interceptor.Chain): String? {
        val uptimeMillis = SystemClock.uptimeMillis()

        // Fixed window: all counts clear together once more than 2000 ms have passed since the
        // last reset, rather than per key, and the lockout caches are not cleared.
        if (uptimeMillis - lastUptime > timeInterval) {
            cacheForUrl.evictAll()
            cacheForPath.evictAll()
            lastUptime = uptimeMillis
        }

        val request = chain.request()
        val urlOrNull = request.url()
        // Only GET requests are counted by full URL, query included; if that check returns a
        // message, the path is not counted.
        if (request.method() == "GET") {
            val text = urlOrNull.toString()
            val errorMsgForUrl = checkRateLimit(
                uptimeMillis,
                text,
                cacheForUrl,
                errorForUrl,
                limitForUrl,
                limitForUrlError
            )
            if (!errorMsgForUrl.isNullOrEmpty()) return errorMsgForUrl
        }
        val path = urlOrNull.encodedPath()
        return checkRateLimit(
            uptimeMillis,
            path,
            cacheForPath,
            errorForPath,
            limitForPath,
            limitForPathError
        )
    }

    private fun checkRateLimit(
        uptimeMillis: Long,
        key: String,
        cache: LruCache<String, Int>,
        error: LruCache<String, Long>,
        limit1: Int,
        limit2: Int
    ): String? {
        val endAt = error.get(key)
        if (endAt != null && uptimeMillis < endAt) {
            return errorMsg
        }

        val count = cache.get(key) ?: 0
        val newCount = count + 1
        cache.put(key, newCount)

        return when {
            // Example for a URL within one window: the 11th hit gets a message that depends on
            // connectivity, and the 41st starts a 10 s lockout. For paths both limits are 100, so
            // the 101st hit goes straight to lockout.
            newCount > limit2 -> {
                error.put(key, uptimeMillis + errorDuration)
                errorMsg
            }
            newCount > limit1 -> {
                if (Toolkit.isConnected()) "服务器正在升级中，请稍后重试"
                else "无网络，请连接网络后重试"
            }
            else -> null
        }
    }
}
