/*
 * Builds a single file download from a url and a target path. The download then runs either
 * through start, which reports to a listener, or through result, which returns an Observable of
 * the downloaded file. Both entry points first call check, and if it fails they return null
 * instead of starting anything. The transfer itself is HttpFactory.download, subscribed on the io
 * scheduler and observed on the main thread.
 */
package com.peltara.literacy.network

import com.example.platformcore.Toolkit
import com.example.platformcore.utils.ResourceUtil
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.literacy.R
import com.peltara.literacy.base.RTBug
import com.peltara.literacy.executor.RTPermission
import com.peltara.literacy.global.ReadToolApp

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

@Deprecated("")
class DownloadBuilder {

    /**
     * Both stay empty until url and file are called, and check rejects empty values.
     */
    private var url = ""
    private var filePath = ""

    fun url(url: String): DownloadBuilder {
        this.url = url
        return this
    }

    fun file(filePath: String): DownloadBuilder {
        this.filePath = filePath
        return this
    }

    /**
     * Returns the subscription's Disposable, or null when check fails. A null listener is replaced
     * by one whose default onFail shows a toast.
     */
    fun start(listener: DownloadListener?): Disposable? {

        if (!check(listener)) return null

        val realListener = listener ?: object : DownloadListener {}

        // The created Observable emits nothing, so results reach the caller only through the
        // listener.
        return Observable.create<File> { emitter ->

            HttpFactory.download(url, filePath, realListener)

        }.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }

    /**
     * The Observable is cold, so the download runs on each subscription. Failures end with
     * onComplete and no item rather than onError. silent only suppresses the default toast.
     */
    fun result(silent: Boolean = false): Observable<File>? {
        if (!check()) return null
        return Observable.create<File> { emitter ->
            HttpFactory.download(url, filePath, object : DownloadListener {
                override fun onBegin() {
                    super.onBegin()
                }

                override fun onExists(file: File): Boolean {
                    return super.onExists(file)
                }

                override fun onUpdate(now: Long, total: Long) {
                    super.onUpdate(now, total)
                }

                override fun onData(file: File) {
                    // On success, exactly one file is emitted, followed by completion.
                    emitter.onNext(file)
                    emitter.onComplete()
                }

                override fun onFail(errorMsg: String) {
                    if (!silent) super.onFail(errorMsg)
                    // Every failure is reported under code 166917, even when silent is true.
                    RTBug.postDefinedError(ActivityUtil.topActivity(), 166917,
                            "DownloadBuilder result " +
                                    "url: $url filePath: $filePath errorMsg: $errorMsg")
                    emitter.onComplete()
                }
            })
        }.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * result() passes no listener, so its check failures produce only the bug report.
     */
    private fun check(listener: DownloadListener? = null): Boolean {
        if (Toolkit.isEmpty(url) || Toolkit.isEmpty(filePath)) {
            // Posted, so onFail runs after check has already returned false.
            Http.handler().post {
                RTBug.postDefinedError(ActivityUtil.topActivity(), 166917,
                        "DownloadBuilder download error " +
                                "check url is empty or filePath is empty")
                listener?.onFail(ResourceUtil.getString(R.string.download_failure))
            }
            return false
        }
        // Storage permission is needed only for paths that are not internal. The permission is
        // requested if an activity exists, but this call still fails, so the caller must retry
        // once permission is granted.
        if (!RTStorage.isInternal(filePath) && !RTPermission.checkWriteStorage()) {

            ReadToolApp.activity()?.let {
                RTPermission.requestStorage(it, null)
            }
            RTBug.postDefinedError(ActivityUtil.topActivity(), 166917,
                    "DownloadBuilder download no permission")
            Http.handler().post {
                listener?.onFail(ResourceUtil.getString(R.string.download_failure))
            }
            return false
        }
        return true
    }
}
