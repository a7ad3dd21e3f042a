/*
 * Keeps a map from activity class to its running activity and accumulates how long the app spends
 * in the foreground. addActivity and removeActivity write the map, isAnyAlive drops entries that
 * Toolkit.isValid rejects, and isApplicationBroughtToBackground reads it. Once durationR is posted
 * to mHandler, it adds elapsed time every five seconds while the app is not in the background,
 * saves the total under a key built from ClientN.uuid(), and reposts itself only while some
 * activity is still alive.
 */
package com.peltara.literacy.utils

import android.annotation.TargetApi
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Handler

import com.example.platformcore.Toolkit
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.global.ClientN

import java.util.concurrent.ConcurrentHashMap

object ActivityCollector {

    /** 总时长 */
    var duration = 0L; private set
    /** Records every once in a while*/
    private var oldTime = 0L

    /**
     * Each class holds one activity, so registering a second instance of the same class replaces
     * the first.
     */
    var activities: ConcurrentHashMap<Class<*>, Activity> = ConcurrentHashMap<Class<*>, Activity>()
    private var mHandler = Handler()


    private val durationR = object : Runnable {
        override fun run() {
            if (!isApplicationBroughtToBackground()) {
                // Time is added only while in the foreground, but oldTime is reset on every run,
                // so background time is skipped rather than counted on return; e.g. runs at 0 s
                // and 5 s in the foreground add 5000 ms.
                duration += System.currentTimeMillis() - oldTime
                SPUtils.getInstance().putLong(ClientN.uuid() + "_" + SPUtils.COURSE_EARLY_DURATION, duration)
            }
            oldTime = System.currentTimeMillis()
            // This check also prunes invalid activities from the map as a side effect.
            if (isAnyAlive())
                mHandler.postDelayed(this, 5000)
            else
                mHandler.removeCallbacks(this)
        }
    }

    fun addActivity(activity: Activity, clz: Class<*>) {
        activities.size
        activities[clz] = activity
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun <T : Activity?> isActivityAlive(clz: Class<*>): Boolean {
        val activity = activities[clz]
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    fun isAnyAlive(): Boolean {
        var activityHashSet: HashSet<Class<*>>? = null
        var anyAlive = false
        // Invalid keys are gathered first and removed after the loop, so the map is not changed
        // while it is being iterated.
        for ((key, value) in activities) {
            if (Toolkit.isValid(value)) {
                anyAlive = true
            } else {
                if (activityHashSet == null) {
                    activityHashSet = HashSet()
                }
                activityHashSet.add(key)
            }
        }
        if (activityHashSet != null) {
            for (clz in activityHashSet) {
                activities.remove(clz)
            }
        }
        return anyAlive
    }

    fun <T : Activity> getActivity(clz: Class<*>): T? {
        return activities[clz] as T
    }


    //从管理栈中删除指定的activity
    fun removeActivity(activity: Activity) {
        //判断数组里有没有这个activity，如果有 删除
        if (activities.containsValue(activity)) {
            activities.remove(activity::class.java)
        }
    }


    /**
     * 检测 App 是否在后台，即是否有界面存在于栈中或可见,
     * 由于可能多个界面在同一个进程中启动，所以这里判断进程是否在前台，而不是具体哪个activity
     */
    fun isApplicationBroughtToBackground(): Boolean {
        var flag = false
        // Gives true once any registered activity's own package process reports service or
        // background importance; with an empty map it gives false.
        for (entry in activities) {
            val am = entry.value.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val tasks = am.getRunningAppProcesses()

            if (tasks != null) {
                val processName = entry.value.packageName
                for (taskInfo in tasks) {
                    if (taskInfo.processName == processName &&
                            (taskInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE
                                    || taskInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND)) {
                        flag = true
                        break
                    }
                }
            }
        }
        return flag
    }
}
