/*
 * Receives the app_url extra when a tapped push notification carries one.
 */
package com.peltara.umeng.listener.push

interface UNotificationCallback {
    fun onAppLaunch(appUrl: String)
}
