package com.peltara.literacy.module.video.controller

import android.content.ComponentName
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.module.video.screen.ScreenSearchManager
import com.peltara.screen.service.ClingUpnpService
import java.time.Duration
import org.fourthline.cling.mock.MockMediaRenderer
import org.fourthline.cling.support.model.TransportState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J28: the cast button's dialog finds a TV, the picked TV plays the video, its state comes back. */
@RunWith(RobolectricTestRunner::class)
class VideoScreenControllerTest {
    class Host : BaseActivity()

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun castsTheVideoToThePickedRenderer() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val service = Robolectric.buildService(ClingUpnpService::class.java).create().get()
        shadowOf(activity.application).setComponentNameAndServiceForBindService(
            ComponentName(activity, ClingUpnpService::class.java), service.onBind(null))
        val video = object : IVideo {
            override fun getUrl() = "http://media.test/lesson.mp4"
            override fun getTitle() = "Lesson 1"
            override fun getDuration() = 120_000L
        }
        val states = mutableListOf<String>()
        val controller = VideoScreenController.getVideoScreenController(activity, video)
        controller.addCallback(object : VideoScreenController.Callback {
            override fun onEnterScreen() { states += "enter" }
            override fun onPlayStateChanged(isPlaying: Boolean) { states += "playing $isPlaying" }
        })
        controller.showDeviceDialog(5_000)
        idle(200)
        val tv = MockMediaRenderer("tv-1", "Living Room TV")
        service.registry.addDevice(tv.device)
        idle(300)

        val list = findList(activity)
        assertEquals(1, list.adapter!!.itemCount)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).performClick()
        idle(1000)

        assertEquals("http://media.test/lesson.mp4", tv.uri)
        assertEquals(TransportState.PLAYING, tv.transportState)
        assertTrue(tv.positionMs >= 5_000)
        assertTrue(controller.isOnScreen)
        assertEquals("Living Room TV", ScreenSearchManager.latestDeviceBean!!.friendlyName)
        assertEquals("enter", states.first())
        assertTrue(states.toString(), states.contains("playing true"))

        controller.pause()
        idle(1000)
        assertEquals(TransportState.PAUSED_PLAYBACK, tv.transportState)
        assertTrue(states.toString(), states.contains("playing false"))
    }

    private fun findList(activity: Host): RecyclerView {
        val dialogs = activity.supportFragmentManager.fragments
        val root: View = (dialogs.first { it.view != null }).view!!
        return root.findViewById(com.peltara.literacy.R.id.recycler)
    }
}
