/*
 * Forwards the owner's lifecycle events to protected hook methods that subclasses override, each
 * with an empty default body. The constructor stores the owner and its lifecycle and, by default,
 * adds this instance as an annotation-driven observer. Each event method ignores its owner
 * argument and calls the matching onActivity hook with no arguments. With registerOnInit false, no
 * hook runs until the instance is added as an observer elsewhere. getState still works in that
 * case.
 */
package com.peltara.literacy.base.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.peltara.literacy.base.BaseObject

abstract class BaseLifecycle : BaseObject, LifecycleObserver {

    protected val owner: LifecycleOwner
    protected var lifecycle: Lifecycle

    /**
     * Both fields are set before addObserver, so a hook fired while the observer is being added
     * already sees them.
     */
    constructor(owner: LifecycleOwner, registerOnInit: Boolean = true) : super() {
        this.owner = owner
        lifecycle = owner.lifecycle
        if (registerOnInit) {
            owner.lifecycle.addObserver(this)
        }
    }

    /**
     * Reads the stored lifecycle, which is the owner's lifecycle unless a subclass has reassigned
     * this var.
     */
    fun getState(): Lifecycle.State {
        return lifecycle.currentState
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(owner: LifecycleOwner) {
        onActivityCreate()
    }

    protected open fun onActivityCreate() {
        // override me
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        onActivityStart()
    }

    protected open fun onActivityStart() {
        // override me
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {
        onActivityResume()
    }

    protected open fun onActivityResume() {
        // override me
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner) {
        onActivityPause()
    }

    protected open fun onActivityPause() {
        // override me
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner) {
        onActivityStop()
    }

    protected open fun onActivityStop() {
        // override me
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        onActivityDestroy()
    }

    protected open fun onActivityDestroy() {
        // override me
    }
}
