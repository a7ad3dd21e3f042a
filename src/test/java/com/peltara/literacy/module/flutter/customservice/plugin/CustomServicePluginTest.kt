/*
 * Taps the feedback row on the mine page, which opens the Flutter customer-service page, then
 * sends calls to that page's engine on the com.peltara.serviceplugin channel as Dart code would.
 * The call helper encodes a MethodCall and reduces the reply to one value, so success, error and
 * unimplemented answers can all be asserted. The test checks that both plugins are registered,
 * what each method answers, how a jump uri is routed, that back finishes the page, and that after
 * destroy the channel gives no answer.
 */
package com.peltara.literacy.module.flutter.customservice.plugin

import androidx.recyclerview.widget.RecyclerView
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.mine.MineActivity
import com.peltara.literacy.module.common.CommonWebViewActivity
import com.peltara.literacy.module.flutter.customservice.CustomServiceActivity
import com.peltara.plugins.flutter_plugin_sobot.FlutterPluginSobotPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** 问题反馈 opens the Flutter customer-service page, whose calls on com.peltara.serviceplugin the app answers. */
@RunWith(RobolectricTestRunner::class)
class CustomServicePluginTest {

    private fun BinaryMessenger.call(method: String, args: Any? = null): Any? {
        // The value stays "none" if no callback has run before send returns; an error reply
        // reduces to its code, and an unimplemented one to the word notImplemented.
        var answer: Any? = "none"
        send("com.peltara.serviceplugin", MethodCall(method, args), object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = errorCode }
            override fun notImplemented() { answer = "notImplemented" }
        })
        return answer
    }

    @Test
    fun feedbackRowOpensTheFlutterPageWhoseCallsThePluginAnswers() {
        AppTestKit.start(login = true)
        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        // Scrolling to position 4 lays out that part of the grid before the row is found by its
        // text.
        mine.findViewById<RecyclerView>(R.id.rvMineBuild).scrollToPosition(4)
        AppTestKit.tapItem(mine, "问题反馈")
        val controller = AppTestKit.open(CustomServiceActivity::class.java)
        val page = controller.get()
        // The engine comes from the created page, so it is read only after the controller has
        // opened the activity.
        val engine = page.flutterEngine!!
        assertTrue(engine.plugins.has(CustomServicePlugin::class.java))
        assertTrue(engine.plugins.has(FlutterPluginSobotPlugin::class.java))

        // The page's calls on the engine's messenger reach the handler, with the page attached.
        val messenger = engine.dartExecutor
        val entries = messenger.call("getServiceEnterInfo") as List<*>
        assertEquals("eduai://my/order", (entries[0] as Map<*, *>)["uri"])
        assertTrue(((messenger.call("getUserInfo") as Map<*, *>)["userinfo"] as String).contains("13800138000"))
        assertEquals("notImplemented", messenger.call("uploadFile"))

        // The url parameter is percent-encoded, and the assertions below expect it decoded in the
        // started page's extras.
        assertEquals(true, messenger.call("jumpToPageByUri", mapOf("uri" to "literacy://h5?url=https%3A%2F%2Fexample.org%2Fa")))
        val next = shadowOf(page).nextStartedActivity
        assertEquals(CommonWebViewActivity::class.java.name, next.component!!.className)
        assertEquals("https://example.org/a", next.getStringExtra("url"))

        messenger.call("back")
        assertTrue(page.isFinishing)
        // Once the page is destroyed its handler is gone, so the same call that listed entries now
        // answers notImplemented.
        controller.pause().stop().destroy()
        assertEquals("notImplemented", messenger.call("getServiceEnterInfo"))
    }
}
