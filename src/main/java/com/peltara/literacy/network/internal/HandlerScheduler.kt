/*
 * Adapts an Android Handler to RxJava: each task is wrapped in a ScheduledRunnable, posted to the
 * handler, and disposed by taking it out of the handler's queue. Workers tag their messages with
 * themselves, so disposing a worker drops all of its pending tasks at once.
 */
package com.peltara.literacy.network.internal

import android.os.Handler
import android.os.Message
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.TimeUnit

/**
 * An RxJava scheduler that runs work on [handler]'s thread; [async] sends the messages as
 * asynchronous ones (not held back by sync barriers).
 */
class HandlerScheduler(private val handler: Handler, private val async: Boolean) : Scheduler() {

    override fun scheduleDirect(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
        // onSchedule lets RxJava's global hooks wrap the task first.
        val scheduled = ScheduledRunnable(handler, RxJavaPlugins.onSchedule(run))
        handler.postDelayed(scheduled, unit.toMillis(delay))
        return scheduled
    }

    override fun createWorker(): Worker = HandlerWorker(handler, async)

    private class HandlerWorker(private val handler: Handler, private val async: Boolean) : Worker() {
        @Volatile
        private var disposed = false

        override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
            if (disposed) return Disposables.disposed()
            val scheduled = ScheduledRunnable(handler, RxJavaPlugins.onSchedule(run))
            val message = Message.obtain(handler, scheduled)
            // The worker as the message token is what removeCallbacksAndMessages(this) in dispose
            // matches.
            message.obj = this
            if (async) message.isAsynchronous = true
            // The delay becomes milliseconds; a delay of 0 runs as soon as the handler's looper
            // reaches the message.
            handler.sendMessageDelayed(message, unit.toMillis(delay))
            // The worker may have been disposed while the message was being sent.
            if (disposed) {
                handler.removeCallbacks(scheduled)
                return Disposables.disposed()
            }
            return scheduled
        }

        override fun dispose() {
            disposed = true
            handler.removeCallbacksAndMessages(this)
        }

        override fun isDisposed(): Boolean = disposed
    }

    private class ScheduledRunnable(private val handler: Handler, private val delegate: Runnable) : Runnable, Disposable {
        @Volatile
        private var disposed = false

        override fun run() {
            try {
                delegate.run()
            } catch (t: Throwable) {
                // Errors go to RxJavaPlugins.onError, RxJava's global error path, instead of
                // leaving the handler directly.
                RxJavaPlugins.onError(t)
            }
        }

        override fun dispose() {
            // Removes the task only if it has not started; a task already running finishes.
            handler.removeCallbacks(this)
            disposed = true
        }

        override fun isDisposed(): Boolean = disposed
    }
}
