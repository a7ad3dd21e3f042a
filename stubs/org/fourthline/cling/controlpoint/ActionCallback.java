package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

/** Stand-in for Cling's ActionCallback: runs one action invocation and reports its outcome. */
public abstract class ActionCallback implements Runnable {
    protected final ActionInvocation actionInvocation;

    protected ActionCallback(ActionInvocation actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    public ActionInvocation getActionInvocation() {
        return actionInvocation;
    }

    public void run() {
        if (actionInvocation.getService() == null) {
            failure(actionInvocation, new UpnpResponse(404, "no service"), "no service");
            return;
        }
        actionInvocation.getService().invoke(actionInvocation);
        if (actionInvocation.getFailure() != null) {
            // Passes the bare status message as defaultMsg, while Cling builds a longer default
            // message from the failure.
            failure(actionInvocation, actionInvocation.getFailure(), actionInvocation.getFailure().getStatusMessage());
        } else {
            success(actionInvocation);
        }
    }

    public abstract void success(ActionInvocation invocation);

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);
}
