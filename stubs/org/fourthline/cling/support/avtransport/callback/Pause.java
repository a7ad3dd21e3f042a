package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

/** Stand-in for Cling's avtransport Pause action callback; failure is left to the caller. */
public abstract class Pause extends ActionCallback {
    public Pause(Service service) {
        super(new ActionInvocation(service, "Pause"));
        // A plain long here, while Cling passes an UnsignedIntegerFourBytes instance ID.
        getActionInvocation().setInput("InstanceID", 0L);
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
