/*
 * Passes only the destroy event of a lifecycle owner to AutoDisposeLifter.onDestroy with that
 * owner; onAny calls and other events return without effect.
 */
package com.peltara.literacy.network;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AutoDisposeLifter_LifecycleAdapter implements GeneratedAdapter {
    final AutoDisposeLifter receiver;

    AutoDisposeLifter_LifecycleAdapter(AutoDisposeLifter receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The receiver is called unless a logger exists and refuses this method name for the
            // event being dispatched.
            if (!hasLogger || logger.approveCall("onDestroy", 2)) {
                receiver.onDestroy(owner);
            }
            return;
        }
    }
}
