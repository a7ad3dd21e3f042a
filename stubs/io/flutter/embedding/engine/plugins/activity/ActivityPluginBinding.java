package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/** Stand-in for the Flutter embedding's ActivityPluginBinding (io.flutter.embedding.engine.plugins.activity). */
public interface ActivityPluginBinding {

    /**
     * Only the activity here; the embedding's binding also adds activity-result and permission
     * listeners.
     */
    Activity getActivity();
}
