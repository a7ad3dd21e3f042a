/*
 * Routes events through one serialized PublishSubject. Each subscription filters it by the
 * callback's event class, and its Disposable is filed under subscriber and callback until
 * unregister disposes them all. Events posted before a callback subscribes are not replayed.
 * subscribeAuto ties a subscriber to a lifecycle by adding an RxBusObserver for it.
 */
package com.example.platformcore.utils.rxbus

import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * In-process event bus. A callback gets the posted events whose class matches its type argument,
 * on the thread that posts them; subscriptions are kept per subscriber until unregister.
 */
class RxBus private constructor() {

    abstract class Callback<T> {
        abstract fun onEvent(t: T?)
    }

    /**
     * toSerialized lets several threads post at once while delivery stays one event at a time.
     */
    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    /**
     * subscriber -> (callback -> its subscription); a callback subscribed twice for the same
     * subscriber is kept once.
     */
    private val subscriptions = HashMap<Any, HashMap<Callback<*>, Disposable>>()

    fun post(event: Any) {
        bus.onNext(event)
    }

    fun <T> subscribe(subscriber: Any, callback: Callback<T>) {
        // The lock covers the lookup and the new subscription together; unregister takes the same
        // lock to remove them.
        synchronized(subscriptions) {
            val callbacks = subscriptions.getOrPut(subscriber) { HashMap() }
            if (callbacks.containsKey(callback)) return
            val type = eventClass(callback)
            // isInstance also matches subclasses, so a callback typed Any receives every posted
            // event.
            callbacks[callback] = bus.filter { type.isInstance(it) }.subscribe { event ->
                try {
                    @Suppress("UNCHECKED_CAST")
                    callback.onEvent(event as T)
                } catch (e: Exception) {
                    // a failing callback keeps its subscription
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Subscribes the owner itself and unregisters it when the owner is destroyed.
     */
    fun <T> subscribeAuto(owner: LifecycleOwner, callback: Callback<T>) {
        subscribeAuto(owner, owner, callback)
    }

    /**
     * Subscribes the subscriber and unregisters it when the owner is destroyed.
     */
    fun <T> subscribeAuto(owner: LifecycleOwner, subscriber: Any, callback: Callback<T>) {
        subscribe(subscriber, callback)
        owner.lifecycle.addObserver(RxBusObserver(subscriber))
    }

    fun unregister(subscriber: Any) {
        val callbacks = synchronized(subscriptions) { subscriptions.remove(subscriber) } ?: return
        callbacks.values.forEach { it.dispose() }
    }

    /**
     * The class named by the callback's type argument, e.g. Intent for Callback<Intent>; Any when
     * it cannot be read.
     */
    private fun eventClass(callback: Callback<*>): Class<*> {
        // Only the direct superclass is read: an anonymous object : Callback<Intent>() gives
        // Intent, while a type variable as the argument falls back to Any.
        var type: Type? = (callback.javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0)
        // Callback<List<String>> reduces to List, so every List event matches.
        if (type is ParameterizedType) type = type.rawType
        return type as? Class<*> ?: Any::class.java
    }

    companion object {
        private val DEFAULT = RxBus()

        @JvmStatic
        fun getDefault(): RxBus = DEFAULT
    }
}
