/*
 * Uploads one local file as a multipart form POST and exposes the outcome as an RxJava Observable.
 * A Task collects the form fields, progress listener, schedulers, target URL and lifecycle owner;
 * its observable() builds the stream through uploadInternal and lifts it through
 * RxLifecycleOperator, keeping that operator so cancel() can dispose it. uploadInternal sends the
 * stored cookie, saves any new Set-Cookie, parses the reply into a UrlBean and emits a single
 * Result or an error. Cancellations are only logged, so the stream completes with no item.
 */
package com.peltara.literacy.network

import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import com.example.platformcore.global.exception.RTException
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.entity.UrlBean
import com.peltara.literacy.executor.RTLifecycle
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.network.internal.CountingFileRequestBody
import com.peltara.literacy.network.internal.HttpDisposable
import com.peltara.literacy.network.internal.ProgressRequestBody
import com.peltara.literacy.network.internal.Utils
import com.peltara.literacy.objects.RxLifecycleOperator
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.net.URLConnection
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.StreamResetException

object HttpUploader : BaseKitK {
    private val defaultHandler: Handler = ReadToolApp.sHandler

    fun upload(file: File): Task {
        return Task(file)
    }

    /**
     * Shortcut for a Task with all defaults: io subscription, main-thread delivery, no progress
     * listener and the default upload URL.
     */
    fun uploadOb(file: File): Observable<Result> {
        return upload(file).observable()
    }

    private fun uploadInternal(task: Task): Observable<Result> {
        val file = task.file
        // A missing file fails before any request is built; the check runs when observable() is
        // called, not on subscription.
        return if (!file.exists()) {
            Observable.error(RTException("上传失败：文件不存在"))
        } else Observable.create<Result> { emitter ->
            if (emitter.isDisposed) return@create
            val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            // Public params go in first, then the task's fields; the builder appends parts, so a
            // key present in both is sent twice.
            for ((key, value) in NetworkConfig.getPublicParams(true, false)) {
                multipartBuilder.addFormDataPart(key, value.toString())
            }
            for ((key, value) in task.nameAndValues) {
                multipartBuilder.addFormDataPart(key, value)
            }
            // The MIME type is guessed from the path's extension; an unknown extension falls back
            // to application/octet-stream.
            val contentType: String = URLConnection.getFileNameMap().getContentTypeFor(file.path) ?: "application/octet-stream"
            val progressListener = task.progressListener
            // The counting body is used only when a listener is set, and it reports through the
            // task's shared Handler.
            val progressBody: RequestBody =
                if (progressListener == null) RequestBody.create(MediaType.parse(contentType), file) //构造上传请求
                else CountingFileRequestBody(file, MediaType.parse(contentType), progressListener, task.progressHandler)
            multipartBuilder.addFormDataPart("file", getEncodeValueIfNecessary(file.name), progressBody)
            val realUrl = task.uploadUrl
            val request = Request.Builder()
                .header("Cookie", SPUtils.getInstance().getString(SPUtils.APP_SET_COOKIE, ""))
                .url(realUrl)
                .post(multipartBuilder.build())
                .build()
            log("开始上传")
            // Timeouts are set only on this builder for the upload: 240 s for writing the body, 20
            // s for reading the reply.
            val newClient = Http.cloneClient()
                .writeTimeout(240_000, TimeUnit.MILLISECONDS)
                .readTimeout(20_000, TimeUnit.MILLISECONDS)
                .build()
            val call = newClient.newCall(request)
            emitter.setDisposable(HttpDisposable(call))
            // Checked again after the call is attached, so a disposal that arrives during setup
            // skips execute().
            if (emitter.isDisposed) return@create
            try {
                // execute() blocks, which is why the default subscribeOn is the io scheduler.
                val response = call.execute()
                response.use {
                    // Stores only the name=value part of Set-Cookie, cutting attributes after the
                    // first ';'. The comparison uses the raw header, so a reply whose cookie
                    // differs only in attributes still rewrites the stored value; a reply with no
                    // Set-Cookie leaves the stored value as it is.
                    if (response.header("set-cookie") != null && response.header("set-cookie") != SPUtils.getInstance().getString(SPUtils.APP_SET_COOKIE, "")) {
                        SPUtils.getInstance().put(SPUtils.APP_SET_COOKIE, response.header("set-cookie")?.substringBefore(';') ?: "")
                    }
                    val resultJson = response.body()?.string()
                    val result: UrlBean? = GsonHelper.parseOrNull(resultJson, UrlBean::class.java)
                    log("上传结果: $response" + "  result:" + (result?.url ?: "null"))
                    // A 2xx reply whose body does not parse is an error, and so is a non-2xx reply
                    // whose body does parse.
                    if (result == null || response.code() >= 300 || response.code() < 200) {
                        emitter.onError(RTException("网络连接错误，上传失败!"))
                    } else {
                        emitter.onNext(Result(
                            result.url,
                            resultJson,
                        ))
                    }
                }
            } catch (e: StreamResetException) {
                // An HTTP/2 stream reset with CANCEL counts as a cancellation and is only logged;
                // any other reset code is emitted.
                when (e.errorCode) {
                    ErrorCode.CANCEL -> log("上传取消  $file")
                    else -> emitter.onError(e)
                }
            } catch (e: IOException) {
                log("上传结果: $e")
                // OkHttp reports a cancelled call as an IOException with message "Canceled", so
                // that case is logged instead of emitted.
                if (e.message == "Canceled") {
                    log("上传取消  $file")
                } else {
                    emitter.onError(e)
                }
            } catch (e: Exception) {
                log("上传结果: $e")
                emitter.onError(e)
            } finally {
                // Runs on every path; after onError the emitter is already terminated and ignores
                // it, and after a cancellation the stream completes with no item.
                emitter.onComplete()
            }
        }.run {
            val subscribeOn = task.subscribeOn
            // unsubscribeOn uses the same scheduler so that disposing, as cancel() does, happens
            // off the caller's thread.
            if (subscribeOn != null) subscribeOn(subscribeOn).unsubscribeOn(subscribeOn) else this
        }.run {
            val observeOn = task.observeOn
            if (observeOn != null) observeOn(observeOn) else this
        }
    }

    // 如果有中文，则name需要进行编码
    internal fun getEncodeValueIfNecessary(value: String): String {
        // Names made only of printable ASCII, with tab allowed, are sent unchanged.
        return if (checkValue(value)) {
            value
        } else {
            val index = value.lastIndexOf('.')
            val ext = if (index >= 0) value.substring(index) else null
            // Only the base name is encoded when the extension is plain, e.g. "résumé.pdf" becomes
            // "r%C3%A9sum%C3%A9.pdf"; with no dot or a bare "." the whole name is encoded.
            if (ext != null && ext.length > 1 && checkValue(ext)) {
                URLEncoder.encode(value.substring(0, index), "UTF-8") + ext
            } else {
                URLEncoder.encode(value, "UTF-8")
            }
        }
    }

    private fun checkValue(value: String): Boolean {
        for (c in value) {
            // Rejects control characters below 32 except tab, and every code from 127 up, so DEL
            // and all non-ASCII characters fail.
            if (c.code <= 31 && c != '\t' || c.code >= 127) {
                return false
            }
        }
        return true
    }

    class Task(val file: File) {
        val nameAndValues = hashMapOf<String, String>()
        /**
         * One Handler from ReadToolApp is shared by every task.
         */
        val progressHandler = defaultHandler
        var progressListener: ProgressRequestBody.ProgressListener? = null
            private set
        /**
         * Passing null to subscribeOn() or observeOn() skips that operator, and the blocking call
         * then runs on the subscribing thread.
         */
        var subscribeOn: Scheduler? = Schedulers.io()
            private set
        var observeOn: Scheduler? = AndroidSchedulers.mainThread()
            private set
        var silent = false
        private var lifecycleOwner: LifecycleOwner? = null
        private var disposable: Disposable? = null
        /**
         * The 8-character x-request-id is generated once when the Task is built, so subscribing to
         * one Task again reuses it.
         */
        var uploadUrl = AppEnvUtil.getNetworkUrl() + "/api/mobile/tool/fileUpload?x-request-id=" + Utils.getRandomString(8)
        fun form(name: String, value: String) = apply { nameAndValues[name] = value }
        fun prefix(prefix: String) = form("prefix", prefix)
        fun listener(l: ProgressRequestBody.ProgressListener?) = apply { this.progressListener = l }
        fun subscribeOn(scheduler: Scheduler?) = apply { this.subscribeOn = scheduler }
        fun observeOn(scheduler: Scheduler?) = apply { this.observeOn = scheduler }
        fun silent() = apply { this.silent = true }
        fun attach(owner: LifecycleOwner) = apply { this.lifecycleOwner = owner }
        fun cancel() {
            disposable?.dispose()
        }
        fun uploadUrl(url: String) = apply { this.uploadUrl = url }
        fun observable(
            isSolveError: Boolean = true,
        ): Observable<Result> = uploadInternal(this).run {
            // The owner is taken and cleared, so only the first observable() call binds to its
            // lifecycle.
            val lifecycleOwner = lifecycleOwner.also { lifecycleOwner = null }
            RxLifecycleOperator<Result>(lifecycleOwner?.lifecycle, isSolveError).also { op ->
                op.addOnError { err ->
                    if (!silent) {
                        when (err) {
                            is RTException -> toast(err.msg)
                            else ->
                                if (RTLifecycle.isAppVisible) toast("网络连接错误，请重试！")
                        }
                    }
                    true
                }
                // Overwritten on each observable() call, so cancel() disposes only the latest
                // stream.
                disposable = op
            }.run { lift(this) }
        }
    }

    /**
     * Carries the UrlBean's url together with the raw response JSON.
     */
    class Result(
        val url: String,
        val originJson: String? = null,
    )
}
