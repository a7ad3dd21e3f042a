package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/**
 * Stand-in for the Flutter embedding's ActivityControlSurface
 * (io.flutter.embedding.engine.plugins.activity): the activity that shows an engine attaches to it,
 * and its ActivityAware plugins get that activity. The activity is passed itself (the embedding
 * wraps it with its lifecycle).
 */
public interface ActivityControlSurface {

    void attachToActivity(Activity activity);

    void detachFromActivity();
}
