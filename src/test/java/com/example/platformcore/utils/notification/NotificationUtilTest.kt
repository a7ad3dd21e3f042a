/*
 * Checks the channels NotificationUtil creates, and that sendNotification posts on the default
 * channel with the given title.
 */
package com.example.platformcore.utils.notification

import android.app.Notification
import android.app.NotificationManager
import com.example.platformcore.app.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationUtilTest {

    @Test
    fun channelsAndNotification() {
        BaseApp.init(RuntimeEnvironment.getApplication())
        NotificationUtil.init()
        val manager = NotificationUtil.getManager()
        assertEquals(NotificationManager.IMPORTANCE_LOW,
            manager.getNotificationChannel(NotificationUtil.getCId()).importance)
        // createJPushChannel returns the id of its channel, which is looked up to check that it is
        // high-importance and shows badges.
        val push = manager.getNotificationChannel(NotificationUtil.createJPushChannel())
        assertEquals(NotificationManager.IMPORTANCE_HIGH, push.importance)
        assertTrue(push.canShowBadge())

        // Robolectric's shadow manager keeps posted notifications by id, so the one just sent
        // under UPDATE_NOTIFY_ID can be read back with its channel and title.
        NotificationUtil.sendNotification(NotificationUtil.UPDATE_NOTIFY_ID, "下载中", "50%", null)
        val sent = shadowOf(manager).getNotification(NotificationUtil.UPDATE_NOTIFY_ID)
        assertEquals(NotificationUtil.getCId(), sent.channelId)
        assertEquals("下载中", sent.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }
}
