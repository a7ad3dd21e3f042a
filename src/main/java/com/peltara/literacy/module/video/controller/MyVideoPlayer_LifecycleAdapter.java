/*
 * Forwards lifecycle events from an owner to a MyVideoPlayer: start, stop and destroy each call
 * the receiver's matching method with the owner, and any other event does nothing.
 */
package com.peltara.literacy.module.video.controller;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyVideoPlayer_LifecycleAdapter implements GeneratedAdapter {
    final MyVideoPlayer receiver;

    MyVideoPlayer_LifecycleAdapter(MyVideoPlayer receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        // A call flagged onAny returns at once, because the receiver has no handler that takes
        // every event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With no logger the method always runs; with one, it runs only when the logger
            // approves that method name, which keeps the receiver from getting the same callback
            // twice.
            if (!hasLogger || logger.approveCall("onStart", 2)) {
                receiver.onStart(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 2)) {
                receiver.onStop(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 2)) {
                receiver.onDestroy(owner);
            }
            return;
        }
    }
}
