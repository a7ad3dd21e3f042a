package com.peltara.literacy.base

import android.view.View
import androidx.annotation.StringRes
import com.example.platformcore.Executors
import com.example.platformcore.Toolkit
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.env.AppEnvUtil
import com.peltara.library.uilibs.UIKit

/**
 * App-wide helper mixin: logging, toasts, emptiness checks, dp conversion, environment checks and
 * view visibility helpers (from [UIKit]).
 */
interface BaseKitK : UIKit {

    fun log(msg: String?) {
        if (!isRelease()) Toolkit.log(javaClass.simpleName, msg)
    }

    fun toast(msg: String?) = Toolkit.toast(msg)

    fun toast(@StringRes resId: Int) = Toolkit.toast(resId)

    fun isEmpty(str: CharSequence?): Boolean = Toolkit.isEmpty(str)

    fun isEmpty(collection: Collection<*>?): Boolean = Toolkit.isEmpty(collection)

    fun isNotEmpty(str: CharSequence?): Boolean = !isEmpty(str)

    fun d2p(dp: Float): Float = MathUtil.d2p(dp)

    fun dip2px(dp: Float): Int = MathUtil.dip2px(dp)

    fun isConnected(): Boolean = Toolkit.isConnected()

    fun unconnected(): Boolean = Toolkit.unconnected("网络未连接，请检查网络")

    fun unconnected(msg: String): Boolean = Toolkit.unconnected(msg)

    fun isRelease(): Boolean = AppEnvUtil.isRelease()

    fun isTest(): Boolean = AppEnvUtil.isTest()

    fun runOnUi(r: () -> Unit) = Executors.runOnUi(Runnable { r() })

    fun assertInMainThread() {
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
        if (show) showViews(*views) else hideViews(*views)
    }
}
