/*
 * Collects the small helpers the app's classes mix in: release-aware logging, emptiness checks,
 * dp-to-pixel conversion, network and environment checks, a main-thread post and view visibility
 * toggles. Most methods pass straight through to Toolkit, MathUtil, AppEnvUtil or Executors.
 * assertInMainThread, throwIfTest and log chain together, so a call from the wrong thread throws
 * when isTest is true and is otherwise passed to log.
 */
package com.peltara.literacy.base

import android.view.View
import com.example.platformcore.BaseKit
import com.example.platformcore.Executors
import com.example.platformcore.Toolkit
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.env.AppEnvUtil
import com.peltara.library.uilibs.UIKit

/**
 * The app's helper mixin: [BaseKit] (log, toast, isEmpty, isConnected) with logging off in release,
 * plus dp conversion, environment checks and the view visibility helpers of [UIKit].
 */
interface BaseKitK : BaseKit, UIKit {

    override fun log(msg: String?) {
        if (!isRelease()) super.log(msg)
    }

    fun isEmpty(collection: Collection<*>?): Boolean = Toolkit.isEmpty(collection)

    fun isNotEmpty(str: CharSequence?): Boolean = !isEmpty(str)

    /** Whether the text of [view] is empty (or there is no view). */
    fun isEmpty(view: android.widget.TextView?): Boolean = view == null || isEmpty(view.text)

    fun d2p(dp: Float): Float = MathUtil.d2p(dp)

    fun dip2px(dp: Float): Int = MathUtil.dip2px(dp)

    /**
     * Uses a fixed default message; the overload below lets the caller supply its own.
     */
    fun unconnected(): Boolean = Toolkit.unconnected("网络未连接，请检查网络")

    fun unconnected(msg: String): Boolean = Toolkit.unconnected(msg)

    fun isRelease(): Boolean = AppEnvUtil.isRelease()

    fun isTest(): Boolean = AppEnvUtil.isTest()

    fun runOnUi(r: () -> Unit) = Executors.runOnUi(Runnable { r() })

    fun assertInMainThread() {
        // Only reports the problem: unless throwIfTest throws, the caller's code goes on running
        // on the wrong thread.
        if (!Toolkit.inMainThread()) throwIfTest("must be called in the main thread")
    }

    /**
     * Outside release a broken rule throws, so it is seen during development; in release it is
     * only logged.
     */
    fun throwIfTest(msg: String) {
        if (isTest()) throw IllegalStateException(msg)
        log(msg)
    }

    fun setVisibility(show: Boolean, vararg views: View?) {
        // With show false every listed view is hidden, with true every one is shown, so one flag
        // drives a whole group.
        if (show) showViews(*views) else hideViews(*views)
    }
}
