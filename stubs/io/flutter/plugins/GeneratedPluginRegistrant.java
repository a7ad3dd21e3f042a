package io.flutter.plugins;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Stand-in for the GeneratedPluginRegistrant (io.flutter.plugins) that the Flutter tool writes from
 * the Flutter module's plugins: it adds each of them to the engine, logging one that fails.
 */
public final class GeneratedPluginRegistrant {

    private static final String TAG = "GeneratedPluginRegistrant";

    public static void registerWith(FlutterEngine flutterEngine) {
        try {
            flutterEngine.getPlugins().add(new com.peltara.plugins.flutter_plugin_sobot.FlutterPluginSobotPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin flutter_plugin_sobot, com.peltara.plugins.flutter_plugin_sobot.FlutterPluginSobotPlugin", e);
        }
    }
}
