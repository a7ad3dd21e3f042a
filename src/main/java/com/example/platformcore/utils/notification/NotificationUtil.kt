/*
 * Builds and posts local notifications, and keeps a launcher badge count. init creates two
 * channels on Android 8.0+: a low-importance one used by sendNotification and a high-importance
 * push channel with lights and badge. Every call reaches the system NotificationManager through
 * the lazily cached getManager, so BaseApp.sContext must be set before the first call. On 8.0+
 * notifications are built against channel cId, and older versions use a compat builder with no
 * channel. The badge count lives only in noticeCount and is pushed through ShortcutBadger below
 * 8.0 only.
 */
package com.example.platformcore.utils.notification

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.example.platformcore.app.BaseApp
import me.leolin.shortcutbadger.ShortcutBadger

object NotificationUtil {
    const val UPDATE_NOTIFY_ID = 2
    /**
     * Filled on the first getManager call and reused afterwards.
     */
    private var mManager: NotificationManager? = null
    private var cId: String = "peltara_channel_2"
    private var cName: String = "peltara_channel_name_2"

    private var jPushChannelId: String = "peltara_push_channel_id"
    private var jPushChannelName: String = "peltara_push_channel_name"
    /**
     * Held only in memory, so it starts at zero in each new process.
     */
    private var noticeCount: Int = 0

    fun getCId(): String {
        return cId
    }

    fun init() {
        createChannel()
        createJPushChannel()
    }


    @TargetApi(Build.VERSION_CODES.O)
    fun createChannel() {
        // NotificationChannel does not exist below 8.0, so older versions return here; callers
        // such as sendNotification invoke this again before each post.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val channel = NotificationChannel(cId, cName, NotificationManager.IMPORTANCE_LOW)
        getManager().createNotificationChannel(channel)
    }

    /**
     * 获取NotificationManager对象
     */
    fun getManager(): NotificationManager {
        if (mManager == null) {
            // If sContext is null, the cast of the null result throws, so the context must exist
            // before the first call.
            mManager = BaseApp.sContext?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return mManager!!
    }

    /**
     * 获取channelId对于的Notification，Android8.0+的Notification使用
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun getChannelNotification(title: String, content: String): Notification.Builder {
        createChannel()
        return Notification.Builder(BaseApp.sContext, cId)
            .setContentTitle(title)
            .setContentText(content)
            .setSmallIcon(android.R.drawable.stat_notify_more)
            .setAutoCancel(true)
    }

    /**
     * Channel-less builder used only on the pre-8.0 branch of sendNotification.
     */
    fun getNotification_25(title: String, content: String): NotificationCompat.Builder {
        return NotificationCompat.Builder(BaseApp.sContext)
            .setContentTitle(title)
            .setContentText(content)
            .setSmallIcon(android.R.drawable.stat_notify_more)
            .setAutoCancel(true)
    }

    fun sendNotification(id: Int, title: String, content: String, intent: PendingIntent?) {
        // Example: on API 26 the notification goes to channel cId, while on API 25 the compat
        // builder is used. Posting again with the same id replaces the earlier notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
            val notification = getChannelNotification(title,content).setContentIntent(intent).build()
            getManager().notify(id, notification)
        } else {
            val notification = getNotification_25(title,content).setContentIntent(intent).build()
            getManager().notify(id, notification)
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun createJPushChannel(): String {
        // The id is returned on every API level, so callers get it even where no channel is
        // created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return jPushChannelId
        }
        val channel =
            NotificationChannel(jPushChannelId, jPushChannelName, NotificationManager.IMPORTANCE_HIGH)
        channel.enableLights(true) //设置提示灯
        channel.lightColor = Color.RED //设置提示灯颜色
        channel.setShowBadge(true) //显示logo
        getManager().createNotificationChannel(channel)
        return jPushChannelId
    }


    /**
     * 添加角标
     * */
    fun addBadge(){
        // Badge counting happens only below 8.0. On newer versions all three badge methods return
        // without touching noticeCount.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            return
        }
        noticeCount ++
        ShortcutBadger.applyCount(BaseApp.sContext, noticeCount)
    }

    /**
     * 减少角标
     * */
    fun delBadge(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            return
        }
        // Keeps the count at zero or above, so extra removals leave it at 0.
        if(noticeCount <=0){
            return
        }
        noticeCount --
        ShortcutBadger.applyCount(BaseApp.sContext, noticeCount)
    }



    /**
     * 清空角标
     * */
    fun clearBadge(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            return
        }
        noticeCount = 0
        ShortcutBadger.applyCount(BaseApp.sContext, noticeCount)
    }
}
