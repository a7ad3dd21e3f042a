/*
 * Checks that RxBus routes each posted object only to callbacks whose type argument matches it,
 * and that delivery stops after unregister or once an auto-bound activity is destroyed.
 */
package com.example.platformcore.utils.rxbus

import android.content.Intent
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RxBusTest {

    @Test
    fun postSubscribeAndUnregister() {
        val bus = RxBus.getDefault()
        val texts = mutableListOf<String?>()
        val actions = mutableListOf<String?>()
        val subscriber = Any()
        bus.subscribe(subscriber, object : RxBus.Callback<String>() {
            override fun onEvent(t: String?) { texts.add(t) }
        })
        bus.subscribe(subscriber, object : RxBus.Callback<Intent?>() {
            override fun onEvent(t: Intent?) { actions.add(t?.action) }
        })
        bus.post("com.peltara.literacy.ACTION_LOGIN")
        bus.post(Intent("ACTION_FINISH_UNIT"))
        // A Pair matches neither callback type, so both lists stay unchanged; the lists are
        // checked without idling any looper, so delivery happens within post.
        bus.post(Pair("a", Intent()))
        assertEquals(listOf("com.peltara.literacy.ACTION_LOGIN"), texts)
        assertEquals(listOf("ACTION_FINISH_UNIT"), actions)
        // One unregister removes both callbacks held for the subscriber object.
        bus.unregister(subscriber)
        bus.post("again")
        assertEquals(1, texts.size)

        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val received = mutableListOf<String?>()
        bus.subscribeAuto(controller.get(), object : RxBus.Callback<String>() {
            override fun onEvent(t: String?) { received.add(t) }
        })
        bus.post("one")
        // Destroying the activity ends the subscription made by subscribeAuto, so "two" is not
        // received.
        controller.pause().stop().destroy()
        bus.post("two")
        assertEquals(listOf("one"), received)
    }
}
