/*
 * Used with lift to wrap the downstream observer in a LambdaObserver that runs registered
 * callbacks before forwarding each event. Error handlers may swallow errors. On subscribe, the
 * operator observes the given Lifecycle and disposes the current subscription on ON_DESTROY. It is
 * also a Disposable, so callers can cancel the current subscription directly.
 */
package com.peltara.literacy.objects

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.example.platformcore.Toolkit
import io.reactivex.ObservableOperator
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.observers.LambdaObserver
import java.util.Collections
import java.util.concurrent.CopyOnWriteArraySet

class RxLifecycleOperator<T : Any>(
        private var lifecycle: Lifecycle? = null,
        private var isSolveError: Boolean = true
) : ObservableOperator<T, T>, LifecycleObserver, Disposable {

    private var lambda: LambdaObserver<T>? = null
    /**
     * Each set starts as the shared immutable empty set. The matching add method swaps in a
     * CopyOnWriteArraySet on first use, so additions during event delivery leave the running
     * iteration intact.
     */
    private var setOnSubscribe: MutableSet<Consumer<Disposable>> = Collections.emptySet()
    private var setOnNext: MutableSet<Consumer<T>> = Collections.emptySet()
    private var setOnError: MutableSet<Function<Throwable, Boolean>> = Collections.emptySet()
    private var setOnComplete: MutableSet<Action> = Collections.emptySet()

    fun addOnSubscribe(consumer: Consumer<Disposable>) {
        if (setOnSubscribe == Collections.EMPTY_SET) {
            setOnSubscribe = CopyOnWriteArraySet()
        }
        setOnSubscribe.add(consumer)
    }

    fun addOnNext(consumer: Consumer<T>) {
        if (setOnNext == Collections.EMPTY_SET) {
            setOnNext = CopyOnWriteArraySet()
        }
        setOnNext.add(consumer)
    }

    fun addOnError(function: Function<Throwable, Boolean>) {
        if (setOnError == Collections.EMPTY_SET) {
            setOnError = CopyOnWriteArraySet()
        }
        setOnError.add(function)
    }

    fun addOnComplete(action: Action) {
        if (setOnComplete == Collections.EMPTY_SET) {
            setOnComplete = CopyOnWriteArraySet()
        }
        setOnComplete.add(action)
    }

    /**
     * The operator holds one LambdaObserver at a time; applying it again disposes the previous
     * subscription first.
     */
    override fun apply(observer: Observer<in T>): Observer<in T> {
        if (lambda != null) {
            Toolkit.log(this::class.java.simpleName, "$this, $lifecycle")
        }
        lambda?.dispose()
        lambda = null

        lambda = LambdaObserver(Consumer {
            setOnNext.forEach { consumer: Consumer<T> ->
                consumer.accept(it)
            }
            observer.onNext(it)
        }, Consumer {
            // Handlers run in insertion order until one returns true; the remaining handlers are
            // then skipped. If none claims the error, or isSolveError is false, the error reaches
            // the downstream observer.
            var isSolve = false
            if (isSolveError) {
                setOnError.forEach { function: Function<Throwable, Boolean> ->
                    if (isSolve) {
                        return@forEach
                    } else {
                        isSolve = function.apply(it)
                    }
                }
            }
            if (!isSolve) {
                observer.onError(it)
            }
        }, Action {
            setOnComplete.forEach { action: Action ->
                action.run()
            }
            observer.onComplete()
        }, Consumer {
            setOnSubscribe.forEach { consumer: Consumer<Disposable> -> consumer.accept(it) }
            // The lifecycle is cleared after registering, so only the first subscription adds the
            // observer. The registration remains, so ON_DESTROY still disposes whichever
            // LambdaObserver is current.
            lifecycle?.addObserver(this@RxLifecycleOperator)
            lifecycle = null
            observer.onSubscribe(it)
        })
        return lambda!!
    }

    override fun isDisposed(): Boolean {
        // Returns false when no LambdaObserver is held, including right after dispose.
        return lambda?.isDisposed() ?: false
    }

    override fun dispose() {
        lambda?.dispose()
        lambda = null
    }

    /**
     * Disposes the current subscription when the owner is destroyed and drops any lifecycle not
     * yet registered.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        Toolkit.log(this::class.java.simpleName, "onDestroy, owner:$owner")
        dispose()
        lifecycle = null
    }

}
