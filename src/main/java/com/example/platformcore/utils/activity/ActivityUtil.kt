/*
 * Tracks the app's activities in a set filled through add and removed through del, plus a
 * currentActivity field, and lets callers find or finish them by class. Calling init stores the
 * application and registers CustomActivityLifecycleCallbacks with it.
 */
package com.example.platformcore.utils.activity

import android.app.Activity
import android.app.Application

object ActivityUtil {
    var application: Application? = null

    var currentActivity: Activity? = null
    private var actSet: HashSet<Activity> = HashSet()

    fun init(application: Application?) {
        this.application = application
        application?.registerActivityLifecycleCallbacks(
            CustomActivityLifecycleCallbacks(application)
        )
    }

    fun finish(name: String) {
        actSet.forEach {
            // The match uses the canonical class name, so anonymous or local classes, which have
            // none, never match.
            if (it.javaClass.canonicalName == name) it.finish()
        }
    }

    fun finish(cls: Class<*>) {
        actSet.forEach { if (it.javaClass == cls) it.finish() }
    }

    fun all(): MutableSet<Activity> {
        // This returns the live set, not a copy, so changes made through it change the tracked
        // activities.
        return actSet
    }

    fun has(cls: Class<out Activity>): Boolean {
        actSet.forEach { if (it.javaClass == cls) return true }
        return false
    }

    fun del(a: Activity) {
        actSet.remove(a)
    }

    fun add(a: Activity) {
        actSet.add(a)
    }

    fun <T : Activity> getActivity(cls: Class<T>): T? {
        var res: T? = null
        actSet.forEach {
            // The match is exact-class, so subclasses don't count; the last match in HashSet
            // iteration order wins, which has no fixed order.
            if (it.javaClass == cls) res = it as T
        }
        return res
    }

    fun <T : Activity> topActivity(cls: Class<T>): T? {
        return getSpecifiedActivity(cls)
    }

    fun topActivity() = topActivity(Activity::class.java)

    fun <T : Activity> getSpecifiedActivity(cls: Class<T>): T? {
        // Returns null until init has stored a non-null application; isInstance also accepts
        // subclasses, so passing Activity::class.java returns whatever activity is current.
        return if (application != null && currentActivity != null && cls.isInstance(
                currentActivity
            )
        ) {
            currentActivity as T
        } else null
    }
}
