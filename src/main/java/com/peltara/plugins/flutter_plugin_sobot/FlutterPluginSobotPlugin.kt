/*
 * Registers a Flutter method channel when the plugin attaches to an engine and removes its handler
 * on detach. Every call that arrives on the channel is answered as not implemented, so no Dart
 * invocation gets a result here.
 */
package com.peltara.plugins.flutter_plugin_sobot

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class FlutterPluginSobotPlugin : FlutterPlugin, MethodCallHandler {
  /**
   * Assigned only in onAttachedToEngine; reading it before that throws, as it would for any unset
   * lateinit property.
   */
  private lateinit var channel: MethodChannel

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_plugin_sobot")
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    result.notImplemented()
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }
}
