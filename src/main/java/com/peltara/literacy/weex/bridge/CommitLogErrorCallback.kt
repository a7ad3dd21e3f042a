/*
 * Handles a failed log-commit step: it appends the error text to the shared message, collects
 * logcat with that message, and passes the boolean outcome to the script.
 */
package com.peltara.literacy.weex.bridge

import android.app.Activity
import com.peltara.literacy.utils.logcat.LogcatUtil
import com.peltara.literacy.weex.provider.WeexHelloActivity
import com.taobao.weex.bridge.JSCallback
import kotlin.jvm.internal.Ref

internal class CommitLogErrorCallback(private val message: Ref.ObjectRef<String>, private val isCommitLog: Ref.BooleanRef, private val cb: JSCallback,
                                     private val topActivity: Activity?) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        // A null error message is appended as the text null.
        message.element += "\n" + it.message
        LogcatUtil.collectPastPeriodLogcat(isCommitLog.element, message.element) {
            cb.invoke(it)
            if (topActivity != null && topActivity is WeexHelloActivity) {
                // Selected images are cleared only on a true outcome.
                if (it) {
                    topActivity.clearSelectImgs()
                }
            }
        }
    }
}
