/*
 * Exposes crash reporting to the app by forwarding each call unchanged to the internal Bugly-based
 * reporter.
 */
package com.peltara.bugreport

import android.content.Context

import com.peltara.bugreport.bugly.BuglyReport

object RTBugManager {

    /**
     *
     * 初始化
     *
     * @param isTest: 灰度环境为符合灰度 true
     *
     */
    fun init(context: Context, appId: String, isTest: Boolean) =
        BuglyReport.init(context, appId, isTest)


    /**
     * 区分用户
     */
    fun setTag(context: Context, tagId: Int) = BuglyReport.setTag(context, tagId)


    /**
     * Wraps the message in a new Throwable built here, so the report carries this call's stack.
     */
    fun postReport(msg: String) = BuglyReport.postCatchedException(Throwable(msg))


    /**
     * 崩溃测试
     */
    fun testCrash() = BuglyReport.testJavaCrash()


}
