/*
 * Turns start and stop calls from BasicActivity pages into navigate and duration analytics events,
 * which it forwards to EventEmitter. A start prunes collected activities, emits a navigate event
 * from the last started page to the new one, and records a start time. A stop emits the elapsed
 * time and drops that record. The shared state is lastPage and the set of weakly referenced
 * activities.
 */
package com.peltara.literacy.executor.analyze

import android.app.Activity
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.base.BasicActivity
import androidx.annotation.MainThread
import java.lang.ref.WeakReference

@Suppress("SpellCheckingInspection")
@Deprecated("use RTAnalyze2")
@MainThread
object RTAnalyze : BaseKitK {
    const val TYPE_CLICK = "click" // 点击
    const val TYPE_DISPLAY = "display" // 曝光
    const val TYPE_VIDEO = "video" // 视频起止
    const val TYPE_BREAK = "break" // 异常中断上报
    private const val TYPE_NAVIGATE = "navagate" // 页面跳转
    private const val TYPE_DURATION = "duration" // 页面停留时长

    /**
     * Empty until the first start, so the first page emits no navigate event.
     */
    private var lastPage: String = "" // 记录最近启动的页面，用来监听下一次页面跳转的 event

    private val stack = HashSet<ActivityInfo>() // Activity 运行栈，用来监听页面停留时长

    private class ActivityInfo(activity: BasicActivity, var time: Long, name: String? = null) { // 记录 Activity 弱引用及页面启动信息
        val ref = WeakReference(activity as Activity)
        val name = name ?: activity.pageName
        fun get(): Activity? = ref.get()
    }

    //region 对外接口

    fun event(type: String, vararg extras: String) {
        // The type goes first and the extras follow it, all passed as one vararg array.
        EventEmitter.onEvent(*arrayOf(type, *extras))
    }

    fun onActivityStart(activity: Activity) {
        this.onActivityStartL(activity)
    }

    fun onActivityStop(activity: Activity) {
        this.onActivityStopL(activity)
    }

    //endregion

    //region 实现接口的业务逻辑

    // 监听进栈事件
    private fun onActivityStartL(activity: Activity) {
        if (activity !is BasicActivity) return
        log("onActivityStartL  length1:" + stack.size)
        // Removes entries whose activity was garbage collected without a matching stop.
        stack.removeAll { it.get() == null }
        log("onActivityStartL  length2:" + stack.size)
        val pageName = activity.pageName

        // region 监听页面跳转

        if (lastPage.isNotEmpty()) {
            onNavigate(lastPage, pageName)
        }
        lastPage = pageName

        // endregion

        // region 监听停留时间

        val info = stack.find { it.get() == activity }
        // A repeated start keeps the first time: a start at 1000, another at 3000 and a stop at
        // 5000 give 4000 ms.
        if (info == null) stack.add(ActivityInfo(activity, System.currentTimeMillis(), pageName))

        // endregion
    }

    // 监听出栈事件
    private fun onActivityStopL(activity: Activity) {
        if (activity !is BasicActivity) return
        val info = stack.find { it.get() == activity }
        if (info != null) {
            // A stop with no recorded start emits nothing.
            onPageDuration(info.name, System.currentTimeMillis() - info.time)
            stack.remove(info)
        }
    }

    // 监听跳转
    private fun onNavigate(pageFrom: String, pageTo: String) {
        event(TYPE_NAVIGATE, pageFrom, pageTo)
    }

    // 监听时间
    private fun onPageDuration(name: String, duration: Long) {
        event(TYPE_DURATION, "page", name, duration.toString())
    }

    //endregion

    //region 调试用方法

    // 日志输出已关闭
    override fun log(msg: String?) {
    }

    //endregion
}
