/*
 * Wraps a downstream Observer so a NetworkHandler gets lifecycle callbacks. onBegin runs on
 * subscribe, and onFail gets a user-facing message when a request errors or completes with no
 * items. onEnd runs at the finish. Two per-subscription flags, dataFlag and failFlag, decide which
 * of these fire, and receiveError decides whether errors also reach the downstream observer.
 */
package com.peltara.literacy.network.internal

import com.example.platformcore.Toolkit
import com.peltara.literacy.executor.RTStatistics
import com.peltara.literacy.network.NetworkHandler
import io.reactivex.ObservableOperator
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.net.ConnectException
import java.net.SocketTimeoutException

internal class NetworkHandlerOperator<T : Any>(
    private val callback: NetworkHandler,
    val receiveError: Boolean
) : ObservableOperator<T, T> {

    override fun apply(observer: Observer<in T>): Observer<in T> {
        return object : Observer<T> {
            var dataFlag = false
            var failFlag = false

            override fun onSubscribe(d: Disposable) {
                callback.onBegin()
                observer.onSubscribe(d)
            }

            override fun onNext(t: T) {
                dataFlag = true
                observer.onNext(t)
            }

            override fun onError(e: Throwable) {

                // Once any item has arrived, an error ends the handler callbacks quietly and is
                // not passed downstream, even when receiveError is true.
                if(dataFlag){  //已收到数据时不回调失败，只结束
                    callback.onEnd()
                    return
                }

                val className = e.javaClass.simpleName
                Utils.log("NetworkListener  error:$className" + ",  message:${e.message}" + ",  cause:${e.cause}")

                var message: String? = e.message
                when (e) {
                    is ConnectException -> message = "无网络，请连接网络后重试"
                    is SocketTimeoutException -> message = "网络连接超时，请稍后再试"
                }

                failFlag = true
                // e.message is used when present; only a null message falls back to the
                // connectivity-based text.
                callback.onFail(message ?: if (Toolkit.isConnected()) "当前网络不畅，请切换移动网络,wifi或热点后重新尝试! " else "无网络，请连接网络后重试")
                // When receiveError is false, the downstream observer gets no terminal event for
                // this error.
                if (receiveError) {
                    observer.onError(e)
                }
                callback.onEnd()
            }

            override fun onComplete() {
                if (!dataFlag && !failFlag) {  //无返回数据情况
                    callback.onFail(
                        if (Toolkit.isConnected())
                            if (RTStatistics.networkError)
                                "网络不畅，请检查网络"
                            else
                                "服务器正在升级中，请稍后重试" else "无网络，请连接网络后重试"
                    )
                }
                // failFlag is set only in onError, which has already called onEnd, so this avoids
                // a second call.
                if (!failFlag)   //没有失败时回调结束
                    callback.onEnd()
                observer.onComplete()
            }
        }

    }

}
