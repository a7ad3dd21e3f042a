package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Flutter embedding's FlutterEngine (io.flutter.embedding.engine), which no
 * registry serves: no Dart VM and no renderer. It keeps its plugins: an added plugin is attached
 * with a binding on the engine's messenger, an ActivityAware one also to the attached activity;
 * destroy detaches them all.
 */
public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();
    private final Registry registry = new Registry();

    /**
     * The context is ignored and no plugins are added here, where the embedding's engine loads
     * Flutter and registers the generated plugins itself when it is created.
     */
    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return registry;
    }

    public ActivityControlSurface getActivityControlSurface() {
        return registry;
    }

    public void destroy() {
        registry.detachFromActivity();
        registry.removeAll();
    }

    private final class Registry implements PluginRegistry, ActivityControlSurface {
        private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
        private final FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(dartExecutor);
        private ActivityPluginBinding activityBinding;

        @Override
        public void add(FlutterPlugin plugin) {
            // A second plugin of the same class is dropped silently here, where the embedding's
            // registry logs a warning for it.
            if (plugins.containsKey(plugin.getClass())) return;
            plugins.put(plugin.getClass(), plugin);
            plugin.onAttachedToEngine(binding);
            if (activityBinding != null && plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }

        @Override
        public boolean has(Class<? extends FlutterPlugin> pluginClass) {
            return plugins.containsKey(pluginClass);
        }

        @Override
        public void removeAll() {
            List<FlutterPlugin> all = new ArrayList<>(plugins.values());
            plugins.clear();
            for (FlutterPlugin plugin : all) {
                plugin.onDetachedFromEngine(binding);
            }
        }

        @Override
        public void attachToActivity(Activity activity) {
            detachFromActivity();
            activityBinding = () -> activity;
            for (FlutterPlugin plugin : plugins.values()) {
                if (plugin instanceof ActivityAware) ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }

        @Override
        public void detachFromActivity() {
            if (activityBinding == null) return;
            activityBinding = null;
            // Only the full detach is ever sent here; no path calls the config-change detach or
            // reattach that the embedding sends on rotation.
            for (FlutterPlugin plugin : plugins.values()) {
                if (plugin instanceof ActivityAware) ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
    }
}
