package com.peltara.literacy.module.flutter.customservice.plugin

import android.app.Activity
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.module.common.CommonWebViewActivity
import com.peltara.literacy.module.flutter.customservice.CustomServiceActivity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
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
import org.robolectric.shadows.ShadowLog

/** J33: the Flutter page's calls on com.peltara.serviceplugin, and the customer-service page. */
@RunWith(RobolectricTestRunner::class)
class CustomServicePluginTest {

    private val messenger = BinaryMessenger()

    private fun call(method: String, args: Any? = null): Any? {
        var answer: Any? = "none"
        messenger.send("com.peltara.serviceplugin", MethodCall(method, args), object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = errorCode }
            override fun notImplemented() { answer = "notImplemented" }
        })
        return answer
    }

    @Test
    fun flutterPageCallsThePlugin() {
        ClientN.onLogout()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val plugin = CustomServicePlugin()
        plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(messenger))
        plugin.onAttachedToActivity(object : ActivityPluginBinding { override fun getActivity() = host })

        val entries = call("getServiceEnterInfo") as List<*>
        assertEquals("eduai://my/order", (entries[0] as Map<*, *>)["uri"])
        assertTrue(((call("getUserInfo") as Map<*, *>)["userinfo"] as String).contains("\"is_guest\":true"))
        assertEquals("notImplemented", call("uploadFile"))

        assertEquals(true, call("jumpToPageByUri", mapOf("uri" to "literacy://h5?url=https%3A%2F%2Fexample.org%2Fa")))
        val next = shadowOf(host).nextStartedActivity
        assertEquals(CommonWebViewActivity::class.java.name, next.component!!.className)
        assertEquals("https://example.org/a", next.getStringExtra("url"))

        call("back")
        assertTrue(host.isFinishing)
        plugin.onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding(messenger))
        assertEquals("notImplemented", call("getServiceEnterInfo"))
    }

    @Test
    fun customServicePageOpensTheChatWithTheAppKey() {
        val page = Robolectric.buildActivity(CustomServiceActivity::class.java).setup().get()
        assertTrue(page.isFinishing)
        assertTrue(ShadowLog.getLogsForTag("ZCSobotApi").any { it.msg.contains(ReadToolApp.SOBOT_APP_KEY) })
    }
}
