/*
 * Builds OkHttp requests from an HttpBuilder and runs them, either lazily through an RxJava
 * Observable of ResponseResult or, for downloads, as a blocking call that reports to a
 * DownloadListener via the Handler from Http. execute picks GET, JSON or plain-text POST, or
 * multipart upload, and each builder adds the stored cookie, the stored user agent and a random
 * x-request-id query parameter before handing the Request to sendRequest. sendRequest runs the
 * call synchronously inside Observable.create and saves any new Set-Cookie value to SPUtils, which
 * every later request reads back. Failures reach subscribers as a ResponseResult carrying a
 * throwable via onNext, not via onError, and onComplete always follows.
 */
package com.peltara.literacy.network

import android.os.Handler
import com.example.platformcore.Toolkit
import com.example.platformcore.global.exception.RTException
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.base.RTBug
import com.peltara.literacy.network.Http.client
import com.peltara.literacy.network.Http.cloneClient
import com.peltara.literacy.network.Http.handler
import com.peltara.literacy.executor.RTStatistics
import com.peltara.literacy.network.internal.ResponseResult
import com.peltara.literacy.network.internal.Utils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.URLConnection
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

object HttpFactory {

    /**
     * Each builder calls removeHeader before header with this key, so a request carries a single
     * User-Agent value taken from SPUtils, or an empty one when nothing is stored.
     */
    private const val USER_AGENT_KEY = "User-Agent"

    /**
     * For the three supported methods nothing is sent until the Observable is subscribed, because
     * sendRequest defers the call into Observable.create, which runs it on the subscribing thread.
     */
    fun execute(builder: HttpBuilder): Observable<ResponseResult> {
        return when (builder.method) {
            // GET sends query params, POST sends JSON (or text/plain when isRaw), and upload is
            // multipart. Any other code is reported and yields an empty ResponseResult and no
            // request.
            HttpBuilder.METHOD_GET -> executeGet(
                    builder.url,
                    builder.getParams())
            // With isRaw the rawContent string is sent unchanged as text/plain; otherwise the
            // params map is serialized by GsonHelper and sent with executePost's default JSON
            // media type.
            HttpBuilder.METHOD_POST -> if (!builder.isRaw) {
                executePost(
                        builder.url,
                        GsonHelper.toJson(builder.getParams())
                )
            } else executePost(
                    builder.url,
                    builder.rawContent,
                    "text/plain"
            )
            HttpBuilder.METHOD_UPLOAD -> upload(
                    builder.url,
                    builder.getParams(),
                    builder.files
            )
            else -> {
                // topActivity may be null; the report is then skipped, but the empty result is
                // still emitted.
                ActivityUtil.topActivity()?.let {
                    RTBug.postDefinedError(it,
                        166957,
                        "unsupported http method! ${builder.method} url is: ${builder.url}")
                }
                // Observable.just emits the empty result and completes at once, so subscribers see
                // no error for an unknown method.
                Observable.just<ResponseResult>(ResponseResult())
            }
        }
    }

    private fun executeGet(
            url: String,
            maps: Map<String, Any>,
            callback: NetworkHandler? = null
    ): Observable<ResponseResult> {
        val httpUrl = HttpUrl.get(url)
        val urlBuilder = httpUrl.newBuilder()
        maps.forEach { (key, value) -> urlBuilder.addQueryParameter(key, value.toString()) }
        //URL中加入随机reqId
        urlBuilder.addQueryParameter("x-request-id", Utils.getRandomString(8))
        // The Cookie header repeats the value sendRequest or download last stored, with "" as the
        // default when none is saved.
        val requestBuilder = Request.Builder()
                .header("Cookie", SPUtils.getInstance().getString(SPUtils.APP_SET_COOKIE, ""))
                .removeHeader(USER_AGENT_KEY)
                .header(USER_AGENT_KEY, SPUtils.getInstance().getString(SPUtils.APP_USER_AGENT_KEY, ""))
                .url(urlBuilder.build())
        val request = requestBuilder.build()

        return sendRequest(request)
    }

    private fun executePost(
            url: String, content: String,
            formatType: String = "application/json; charset=utf-8"
    ): Observable<ResponseResult> {
        val mediaType = MediaType.parse(formatType)
        val requestBody = RequestBody.create(mediaType, content)
        val urlWithRequestId = if(url.contains("?")) "${url}&x-request-id=${Utils.getRandomString(8)}" else "${url}?x-request-id=${Utils.getRandomString(8)}"
        val request = Request.Builder()
                .header("Cookie", SPUtils.getInstance().getString(SPUtils.APP_SET_COOKIE, ""))
                .removeHeader(USER_AGENT_KEY)
                .header(USER_AGENT_KEY, SPUtils.getInstance().getString(SPUtils.APP_USER_AGENT_KEY, ""))
                .url(urlWithRequestId)
                .post(requestBody)
                .build()
        return sendRequest(request)
    }


    private fun upload(
            url: String,
            params: Map<String, Any>,
            files: List<HttpBuilder.FileInput>
    ): Observable<ResponseResult> {
        //如果没有文件上传，走POST
        if (files.isEmpty()) {
            // With no files the params travel as a JSON POST through the default client, without
            // the longer timeouts set below.
            return executePost(url, GsonHelper.toJson(params))
        }

        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Each param becomes a plain text form field via toString, ahead of the file parts.
        params.forEach { (key, value) ->
            builder.addFormDataPart(key, value.toString())
        }

        files.forEach {
            // The part's content type comes from the file name alone, not from the file contents.
            val body = RequestBody.create(MediaType.parse(guessMimeType(it.filename)), it.file)
            builder.addFormDataPart(it.key, it.filename, body)
        }

        val request = Request.Builder().header("Cookie", SPUtils.getInstance().getString(SPUtils.APP_SET_COOKIE, ""))
                .removeHeader(USER_AGENT_KEY)
                .header(USER_AGENT_KEY, SPUtils.getInstance().getString(SPUtils.APP_USER_AGENT_KEY, ""))
                .url(if (url.contains("?")) "${url}&x-request-id=${Utils.getRandomString(8)}" else "${url}?x-request-id=${Utils.getRandomString(8)}")
                .post(builder.build())
                .build()
        // Only this multipart request uses a client built from cloneClient() with write and read
        // timeouts of 240000 ms, four minutes each.
        val netClient =  cloneClient().writeTimeout(240000, TimeUnit.MILLISECONDS)
                .readTimeout(240000, TimeUnit.MILLISECONDS)
                .build()
        return sendRequest(request, netClient)

    }

    private fun guessMimeType(path: String): String {
        // The lookup uses the JDK's extension-based FileNameMap; a name with no entry there falls
        // back to application/octet-stream.
        val fileNameMap = URLConnection.getFileNameMap()
        val contentType = fileNameMap.getContentTypeFor(path)
        return contentType ?: "application/octet-stream"
    }

    /**
     * 1，判断有网无网络
     * 2，根据结果创建一个ResponseResult
     */
    private fun sendRequest(request: Request, netClient: OkHttpClient = client()): Observable<ResponseResult> {
        // The call runs synchronously when subscribed, so the subscribing thread blocks until the
        // response or an exception arrives.
        return Observable.create<ResponseResult> {
            try {
                val call = netClient.newCall(request)
                Utils.log("sendRequest===" + request.url().toString())
                // The disposable is set before execute so that disposing during the blocking wait
                // cancels the call, which then throws into the catch below.
                it.setDisposable(HttpDisposable(call))
                var result: String? = null
                // A header such as "sid=abc; Path=/" never equals the trimmed "sid=abc" already
                // stored, so the cookie is rewritten on each such response; use closes the
                // response on every path.
                call.execute().use { response ->
                    if (response.header("set-cookie") != null && response.header("set-cookie") != SPUtils.getInstance().getString(SPUtils.APP_SET_COOKIE, "")) {
                        // Keeps only the part of the Set-Cookie header before the first ';' and
                        // drops the attributes. With no ';' the whole header is kept. A response
                        // without Set-Cookie leaves the saved cookie as it is.
                        SPUtils.getInstance().put(SPUtils.APP_SET_COOKIE, response.header("set-cookie")?.substring(0 , (response.header("set-cookie")?.indexOf(';')?.takeIf { index -> index >= 0 } ?: response.header("set-cookie")?.length) ?: 0) ?: "")

                    }
                    // string() reads and consumes the whole body, so it is read once and the
                    // result reused for logging and emitting.
                    result = response.body()?.string()
                    Utils.log("sendRequest code:${response.code()}, msg:${response.message()}, body:$result")
                    // Success needs both a non-null body and a 2xx code; a 404 with a body, or a
                    // 200 with no body, takes the run branch.
                    result?.takeIf {
                        response.code() in 200..299//成功返回码
                    }?.also { r ->
                        it.onNext(ResponseResult(r, null))
                    } ?: run {
                        // The server did answer here, so the flag is cleared; only the catch path
                        // sets it to true.
                        RTStatistics.networkError = false
                        // The message shown depends only on current connectivity, not on the HTTP
                        // code.
                        if(!Toolkit.isConnected()){
                            val throwable: Throwable = RTException("\u65e0\u7f51\u7edc\uff0c\u8bf7\u8fde\u63a5\u7f51\u7edc\u540e\u91cd\u8bd5")
                            it.onNext(ResponseResult("", throwable))
                        }else{
                            val throwable: Throwable = RTException("\u670d\u52a1\u5668\u6b63\u5728\u5347\u7ea7\u4e2d\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
                            it.onNext(ResponseResult("", throwable))
                        }
                        // The report code also depends on connectivity, and only the connected
                        // case includes the body text.
                        if (Toolkit.isConnected()) {
                            RTBug.postDefinedError(ActivityUtil.topActivity(),
                                166893,
                                "sendRequest result: $result code: ${response.code()} url: ${request.url()}")
                        } else {
                            RTBug.postDefinedError(ActivityUtil.topActivity(),
                                166901,
                                "sendRequest result code: ${response.code()} url: ${request.url()}")
                        }
                    }//拿到非正常错误返回值
                }
            } catch (e: Throwable) {
                // This catches failures from building or executing the call, including the
                // IOException OkHttp throws after cancel; RxJava ignores onNext on an emitter that
                // is already disposed.
                Utils.log("sendRequest error = $e, message:${e.message}")
                if (Toolkit.isConnected()) {
                    RTBug.postDefinedError(ActivityUtil.topActivity(),
                        166893,
                        "error msg: ${e.message} cause: ${e.cause?.message} url: ${request.url()}")
                } else {
                    RTBug.postDefinedError(ActivityUtil.topActivity(),
                        166901,
                        "error msg: ${e.message} cause: ${e.cause?.message} url: ${request.url()}")
                }
                RTStatistics.networkError = true
                if(!Toolkit.isConnected()){
                    val throwable: Throwable = RTException("\u65e0\u7f51\u7edc\uff0c\u8bf7\u8fde\u63a5\u7f51\u7edc\u540e\u91cd\u8bd5")
                    it.onNext(ResponseResult("", throwable))
                }else{
                    val throwable: Throwable = RTException("\u7f51\u7edc\u4e0d\u7545\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc")
                    it.onNext(ResponseResult("", throwable))
                }
            } finally {
                // onComplete runs on every path, so each subscription ends even when an exception
                // was caught.
                it.onComplete()
            }
        }
    }

    /**
     * The AtomicBoolean value is the disposed flag, and the Call is only weakly referenced so the
     * disposable does not hold it alive.
     */
    class HttpDisposable(call: Call) : AtomicBoolean(), Disposable {
        private val callRef: WeakReference<Call> = WeakReference(call)
        override fun isDisposed(): Boolean {
            return get()
        }

        override fun dispose() {
            if (this.isDisposed) {
                return
            }
            val call = callRef.get() ?: return
            // compareAndSet lets exactly one thread flip the flag and cancel; any thread that
            // finds the flag already set returns without cancelling again.
            while (!compareAndSet(false, true)) {
                if (this.isDisposed) {
                    return
                }//自旋锁，防止其他线程同时访问
            }//销毁
            try {
                call.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
                RTBug.postDefinedError(ActivityUtil.topActivity(),
                    166957,
                    "HttpDisposable error: ${e.message} cause: ${e.cause?.message}")
            }
        }
    }

    /**
     * The request runs synchronously on the calling thread; only the listener calls are posted to
     * the handler.
     */
    fun download(url: String, filePath: String, callback: DownloadListener) {
        val ui: Handler = handler()
        ui.post {
            callback.onBegin()
        }
        Utils.log("HttpFactory download start $url" + " ,    " + filePath)
        val tempPath = "$filePath.temp"
        val resultFile = File(filePath)
        // onExists returning false keeps the existing file and reports it as data; returning true
        // downloads it again.
        if (resultFile.exists() && !callback.onExists(resultFile)) {
            Utils.log("HttpFactory download exists $url" + " ,    " + filePath)
            ui.post {
                callback.onData(resultFile)
            };return
        }
        var ins: InputStream? = null
        var fos: FileOutputStream? = null
        try {
            // Unlike sendRequest, this request carries the cookie but neither a User-Agent nor an
            // x-request-id.
            val request = Request.Builder().header("Cookie" , SPUtils.getInstance().getString(SPUtils.APP_SET_COOKIE, "")).url(url).build()
            client().newCall(request).execute().use { response ->
                if (response.header("set-cookie") != null && response.header("set-cookie") != SPUtils.getInstance().getString(SPUtils.APP_SET_COOKIE, "")) {

                    SPUtils.getInstance().put(SPUtils.APP_SET_COOKIE, response.header("set-cookie")?.substring(0 , (response.header("set-cookie")?.indexOf(';')?.takeIf { it >= 0 } ?: response.header("set-cookie")?.length) ?: 0) ?:  "")

                }
                val body = response.body()
                if (body == null || response.code() !in 200..299) {
                    RTBug.postDefinedError(ActivityUtil.topActivity(),
                        166917,
                        "HttpFactory download body: ${body} code: ${response.code()}")
                    ui.post {
                        callback.onFail("\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5")
                    }
                    // This return leaves download from inside the inline use block; the finally
                    // below still runs.
                    return
                }
                val totalBytes = body.contentLength()
                // Integer division: a 1000000-byte body gives step 10000, while an unknown length
                // of -1 gives step 0 and a total of -1 in updates.
                val step = totalBytes / 100
                var curBytes: Long = 0
                var curLen: Long = 0
                var update: Long = 0
                // Both paths are cleared before writing, so a failed download leaves no older copy
                // at filePath.
                Utils.deleteFile(tempPath)
                Utils.deleteFile(filePath)
                ins = body.byteStream()
                fos = FileOutputStream(tempPath)
                val buffer = ByteArray(2048)
                ui.post { callback.onUpdate(0, totalBytes) }
                var len: Int = ins!!.read(buffer)
                while (len != -1) {
                    fos!!.write(buffer, 0, len)
                    curLen += len
                    curBytes += len
                    val cur = System.currentTimeMillis()
                    //更新频率
                    if (curLen > step && cur - update > 400) {
                        // The lambda reads curBytes when the handler runs, so it may report a
                        // later count than at posting time.
                        ui.post { callback.onUpdate(curBytes, totalBytes) }
                        update = cur
                        curLen = 0
                    }
                    len = ins!!.read(buffer)
                }//读完
                // A final full update is always posted, even if throttling skipped the last
                // partial one.
                ui.post { callback.onUpdate(totalBytes, totalBytes) }
                //下载完成
                val file = File(tempPath)
                val destFile = File(filePath)
                if (file.exists()) {
                    file.renameTo(destFile)
                }
                // Success is judged by whether filePath exists after the rename attempt.
                if (destFile.exists()) {
                    ui.post { callback.onData(destFile) }
                } else {
                    RTBug.postDefinedError(ActivityUtil.topActivity(),
                        166917,
                        "HttpFactory download resultFile doesn't exists")
                    ui.post { callback.onFail("\u6587\u4ef6\u4e0b\u8f7d\u9519\u8bef") }
                }
            }
        } catch (e: Exception) {
            // The error report itself is also posted to the handler, together with onFail.
            ui.post {
                RTBug.postDefinedError(ActivityUtil.topActivity(),
                    166917,
                    "HttpFactory download http error: ${e.message} cause: ${e.cause?.message}")
                callback.onFail(e.message ?: "\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5")
            }
        } finally {
            // After a successful rename the temp path no longer exists; on any failure this
            // removes the partial file, then both streams are closed.
            Utils.deleteFile(tempPath)
            Utils.close(ins)
            Utils.close(fos)
        }
    }

}
