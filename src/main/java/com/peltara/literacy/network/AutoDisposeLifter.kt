/*
 * Forwards Observable events to the wrapped observer only while the given Lifecycle is not
 * destroyed. When ON_DESTROY arrives, it disposes the upstream subscription. apply stores the
 * downstream observer and returns a wrapper, and that wrapper registers this instance with the
 * lifecycle at subscribe time. One instance holds a single observer and a single Disposable, so a
 * new subscription replaces both and disposes the old one. onDestroy clears the observer, which
 * silently drops any later events.
 */
package com.peltara.literacy.network

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.example.platformcore.Toolkit

import io.reactivex.ObservableOperator
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference

/**
 * 自动dispose lifecycle destroy 之后自动dispose
 */
internal class AutoDisposeLifter<T : Any>(private val mLifecycle: Lifecycle) : ObservableOperator<T, T>, LifecycleObserver {
    /**
     * Held weakly so this lifter does not keep the subscription alive.
     */
    private var mDisposable: WeakReference<Disposable>? = null
    private var realObserver: Observer<in T>? = null

    override fun apply(observer: Observer<in T>): Observer<in T> {
        realObserver = observer
        return object : Observer<T> {
            override fun onSubscribe(d: Disposable) {
                mLifecycle.addObserver(this@AutoDisposeLifter)
                // When subscribing after destruction, the upstream is disposed and the downstream
                // never receives onSubscribe.
                if (isDestroyed()) {
                    d.dispose()
                } else {
                    mDisposable?.get()?.dispose()
                    mDisposable = WeakReference(d)
                    realObserver?.onSubscribe(d)
                }
            }

            override fun onError(e: Throwable) {
                if (isDestroyed()) return
                realObserver?.onError(e)
            }

            override fun onNext(t: T) {
                if (isDestroyed()) return
                realObserver?.onNext(t)
            }

            override fun onComplete() {
                if (isDestroyed()) return
                realObserver?.onComplete()
                // Cleared after completion, so a later onDestroy has nothing to dispose.
                mDisposable = null
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        Toolkit.log("AutoDisposeLifter", "onDestroy, owner:$owner")
        mDisposable?.get()?.dispose()
        realObserver = null
    }

    private fun isDestroyed(): Boolean {
        // DESTROYED is the only state ordered below INITIALIZED, so this is true exactly in that
        // state.
        return if (mLifecycle.currentState?.isAtLeast(Lifecycle.State.INITIALIZED) == false) true else false
    }
}
