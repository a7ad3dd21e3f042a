/*
 * Hosts a Flutter page. The Flutter embedding calls configureFlutterEngine once the engine exists,
 * and super runs first so that the generated plugins are registered before CustomServicePlugin is
 * added.
 */
package com.peltara.literacy.module.flutter.customservice

import com.peltara.literacy.module.flutter.customservice.plugin.CustomServicePlugin
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

/**
 * The feedback / customer-service page: a Flutter page. Its engine gets the generated plugins and
 * CustomServicePlugin, which answers the page's calls on com.peltara.serviceplugin.
 */
class CustomServiceActivity : FlutterActivity() {

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.plugins.add(CustomServicePlugin())
    }
}
