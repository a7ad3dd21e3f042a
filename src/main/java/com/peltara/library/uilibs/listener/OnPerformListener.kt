/*
 * Declares a single no-argument callback, onNext, for implementers.
 */
package com.peltara.library.uilibs.listener

/**
 * 操作监听
 */
interface OnPerformListener{
    fun onNext()
}
