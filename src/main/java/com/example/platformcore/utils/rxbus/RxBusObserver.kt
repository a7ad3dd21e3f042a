/*
 * Lifecycle observer that unregisters the given subscriber from the default RxBus when its owner
 * is destroyed, so no manual cleanup call is needed.
 */
package com.example.platformcore.utils.rxbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

//生命周期感知方式解决RxBus注册
class RxBusObserver(private val subscriber: Any): LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        RxBus.getDefault().unregister(subscriber)
    }
}
