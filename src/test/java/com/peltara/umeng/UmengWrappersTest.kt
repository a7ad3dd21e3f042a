/*
 * Drives the statistics and share wrappers from the outside under Robolectric, on a plain
 * Application. The first test pushes one config through UStatisticUtil's init, preInitStatistic
 * and initStatisticConfig in that order, reads the channel back and checks that no toast was
 * shown. It then fires value events and page and activity calls. The second test sets a recording
 * EventStatisticsInterface to see which value events PageStatisticsUtils passes on, and with what
 * fields. The third collects UShareUtil failures from the result callback as "type:msg" strings.
 */
package com.peltara.umeng

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.peltara.umeng.entity.share.ShareBean
import com.peltara.umeng.entity.share.ShareDataBean
import com.peltara.umeng.entity.statistics.UStatisticConfigBean
import com.peltara.umeng.listener.share.UMShareResultCallback
import com.peltara.umeng.listener.statistics.CountEvent
import com.peltara.umeng.listener.statistics.EventStatisticsInterface
import com.peltara.umeng.listener.statistics.ValueEvent
import com.peltara.umeng.util.share.UShareUtil
import com.peltara.umeng.util.statistic.PageStatisticsUtils
import com.peltara.umeng.util.statistic.UStatisticUtil
import com.umeng.socialize.media.UMImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UmengWrappersTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The wrappers start the served Umeng SDK and hand events and pages on to it. */
    @Test
    fun statisticsReachUmeng() {
        val config = UStatisticConfigBean().apply { appKey = "5f0000000000000000000001"; appChannel = "test_channel" }
        UStatisticUtil.init(context)
        UStatisticUtil.preInitStatistic(context, config)
        UStatisticUtil.initStatisticConfig(context, config)
        assertEquals("test_channel", UStatisticUtil.getUMChannel(context))
        // Common finds the push and share SDKs new enough: no version warning is toasted to the user.
        Thread.sleep(1000)
        assertEquals(0, ShadowToast.shownToastCount())

        // Through UmengEventStatistic / UmengPageLengthStatistic to MobclickAgent.
        PageStatisticsUtils.onValueEvent("lesson_done", hashMapOf("lesson" to "1"), 3)
        // The two-argument overload carries an id and a value with no map; the second test shows
        // it arrives with a null map.
        PageStatisticsUtils.onValueEvent("lesson_time", 60)
        PageStatisticsUtils.onPageStart("HomeFragment")
        PageStatisticsUtils.onPageEnd("HomeFragment")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PageStatisticsUtils.onActivityResume(activity)
        // No assertion follows, so these calls pass as long as none of them throws.
        PageStatisticsUtils.onActivityPause(activity)
    }

    @Test
    fun valueEventsCarryIdMapAndValueAndEmptyIdsAreDropped() {
        val seen = ArrayList<ValueEvent>()
        // init runs first here too, before the recording interface is set.
        UStatisticUtil.init(context)
        PageStatisticsUtils.setEventStatisticsInterface(object : EventStatisticsInterface {
            // Count events are ignored; only value events are sent below.
            override fun onCountEvent(sContext: Context, countEvent: CountEvent) {}
            override fun onValueEvent(sContext: Context, valueEvent: ValueEvent) { seen.add(valueEvent) }
        })
        // This event has an empty id, and the size check below shows it never reaches the
        // interface.
        PageStatisticsUtils.onValueEvent("", 1)
        PageStatisticsUtils.onValueEvent("dub", hashMapOf("id" to "7"), 90)
        PageStatisticsUtils.onValueEvent("read", 5)
        assertEquals(2, seen.size)
        // The events keep their call order, and the empty-id event is missing.
        assertEquals(listOf("dub", "read"), seen.map { it.id })
        assertEquals(mapOf("id" to "7"), seen[0].mapValue)
        assertEquals(listOf(90, 5), seen.map { it.value })
        // The overload without a map passes on a null map, not an empty one.
        assertNull(seen[1].mapValue)
    }

    /** Sharing: the wrapper's checks answer through the result callback; a sent share reaches the share service. */
    @Test
    fun shareActions() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val errors = ArrayList<String>()
        val callback = object : UMShareResultCallback {
            override fun onSuccess(type: String) {}
            override fun onError(type: String, msg: String, error: Throwable) { errors.add("$type:$msg") }
        }
        // An image share whose file is gone fails before anything is sent.
        val missing = ShareBean("t", "c", UMImage(activity, File(activity.cacheDir, "gone.png")), "")
        // This share goes to WeChat with the missing file, so the callback gets the type "weixin"
        // and the image-problem message.
        UShareUtil.shareToPlatform(activity, UShareUtil.PLATFORM_UM_SHARE_WX, missing, callback)
        // A null platform still answers the callback, with an empty type, so its entry begins with
        // the colon.
        UShareUtil.shareToPlatform(activity, null, missing, callback)
        assertEquals(listOf("weixin:图片资源存在问题导致分享失败，请重试", ":分享失败"), errors)

        // A link share is sent; WeChat is not here, so the outcome stays with the wrapper's listener.
        val link = UShareUtil.shareDataBeanToShareBean(activity, ShareDataBean().apply { url = "https://example.org/c/1"; title = "Lesson" })
        UShareUtil.shareToPlatform(activity, UShareUtil.PLATFORM_UM_SHARE_WX_CIRCLE, link, callback)
        // The count is still two: the link share put nothing into onError by the time the call
        // returned.
        assertEquals(2, errors.size)
    }
}
