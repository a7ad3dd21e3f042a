/*
 * Tests casting through VideoScreenController, with a MockMediaRenderer registered in a real
 * ClingUpnpService that the app binds to. tvOnTheNetwork builds the service, gives its binder to
 * bindService and adds the renderer, so it must run before a page searches for devices. The lesson
 * and intro tests cast from the player's 投屏 button, pick the TV in the latest dialog, check the
 * TV's uri and transport state and that the phone stops playing, and end with 退出投屏. The other
 * tests drive a controller directly and through the Weex module ivyScreenCast. The main looper is
 * advanced by hand with idle.
 */
package com.peltara.literacy.module.video.controller

import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.util.Util
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.entity.screen.DeviceInfoBean
import com.peltara.literacy.home.HomeActivity
import com.peltara.literacy.intro.video.IntroVideoActivity
import com.peltara.literacy.module.school.eng.EngVideoActivity
import com.peltara.literacy.module.video.MyPlayerControlView
import com.peltara.literacy.module.video.MyPlayerView
import com.peltara.literacy.module.video.screen.ScreenSearchManager
import com.peltara.literacy.weex.bridge.WeexUtil
import com.peltara.literacy.weex.provider.WXPortraitActivity
import com.peltara.screen.service.ClingUpnpService
import com.taobao.weex.WXSDKEngine
import com.taobao.weex.WXSDKManager
import com.taobao.weex.bridge.WXModuleManager
import java.time.Duration
import java.util.Formatter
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Casting a video to a TV on the network (the Cling stand-in's renderer) from the player's cast button (the lesson's and the intro video's, both reached from home), each cast ended by the controls' 退出投屏, and from a Weex page. */
@RunWith(RobolectricTestRunner::class)
class VideoScreenControllerTest {

    /**
     * Advances the main looper clock by ms; the default 0 runs only what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A TV named [name] on the network that the app's UPnP service sees. */
    private fun tvOnTheNetwork(name: String): MockMediaRenderer {
        // The service is built and its binder registered for bindService before any page binds, so
        // pages reach this instance.
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(ClingUpnpService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ClingUpnpService::class.java), service.onBind(null))
        // Adding the renderer's device to the service registry is what puts the TV in the picker.
        return MockMediaRenderer("tv-1", name).also { service.registry.addDevice(it.device) }
    }

    /**
     * A bought video lesson is cast twice, the TV is paused and played from the page's controls,
     * the cast is ended with the phone resuming near the TV's position, and then the intro video
     * is cast.
     */
    @Test
    @Config(qualifiers = "w1280dp-h720dp-large-land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so the card's title is where a finger finds it
    fun videoLessonCastsFromItsCastButton() {
        val server = AppTestKit.start(login = true)
        val tv = tvOnTheNetwork("Living Room TV")
        AppTestKit.buyCourse(101)
        AppTestKit.lessonFromHome("Cat and dog", "Meet Kiki")
        val lesson = AppTestKit.open(EngVideoActivity::class.java)
        val page = lesson.get()
        // The !! fails the test if the player view has no MyPlayerControlView.
        val controls = MyPlayerControlView.get(page.findViewById(R.id.playerView))!!
        val cast = page.findViewById<TextView>(R.id.ivy_exo_output_screen)
        assertEquals("投屏", cast.text)
        // Before casting, the page shows no 退出投屏.
        assertEquals(null, AppTestKit.find(page.window.decorView, "退出投屏"))
        AppTestKit.runUntil("the lesson's video playing on the phone") { controls.player?.playWhenReady == true }

        // Casting again to the same TV must behave the same: the picker closes, and the TV gets
        // the lesson file and plays.
        repeat(2) {
            AppTestKit.tap(cast)
            val picker = ShadowDialog.getLatestDialog()
            AppTestKit.tapItem(picker.window!!.decorView, "Living Room TV")
            idle(1000)
            assertFalse(picker.isShowing)
            // The TV is sent the server's file url, so it fetches the video itself.
            assertEquals(server.baseUrl() + "/files/media/video-7001.mp4", tv.uri)
            assertEquals(TransportState.PLAYING, tv.transportState)
            assertTrue(controls.isOnScreen)
        }
        // The last chosen device is kept by ScreenSearchManager.
        assertEquals("Living Room TV", ScreenSearchManager.latestDeviceBean!!.friendlyName)
        assertFalse("the phone plays on while the TV does", controls.player!!.playWhenReady)

        // While the TV plays, the page shows its ⏸ and its time: pause pauses the TV, play plays it.
        idle(3000)
        // After the 3000 ms of play above, the TV's position is past zero when pause is tapped.
        AppTestKit.tap(page.findViewById(R.id.exo_pause))
        idle(1000)
        assertEquals(TransportState.PAUSED_PLAYBACK, tv.transportState)
        // Three readings 500 ms apart: the page's time text must equal the TV's position formatted
        // by ExoPlayer's Util, which rounds to whole seconds, so 4200 ms reads 00:04.
        repeat(3) {
            idle(500)
            assertEquals(Util.getStringForTime(StringBuilder(), Formatter(), tv.positionMs), page.findViewById<TextView>(R.id.exo_position).text.toString())
        }
        AppTestKit.tap(page.findViewById(R.id.exo_play))
        idle(1000)
        assertEquals(TransportState.PLAYING, tv.transportState)
        assertFalse(controls.player!!.playWhenReady)

        // 退出投屏 stops the TV; the phone plays on from where the TV was.
        val at = tv.positionMs
        // The TV's position is taken just before this tap, for the check on the phone's position
        // below.
        AppTestKit.tapText(page, "退出投屏")
        idle(1000)
        assertEquals("您已退出投屏", AppTestKit.lastToast())
        assertEquals(TransportState.STOPPED, tv.transportState)
        assertFalse(controls.isOnScreen)
        assertEquals(null, AppTestKit.find(page.window.decorView, "退出投屏"))
        assertTrue(controls.player!!.playWhenReady)
        // The phone must resume within 2000 ms of where the TV was, and the TV must have moved
        // past zero.
        assertTrue("phone at ${controls.player!!.currentPosition}, TV was at $at", at > 0 && Math.abs(controls.player!!.currentPosition - at) < 2000)

        // The lesson left, a cast of the intro video plays that video.
        page.finish()
        // The lesson page is finished and its lifecycle run to destroy before the intro video
        // opens.
        lesson.pause().stop().destroy()
        IntroVideoActivity.launch(Robolectric.buildActivity(AppTestKit.Host::class.java).setup().get())
        val intro = AppTestKit.next(IntroVideoActivity::class.java)
        AppTestKit.runUntil("the intro video playing") { intro.findViewById<MyPlayerView>(R.id.mpvIntro).player?.playWhenReady == true }
        AppTestKit.tap(intro.findViewById(R.id.ivy_exo_output_screen))
        AppTestKit.tapItem(ShadowDialog.getLatestDialog().window!!.decorView, "Living Room TV")
        idle(1000)
        assertEquals(server.baseUrl() + "/files/media/concept.mp4", tv.uri)
    }

    /**
     * The intro video is reached from home in landscape: it is cast, put in full screen, the cast
     * is ended there, full screen is left, and it is cast and ended again from the page's own
     * controls before going back.
     */
    @Test
    @Config(qualifiers = "+land")
    fun introVideoPlaysCastsGoesFullScreenAndLeaves() {
        val server = AppTestKit.start()
        // The page is landscape (its manifest says so): an upright phone shows it turned.
        val app = RuntimeEnvironment.getApplication()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
            app.packageManager.getActivityInfo(ComponentName(app, IntroVideoActivity::class.java), 0).screenOrientation)
        // The search and the controller of an earlier test's pages, whose tag this page shares.
        ScreenSearchManager.release()
        // screenControllers is shared by the whole process, so it is emptied along with the search
        // before this test casts.
        VideoScreenController.screenControllers.clear()
        val tv = tvOnTheNetwork("Living Room TV")
        // Home's first feature, 课程理念, opens the intro video (storage allowed before, so no prompt takes the tap).
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        // Intents that home started while loading are drained, so the next one is the feature's.
        AppTestKit.drainStarted()
        AppTestKit.tap(AppTestKit.until("the features") { home.findViewById<RecyclerView>(R.id.rvFeature).getChildAt(0) })
        val page = AppTestKit.next(IntroVideoActivity::class.java)
        val video = page.findViewById<MyPlayerView>(R.id.mpvIntro)
        AppTestKit.runUntil("the intro video playing") { video.player?.playWhenReady == true }
        // Each cast must give the TV the intro file and leave the phone's player no longer set to
        // play.
        fun cast() {
            AppTestKit.tap(page, R.id.ivy_exo_output_screen)
            // 100 ms lets the picker dialog appear before its item is tapped.
            idle(100)
            AppTestKit.tapItem(ShadowDialog.getLatestDialog().window!!.decorView, "Living Room TV")
            idle(1000)
            assertEquals(server.baseUrl() + "/files/media/concept.mp4", tv.uri)
            assertFalse(video.player!!.playWhenReady)
        }
        // 退出投屏 stops the TV; the phone plays on.
        fun endCast() {
            // The cast is ended by the visible 退出投屏 text, whichever controls are showing it.
            AppTestKit.tapText(page, "退出投屏")
            idle(1000)
            assertEquals("您已退出投屏", AppTestKit.lastToast())
            assertEquals(TransportState.STOPPED, tv.transportState)
            assertTrue(video.player!!.playWhenReady)
        }

        // Cast, then full screen: its controls show the TV playing (⏸ alone), and end the cast.
        cast()
        AppTestKit.tap(page, R.id.ivy_exo_landscape_open_full_screen)
        // Full screen moves the same player view into flFullScreenContent, and closing it moves
        // the view back to cvIntro.
        assertTrue(video.parent === page.findViewById(R.id.flFullScreenContent))
        assertTrue(page.findViewById<View>(R.id.flFullScreenContent).isShown)
        // While the TV plays, only the pause button shows.
        assertEquals(listOf(false, true), listOf(R.id.exo_play, R.id.exo_pause).map { page.findViewById<View>(it).isShown })
        endCast()
        AppTestKit.tap(page, R.id.ivy_exo_landscape_close_full_screen)
        assertTrue(video.parent === page.findViewById(R.id.cvIntro))
        // The page's own controls end a cast too.
        cast()
        endCast()

        // ivBack must finish the page.
        page.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(page.isFinishing)
    }

    /**
     * A controller made on a plain host activity with its own tag opens the picker again after
     * stop, and each cast starts the TV at 5000 ms or later.
     */
    @Test
    fun pickerOpensAgainOnAPageWithoutItsOwnScreenTag() {
        val activity = Robolectric.buildActivity(AppTestKit.Host::class.java).setup().visible().get()
        val tv = tvOnTheNetwork("Living Room TV")
        // A two-minute IVideo built inline; only its url and the start position are checked on the
        // TV.
        val video = object : IVideo {
            override fun getUrl() = "http://media.test/lesson.mp4"
            override fun getTitle() = "Lesson 1"
            override fun getDuration() = 120_000L
        }
        val controller = VideoScreenController.getVideoScreenController(activity, video, "host page")
        repeat(2) {
            // 5000 is the start position, which the TV's positionMs must reach.
            controller.showDeviceDialog(5_000)
            idle(100)
            AppTestKit.tapItem(ShadowDialog.getLatestDialog().window!!.decorView, "Living Room TV")
            idle(1000)
            assertEquals("http://media.test/lesson.mp4", tv.uri)
            assertEquals(TransportState.PLAYING, tv.transportState)
            assertTrue(tv.positionMs >= 5_000)
            // stop ends the cast; the loop then opens the picker a second time from the same
            // controller.
            controller.stop()
            idle(1000)
            assertEquals(TransportState.STOPPED, tv.transportState)
        }
    }

    /**
     * On a Weex page, the devices are reported in a devices event, selectDevice and screenPause
     * drive the TV, and isPlaying and isPaused events are fired.
     */
    @Test
    @Suppress("UNCHECKED_CAST")
    fun weexPageHearsTheTvsAndTheCastState() {
        val server = AppTestKit.start()
        val tv = tvOnTheNetwork("Bedroom TV")
        // The module must be registered with the Weex engine before the page is launched.
        AppTestKit.runUntil("registered") { WXSDKEngine.getModuleClass("ivyScreenCast") != null }
        WeexUtil.launch(Robolectric.buildActivity(AppTestKit.Host::class.java).setup().get(), "pages/screen-assistant/index.js")
        val page = AppTestKit.next(WXPortraitActivity::class.java)
        // The last render instance whose context is this page is the one the module calls are made
        // on.
        val instance = WXSDKManager.getInstance().wxRenderManager.allInstances.last { it.context === page }
        // Keeps the fired events named IvyScreenCastEvent whose data type equals type.
        fun events(type: String) = instance.firedEvents.filter { it.type == "IvyScreenCastEvent" && it.data["type"] == type }

        // The notification is registered first, so the events that follow are fired to this
        // instance.
        WXModuleManager.callModuleMethod(instance, "ivyScreenCast", "registerScreenCastNotification")
        idle()
        WXModuleManager.callModuleMethod(instance, "ivyScreenCast", "screenSearchDevices")
        // The value of the latest devices event is read as the device list.
        val devices = AppTestKit.until("device list") { events("devices").lastOrNull() }.data["value"] as List<DeviceInfoBean>
        assertEquals(listOf("Bedroom TV"), devices.map { it.friendlyName })

        val url = server.baseUrl() + "/files/media/song.mp4"
        // The device is given by name and by the serial number from the list, together with the
        // url, the name, a 60000 duration and a realTime of 0.
        WXModuleManager.callModuleMethod(instance, "ivyScreenCast", "selectDevice", hashMapOf<String, Any>("deviceName" to "Bedroom TV",
            "deviceId" to devices[0].serialNumber, "url" to url, "name" to "Song", "duration" to 60_000, "realTime" to 0))
        idle(1000)
        assertEquals(url, tv.uri)
        assertEquals(TransportState.PLAYING, tv.transportState)
        WXModuleManager.callModuleMethod(instance, "ivyScreenCast", "screenPause")
        idle(1000)
        assertEquals(TransportState.PAUSED_PLAYBACK, tv.transportState)
        // By the time the pause has gone through, both state events have been fired to the page.
        assertTrue(events("isPlaying").isNotEmpty())
        assertTrue(events("isPaused").isNotEmpty())
    }
}
