package io.flutter.embedding.engine.plugins;

/**
 * Stand-in for the Flutter embedding's PluginRegistry (io.flutter.embedding.engine.plugins): the
 * plugins added to one engine, by class.
 */
public interface PluginRegistry {

    /** Adds the plugin and attaches it to the engine (and to the engine's activity, if any). */
    void add(FlutterPlugin plugin);

    boolean has(Class<? extends FlutterPlugin> pluginClass);

    /** Detaches every plugin from the engine and forgets it. */
    void removeAll();
}
