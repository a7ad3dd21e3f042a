/*
 * Runs work either on the RxJava IO scheduler or on the main-thread handler held by BaseApp, and
 * sends broadcasts limited to the app's own package. runOnUi relies on init having first recorded
 * the UI thread.
 */
package com.example.platformcore

import android.app.Application
import android.content.Intent
import com.example.platformcore.app.BaseApp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Suppress("unused")
object Executors : BaseKit {

    /**
     * Set only by init. While it is null, runOnUi treats every thread as off the UI thread and
     * posts.
     */
    private var mUiThread: Thread? = null

    @JvmStatic
    fun sendBroadcast(intent: Intent) {
        // Setting the package keeps the broadcast inside this app. With a null BaseApp.sContext
        // nothing is sent.
        intent.setPackage(BaseApp.sContext?.packageName)
        BaseApp.sContext?.sendBroadcast(intent)
    }

    @JvmStatic
    fun sendBroadcast(action: String) {
        BaseApp.sContext?.let {
            it.sendBroadcast(Intent(action).setPackage(it.packageName))
        }
    }

    @JvmStatic
    fun execute(task: Runnable) {
        // Runs the task on an IO thread. The Observable emits nothing, so only the task's side
        // effect matters.
        Observable.create<Unit> { task.run() }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    fun <T> execute(background: Boolean = true, action: () -> T?): Observable<T> {
        val observable = Observable.create<T> {
            // A null result emits no item, so subscribers get only completion.
            action()?.let(it::onNext)
            it.onComplete()
        }

        // With background false, the block runs on whichever thread subscribes.
        return if (background) {
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            observable
        }
    }

    @JvmStatic
    fun runOnUi(r: Runnable) {
        if (Thread.currentThread() != mUiThread) {
            post(r)
        } else {
            r.run()
        }
    }

    @JvmStatic
    fun post(r: Runnable) {
        BaseApp.sHandler?.post(r)
    }

    @JvmStatic
    @Deprecated(message = "", replaceWith = ReplaceWith("use mHandler in Activity"))
    fun postDelayed(r: Runnable, delayMillis: Long) {
        BaseApp.sHandler?.postDelayed(r, delayMillis)
    }

    fun removeRunnable(r: Runnable) {
        BaseApp.sHandler?.removeCallbacks(r)
    }

    @JvmStatic
    fun init(application: Application) {
        mUiThread = Thread.currentThread()
    }
}
