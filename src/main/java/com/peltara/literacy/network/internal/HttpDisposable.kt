/*
 * Lets RxJava dispose an OkHttp Call; the inherited AtomicBoolean is the disposed flag, so the
 * call is cancelled at most once.
 */
package com.peltara.literacy.network.internal

import io.reactivex.disposables.Disposable
import okhttp3.Call
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class HttpDisposable(call: Call) : AtomicBoolean(), Disposable {
    /**
     * Held weakly; if the Call has already been collected, dispose does nothing and the flag stays
     * false.
     */
    private val callRef: WeakReference<Call>

    init {
        callRef = WeakReference(call)
    }


    override fun isDisposed(): Boolean =
        get()

    override fun dispose() {
        if (isDisposed) {
            return
        }

        callRef.get()?.let { call ->
            while (true) {
                //从false变为true  成功了  退出循环
                if (compareAndSet(false, true)) {
                    try {
                        call.cancel()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    break
                }

                if (isDisposed) {
                    break
                }
            }
        }

    }
}
