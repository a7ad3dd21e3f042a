/*
 * Connects CustomServiceMethodCallHandler to Flutter by opening a method channel when the plugin
 * joins an engine, and forwards the activity lifecycle to that handler. Attaching to an engine
 * creates both the channel and a new handler. The activity callbacks then hand the current
 * activity to the handler or clear it, including across configuration changes. Activity callbacks
 * that arrive before engine attachment find handler null and only update this class's own field.
 */
package com.peltara.literacy.module.flutter.customservice.plugin

import android.app.Activity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

class CustomServicePlugin : FlutterPlugin, ActivityAware {

    /**
     * The Dart side must open a channel under this same name for its calls to arrive here.
     */
    private val CHANNEL_NAME = "com.peltara.serviceplugin"

    private var channel: MethodChannel? = null
    private var handler: CustomServiceMethodCallHandler? = null
    private var activity: Activity? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        onAttachedToEngine(binding.binaryMessenger)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        onDetachedFromEngine()
    }

    private fun onAttachedToEngine(messenger: BinaryMessenger) {
        channel = MethodChannel(messenger, CHANNEL_NAME)
        // Each engine attachment builds a fresh handler, which starts with no activity.
        handler = CustomServiceMethodCallHandler()
        channel?.setMethodCallHandler(handler)
    }

    private fun onDetachedFromEngine() {
        // Unregistering stops calls from reaching the handler, but the handler field is kept, so
        // later activity callbacks still update it.
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        handler?.attachActivity(binding.activity)
    }

    /**
     * The activity is cleared during a configuration change and restored in
     * onReattachedToActivityForConfigChanges.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
        handler?.detachActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
        handler?.attachActivity(binding.activity)
    }

    override fun onDetachedFromActivity() {
        activity = null
        handler?.detachActivity()
    }
}
