/*
 * Logs each lifecycle callback of a service together with its instance, so the order of create,
 * start, bind, rebind, unbind and destroy can be followed. onBind returns a new plain Binder on
 * every call. onUnbind returns true, so the system calls onRebind when clients bind again.
 */
package com.peltara.literacy.weex.module.test

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import com.peltara.literacy.base.BaseKitK

open class TestService : Service(), BaseKitK {
    private var count:Int = 0

    override fun onCreate() {
        log("onCreate $this")
        super.onCreate()
    }

    override fun onRebind(intent: Intent?) {
        log("onRebind $this")
        super.onRebind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        log("onStartCommand $this")
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        log("onDestroy $this")
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        log("onBind $this  $count")
        return Binder()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        log("onUnbind $this")
        return true
    }
}
