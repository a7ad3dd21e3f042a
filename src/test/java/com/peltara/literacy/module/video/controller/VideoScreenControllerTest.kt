package com.peltara.literacy.module.video.controller

import android.content.ComponentName
import android.os.Looper
import android.widget.TextView
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.entity.screen.DeviceInfoBean
import com.peltara.literacy.module.school.eng.EngUtil
import com.peltara.literacy.module.school.eng.EngVideoActivity
import com.peltara.literacy.module.video.MyPlayerControlView
import com.peltara.literacy.module.video.screen.ScreenSearchManager
import com.peltara.literacy.weex.bridge.WeexUtil
import com.peltara.literacy.weex.provider.WXPortraitActivity
import com.peltara.screen.service.ClingUpnpService
import com.taobao.weex.WXSDKEngine
import com.taobao.weex.WXSDKManager
import com.taobao.weex.bridge.WXModuleManager
import java.time.Duration
import org.fourthline.cling.mock.MockMediaRenderer
import org.fourthline.cling.support.model.TransportState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J28: casting a video to a TV on the network (the Cling stand-in's renderer) from the player's cast button and from a Weex page. */
@RunWith(RobolectricTestRunner::class)
class VideoScreenControllerTest {

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A TV named [name] on the network that the app's UPnP service sees. */
    private fun tvOnTheNetwork(name: String): MockMediaRenderer {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(ClingUpnpService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ClingUpnpService::class.java), service.onBind(null))
        return MockMediaRenderer("tv-1", name).also { service.registry.addDevice(it.device) }
    }

    @Test
    @Config(qualifiers = "w1280dp-h720dp-large-land")
    fun videoLessonCastsFromItsCastButton() {
        val server = AppTestKit.start(login = true)
        val tv = tvOnTheNetwork("Living Room TV")
        EngUtil.toEngLessonFromH5(101, 1001, 10001, 100001)
        val page = AppTestKit.next(EngVideoActivity::class.java)
        val controls = MyPlayerControlView.get(page.findViewById(R.id.playerView))!!
        val cast = page.findViewById<TextView>(R.id.ivy_exo_output_screen)
        assertEquals("投屏", cast.text)

        repeat(2) {
            cast.performClick()
            val picker = ShadowDialog.getLatestDialog()
            AppTestKit.tapItem(picker.window!!.decorView, "Living Room TV")
            idle(1000)
            assertFalse(picker.isShowing)
            assertEquals(server.baseUrl() + "/files/media/video-7001.mp4", tv.uri)
            assertEquals(TransportState.PLAYING, tv.transportState)
            assertTrue(controls.isOnScreen)
        }
        assertEquals("Living Room TV", ScreenSearchManager.latestDeviceBean!!.friendlyName)

        val states = mutableListOf<Boolean>()
        val controller = controls.videoScreenController!!
        controller.addCallback(object : VideoScreenController.Callback {
            override fun onPlayStateChanged(isPlaying: Boolean) { states += isPlaying }
        })
        controller.pause()
        idle(1000)
        assertEquals(TransportState.PAUSED_PLAYBACK, tv.transportState)
        assertTrue(states.toString(), states.contains(false))
    }

    @Test
    fun pickerOpensAgainOnAPageWithoutItsOwnScreenTag() {
        val activity = Robolectric.buildActivity(AppTestKit.Host::class.java).setup().visible().get()
        val tv = tvOnTheNetwork("Living Room TV")
        val video = object : IVideo {
            override fun getUrl() = "http://media.test/lesson.mp4"
            override fun getTitle() = "Lesson 1"
            override fun getDuration() = 120_000L
        }
        val controller = VideoScreenController.getVideoScreenController(activity, video, "host page")
        repeat(2) {
            controller.showDeviceDialog(5_000)
            idle(100)
            AppTestKit.tapItem(ShadowDialog.getLatestDialog().window!!.decorView, "Living Room TV")
            idle(1000)
            assertEquals("http://media.test/lesson.mp4", tv.uri)
            assertEquals(TransportState.PLAYING, tv.transportState)
            assertTrue(tv.positionMs >= 5_000)
            controller.stop()
            idle(1000)
            assertEquals(TransportState.STOPPED, tv.transportState)
        }
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun weexPageHearsTheTvsAndTheCastState() {
        val server = AppTestKit.start()
        val tv = tvOnTheNetwork("Bedroom TV")
        AppTestKit.runUntil("registered") { WXSDKEngine.getModuleClass("ivyScreenCast") != null }
        WeexUtil.launch(Robolectric.buildActivity(AppTestKit.Host::class.java).setup().get(), "pages/screen-assistant/index.js")
        val page = AppTestKit.next(WXPortraitActivity::class.java)
        val instance = WXSDKManager.getInstance().wxRenderManager.allInstances.last { it.context === page }
        fun events(type: String) = instance.firedEvents.filter { it.type == "IvyScreenCastEvent" && it.data["type"] == type }

        WXModuleManager.callModuleMethod(instance, "ivyScreenCast", "registerScreenCastNotification")
        idle()
        WXModuleManager.callModuleMethod(instance, "ivyScreenCast", "screenSearchDevices")
        val devices = AppTestKit.until("device list") { events("devices").lastOrNull() }.data["value"] as List<DeviceInfoBean>
        assertEquals(listOf("Bedroom TV"), devices.map { it.friendlyName })

        val url = server.baseUrl() + "/files/media/song.mp4"
        WXModuleManager.callModuleMethod(instance, "ivyScreenCast", "selectDevice", hashMapOf<String, Any>("deviceName" to "Bedroom TV",
            "deviceId" to devices[0].serialNumber, "url" to url, "name" to "Song", "duration" to 60_000, "realTime" to 0))
        idle(1000)
        assertEquals(url, tv.uri)
        assertEquals(TransportState.PLAYING, tv.transportState)
        WXModuleManager.callModuleMethod(instance, "ivyScreenCast", "screenPause")
        idle(1000)
        assertEquals(TransportState.PAUSED_PLAYBACK, tv.transportState)
        assertTrue(events("isPlaying").isNotEmpty())
        assertTrue(events("isPaused").isNotEmpty())
    }
}
