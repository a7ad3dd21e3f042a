package com.peltara.literacy.network

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * 定时后重新请求
 */
class RxjavaRetry(
    private val maxRetries: Int,
    private val retryDelayMillis: Int
) : Function<Observable<out Throwable>, Observable<*>> {

    /**
     * The count never resets, so one instance gives maxRetries retries in total across
     * resubscriptions.
     */
    var retryCount = 0

    override fun apply(observable: Observable<out Throwable>): Observable<*> {
        return observable.flatMap { throwable ->
            retryCount++
            if ((retryCount <= maxRetries)) {
                // When this Observable calls onNext, the original Observable will be retried (i.e. re-subscribed).
                Observable.timer(retryDelayMillis.toLong(), TimeUnit.MILLISECONDS)
            } else {
                Observable.error<Long>(throwable) // Max retries hit. Just pass the error along.
            }
        }
    }

    fun isRetryFinish(): Boolean {
        // Also true once retries are used up but the last retry has not failed yet.
        return (retryCount >= maxRetries)
    }
}
