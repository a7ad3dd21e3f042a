package com.peltara.plugins.flutter_plugin_sobot

import android.app.Application
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlutterPluginSobotPluginTest {

    @Test
    fun callOnItsChannelIsAnsweredNotImplemented() {
        val messenger = BinaryMessenger()
        FlutterPluginSobotPlugin().onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(messenger))
        val answers = mutableListOf<String>()
        messenger.send("flutter_plugin_sobot", MethodCall("openChat", mapOf("appKey" to "k")), object : MethodChannel.Result {
            override fun success(result: Any?) {
                answers.add("success $result")
            }

            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
                answers.add("error $errorCode")
            }

            override fun notImplemented() {
                answers.add("notImplemented")
            }
        })
        assertEquals(listOf("notImplemented"), answers)
    }
}
