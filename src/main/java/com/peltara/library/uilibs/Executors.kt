/*
 * Moves work between threads: broadcasts are limited to the app's own package, tasks run on the
 * RxJava io scheduler, and UI runnables are posted through a main-looper Handler. runOnUi compares
 * the current thread against the one recorded by init, so init must be called on the main thread
 * before runOnUi can run a task inline. Until then, every runOnUi call is posted.
 */
package com.peltara.library.uilibs

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.ReplaceWith
import kotlin.jvm.JvmStatic

object Executors {

    @JvmStatic
    fun sendBroadcast(context: Context?, intent: Intent) {
        // Setting the package keeps delivery inside this app; with a null context nothing is sent.
        intent.setPackage(context?.packageName)
        context?.sendBroadcast(intent)
    }

    @JvmStatic
    fun sendBroadcast(context: Context?, action: String) {
        context?.sendBroadcast(Intent(action).setPackage(context.packageName))
    }


    @JvmStatic
    fun execute(task: Runnable) {
        Observable.create<Unit> {
            task.run()
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    fun <T> execute(background: Boolean = true, action: () -> T?): Observable<T> =
        Observable
            .create<T> {
                // A null result emits no item and only completes, so subscribers see an empty
                // stream.
                val result = action()
                if (null != result) {
                    it.onNext(result)
                }
                it.onComplete()
            }
            .let {
                // With background false the stream runs on whichever thread subscribes.
                if (!background)
                    return@let it
                return@let it.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }


    private var mUiThread: Thread? = null


    @JvmStatic
    fun runOnUi(r: Runnable) {
        //判断线程是否一致
        if (Thread.currentThread() != mUiThread) {
            post(r)
        } else {
            r.run()
        }
    }


    @JvmStatic
    fun post(r: Runnable) {
        Handler(Looper.getMainLooper())
            .post(r)
    }

    /**
     *
     * 避免使用care memory leak
     */
    @Deprecated("", ReplaceWith("use mHandler in Activity"))
    @JvmStatic
    fun postDelayed(r: Runnable, delayMillis: Long) {
        Handler(Looper.getMainLooper())
            .postDelayed(r, delayMillis)
    }


    fun removeRunnable(r: Runnable) {
        Handler(Looper.getMainLooper()).removeCallbacks(r)
    }


    @JvmStatic
    fun init(application: Application) {
        mUiThread = Thread.currentThread()
    }
}
