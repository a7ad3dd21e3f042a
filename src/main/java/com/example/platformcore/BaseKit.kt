/*
 * Default methods forward every call to Toolkit, so an implementer gains logging, toasts, an empty
 * check and network state without writing any code of its own.
 */
package com.example.platformcore

import androidx.annotation.StringRes

/**
 * Mixin of the Toolkit helpers: an implementer logs under its own class name and reaches toasts,
 * the empty check and the network state without naming Toolkit.
 */
interface BaseKit {

    fun log(msg: String?) = Toolkit.log(javaClass.simpleName, msg)

    fun isEmpty(str: CharSequence?): Boolean = Toolkit.isEmpty(str)

    fun toast(msg: String?) = Toolkit.toast(msg)

    fun toast(@StringRes resId: Int) = Toolkit.toast(resId)

    fun isConnected(): Boolean = Toolkit.isConnected()
}
