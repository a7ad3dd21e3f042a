/*
 * Checks and asks for runtime permissions against the application context. A ResultActivity stores
 * the callback before the system request, so its onRequestPermissionsResult can answer later. Any
 * other activity only brings up the dialog. The named helpers all go through the single-permission
 * request.
 */
package com.peltara.literacy.executor

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.peltara.literacy.base.internal.ResultActivity
import com.peltara.literacy.global.Constants
import com.peltara.literacy.global.ReadToolApp
import io.reactivex.functions.Consumer

/**
 * Runtime permissions. The Consumer forms get the permission name when it is granted and an empty
 * string when it is refused; the answer arrives through [ResultActivity.onRequestPermissionsResult].
 */
object RTPermission {

    private const val REQUEST_CODE = Constants.REQ_PERMISSION

    /**
     * Uses the application context, so the answer does not depend on which activity asks.
     */
    @JvmStatic
    fun checkSelfPermission(permission: String): Boolean =
            ContextCompat.checkSelfPermission(ReadToolApp.sContext, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun checkSelfRecordPermission(): Boolean = checkSelfPermission(Manifest.permission.RECORD_AUDIO)

    @JvmStatic
    fun checkWriteStorage(): Boolean = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Asks for [permission]; [consumer] gets the permission name, or "" when it is refused or
     * cannot be asked for from this activity.
     */
    @JvmStatic
    fun request(activity: Activity?, permission: String, consumer: Consumer<String>?) {
        // If the permission is already granted, the consumer is answered at once with its name and
        // no dialog is shown.
        if (checkSelfPermission(permission)) {
            consumer?.accept(permission)
            return
        }
        // With no activity to ask from, the consumer is answered at once as refused.
        if (activity == null) {
            consumer?.accept("")
            return
        }
        (activity as? ResultActivity)?.setPermissionCallback(permission, consumer, REQUEST_CODE)
        ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_CODE)
        // For any other activity the dialog still appears, but the consumer has already been
        // answered as refused before the user chooses.
        if (activity !is ResultActivity) consumer?.accept("")
    }

    @JvmStatic
    fun request(activity: Activity?, permission: String, cb: (Boolean) -> Unit) =
            request(activity, arrayOf(permission), cb)

    /**
     * Asks for all [permissions]; [cb] gets true only when the first (the one that decides) is
     * granted.
     */
    @JvmStatic
    fun request(activity: Activity?, permissions: Array<String>, cb: (Boolean) -> Unit) {
        // The dialog is skipped only when every permission is already granted. An empty array
        // counts as all granted, so permissions[0] is never read for it.
        if (permissions.all { checkSelfPermission(it) }) {
            cb(true)
            return
        }
        if (activity == null) {
            cb(false)
            return
        }
        // Turns the string answer into a Boolean: the permission name gives true and an empty
        // answer gives false.
        val consumer = Consumer<String> { cb(it.isNotEmpty()) }
        (activity as? ResultActivity)?.setPermissionCallback(permissions[0], consumer, REQUEST_CODE)
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
        if (activity !is ResultActivity) cb(false)
    }

    @JvmStatic
    fun requestStorage(activity: Activity?, consumer: Consumer<String>?) =
            request(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, consumer)

    @JvmStatic
    fun requestReadStorage(activity: Activity?, consumer: Consumer<String>?) =
            request(activity, Manifest.permission.READ_EXTERNAL_STORAGE, consumer)

    @JvmStatic
    fun requestCamera(activity: Activity?, consumer: Consumer<String>?) =
            request(activity, Manifest.permission.CAMERA, consumer)

    @JvmStatic
    fun requestRecord(activity: Activity?, consumer: Consumer<String>?) =
            request(activity, Manifest.permission.RECORD_AUDIO, consumer)

    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean =
            NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Opens this app's notification settings.
     */
    @JvmStatic
    fun openNotificationSetting(context: Context) {
        // On Android 8.0 and later, the app's own notification screen is opened through the
        // package extra. Older versions open the app details screen through a package: URI.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
