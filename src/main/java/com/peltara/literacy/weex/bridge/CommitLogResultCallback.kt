/*
 * Passes a log-commit outcome to the script and, when the outcome is true and the activity is a
 * WeexHelloActivity, clears that activity's selected images.
 */
package com.peltara.literacy.weex.bridge

import android.app.Activity
import com.peltara.literacy.weex.provider.WeexHelloActivity
import com.taobao.weex.bridge.JSCallback

internal class CommitLogResultCallback(private val cb: JSCallback, private val topActivity: Activity?) : Function1<Boolean, Unit> {
    override fun invoke(state: Boolean) {
        cb.invoke(state)
        if (topActivity != null && topActivity is WeexHelloActivity) {
            if (state) {
                topActivity.clearSelectImgs()
            }
        }
    }
}
