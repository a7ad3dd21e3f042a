package com.peltara.bugreport.bugly

import android.content.Context

import com.tencent.bugly.crashreport.CrashReport

import java.util.HashMap

internal object BuglyReport {


    /**
     *
     * 初始化
     *
     */

    fun init(context: Context, appId: String, isTest: Boolean = false) {
        // The strategy is built with defaults and passed unchanged to initCrashReport.
        val strategy = CrashReport.UserStrategy(context)
        // The development-device flag and the debug argument of initCrashReport both take isTest,
        // so test builds are marked in both places.
        CrashReport.setIsDevelopmentDevice(context, isTest)
        CrashReport.initCrashReport(context, appId, isTest, strategy)
    }


    /**
     *
     * 区分用户
     *
     */
    fun setTag(context: Context, tagId: Int) = CrashReport.setUserSceneTag(context, tagId)



    fun setAppInfo() {

    }

    /**
     *
     * 上报一个捕获了的异常.
     *
     * @param error       需要上报的异常
     * @param isNative 是否为 native 的异常，如果是设置是 true 反之为 false
     *                 <br></br>为 true 上报后会归于 Native 异常错误分类
     * <br></br>如果上报 C/C++层次捕获的错误异常可设为 true，便于分类
     * <br></br>Java 捕获的上报设置成 false 即可
     */

    fun postCatchedException(error: Throwable, thread: Thread? = null, isNative: Boolean = false) {
        // A null thread is passed through as is; isNative should be false for exceptions caught in
        // Java or Kotlin.
        CrashReport.postCatchedException(error, thread, isNative)
    }


    /**
     * 上报自定义异常.
     *
     * @param num         异常类型
     * @param str1         异常名称
     * @param str2      异常详细信息
     * @param str3    异常详细调用栈
     * @param strMap 需要上报的附加键值对信息
     */
    fun postException(
        num: Int,
        str1: String,
        str2: String,
        str3: String,
        strMap: HashMap<String, String>
    ) {
        // All arguments are forwarded unchanged to CrashReport.postException.
        CrashReport.postException(num, str1, str2, str3, strMap)
    }


    /**
     *
     * 上报自定义异常
     *
     * @param extraThread 提供的线程
     * @param num         异常类型
     * @param str1         异常名称
     * @param str2      异常详细信息
     * @param str3    异常详细调用栈
     * @param strMap 需要上报的附加键值对信息
     *
     */
    fun postException(
        extraThread: Thread?,
        num: Int,
        str1: String,
        str2: String,
        str3: String,
        strMap: HashMap<String, String>
    ) {
        // This overload also passes extraThread, which may be null, as the thread to report
        // against.
        CrashReport.postException(extraThread, num, str1, str2, str3, strMap)
    }


    /**
     *
     * 测试一下一有崩溃是否会上报
     *
     */
    fun testJavaCrash() = CrashReport.testJavaCrash()


}
