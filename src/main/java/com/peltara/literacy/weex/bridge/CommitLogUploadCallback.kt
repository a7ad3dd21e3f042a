/*
 * Runs after uploads finish: it passes the commit flag, the shared message and the uploaded URLs
 * to logcat collection, then reports the collection's boolean outcome to the script.
 */
package com.peltara.literacy.weex.bridge

import android.app.Activity
import com.peltara.literacy.network.HttpUploader
import com.peltara.literacy.utils.logcat.LogcatUtil
import com.peltara.literacy.weex.provider.WeexHelloActivity
import com.taobao.weex.bridge.JSCallback
import kotlin.jvm.internal.Ref

internal class CommitLogUploadCallback(private val isCommitLog: Ref.BooleanRef, private val message: Ref.ObjectRef<String>, private val cb: JSCallback,
                                      private val topActivity: Activity?) : Function1<List<HttpUploader.Result>, Unit> {
    override fun invoke(it: List<HttpUploader.Result>) {
        // The URLs keep the order of the upload results, and inside the lambda it is the Boolean
        // outcome, not the list.
        LogcatUtil.collectPastPeriodLogcat(isCommitLog.element, message.element, it.map { it.url }) {
            cb.invoke(it)
            if (topActivity != null && topActivity is WeexHelloActivity) {
                if (it) {
                    topActivity.clearSelectImgs()
                }
            }
        }
    }
}
