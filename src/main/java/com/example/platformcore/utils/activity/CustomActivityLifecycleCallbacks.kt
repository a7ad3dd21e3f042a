/*
 * Once registered with the application, it adds each created activity to ActivityUtil and makes
 * each resumed one current. On destruction it removes the activity and clears current if that
 * activity still holds it.
 */
package com.example.platformcore.utils.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps ActivityUtil's set of live activities and its current (resumed) activity up to date.
 */
class CustomActivityLifecycleCallbacks(application: Application) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityUtil.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityUtil.currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityUtil.del(activity)
        // Identity check: when an older activity is destroyed after a newer one has resumed, the
        // newer one stays current.
        if (ActivityUtil.currentActivity === activity) ActivityUtil.currentActivity = null
    }
}
