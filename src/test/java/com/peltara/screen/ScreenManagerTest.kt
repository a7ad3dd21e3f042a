/*
 * Drives ScreenManager against a ClingUpnpService that Robolectric creates and binds through the
 * application shadow, with a cling MockMediaRenderer added to the service's registry as the device
 * on the network. The callback records each device list, each state code and each error. idle
 * advances the main looper by the given time, so delayed control calls go out. The test follows
 * the order a caller needs: initData binds the service, initListeners starts device updates,
 * clickDevice casts, the controls act on the playing media, and exit ends it.
 */
package com.peltara.screen

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.os.Looper
import com.peltara.screen.control.callback.ControlStateChangeCallBack
import com.peltara.screen.entity.ClingDevice
import com.peltara.screen.service.ClingUpnpService
import org.fourthline.cling.mock.MockMediaRenderer
import org.fourthline.cling.support.model.TransportState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The casting library (ScreenManager) on its own: search, play, pause, seek, volume and stop against a renderer on the network. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenManagerTest {
    private val lists = mutableListOf<List<ClingDevice>>()
    private val states = mutableListOf<Int>()
    private val errors = mutableListOf<String>()
    private val callBack = object : ControlStateChangeCallBack {
        override fun onStateChange(states: Int, extra: HashMap<String, Any?>?) { this@ScreenManagerTest.states += states }
        override fun onException(error: String) { errors += error }
        override fun onDeviceListChange(devices: List<ClingDevice>) { lists += devices.toList() }
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun castsToRendererFoundOnTheNetwork() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val service = Robolectric.buildService(ClingUpnpService::class.java).create().get()
        // The manager's bindService gets this service's binder, so the manager and the test share
        // one registry.
        shadowOf(activity.application).setComponentNameAndServiceForBindService(
            ComponentName(activity, ClingUpnpService::class.java), service.onBind(null))
        val manager = ScreenManager(activity, controlStateChangeCallBack = callBack)
        manager.initData()
        idle()
        assertTrue(manager.isServiceBound())

        manager.initListeners()
        val tv = MockMediaRenderer("tv-1", "Living Room TV")
        service.registry.addDevice(tv.device)
        // Adding the device to the registry makes the list callback fire with it.
        assertEquals("Living Room TV", lists.last().single().device.details.friendlyName)

        // Casts the URI from 10 000 ms into a 300 000 ms video, on the device picked by its id.
        manager.clickDevice("Living Room TV", lists.last()[0].deviceId, "http://media/a.mp4", "a", 300_000, 10_000)
        idle()
        assertEquals("http://media/a.mp4", tv.uri)
        assertEquals(TransportState.PLAYING, tv.transportState)
        assertTrue(tv.positionMs >= 10_000)
        assertEquals(300_000, manager.getVideoDuration())
        assertEquals(true, manager.isOutSuccess())

        manager.pause()
        idle(1000)
        assertEquals(TransportState.PAUSED_PLAYBACK, tv.transportState)
        manager.seek(60_000)
        manager.setVolume(55)
        // Both the seek and the volume must have reached the device within 600 ms of main-looper
        // time.
        idle(600)
        assertEquals(60_000L, tv.positionMs)
        assertEquals(55, tv.volume)
        manager.play(60_000)   // paused, so Play resumes without sending the URI again
        idle()
        assertEquals(TransportState.PLAYING, tv.transportState)

        manager.stop()
        idle()
        assertEquals(TransportState.STOPPED, tv.transportState)
        // Codes of 5 are dropped first and then repeats are collapsed, so [3,5,3,4,4,3,20] becomes
        // [3,4,3,20].
        assertEquals(listOf(3, 4, 3, 20), states.filter { it != 5 }.distinctConsecutive())
        assertTrue(states.contains(5))
        assertEquals(false, manager.isOutSuccess())
        assertEquals(emptyList<String>(), errors)
        manager.exit()
    }

    /**
     * Keeps the first value and every value that differs from the one before it; [3,3,4,3] gives
     * [3,4,3].
     */
    private fun List<Int>.distinctConsecutive() = filterIndexed { i, v -> i == 0 || this[i - 1] != v }
}
