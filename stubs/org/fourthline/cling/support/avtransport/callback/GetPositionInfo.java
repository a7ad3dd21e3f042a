package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.PositionInfo;

/** Stand-in for Cling's avtransport GetPositionInfo action callback: hands the device's answer to received(). */
public abstract class GetPositionInfo extends ActionCallback {
    public GetPositionInfo(Service service) {
        super(new ActionInvocation(service, "GetPositionInfo"));
        getActionInvocation().setInput("InstanceID", 0L);
    }

    @Override
    public void success(ActionInvocation invocation) {
        // Reads a PositionInfo the device stored whole, while Cling builds one from the output
        // arguments.
        received(invocation, (PositionInfo) invocation.getOutput("PositionInfo"));
    }

    public abstract void received(ActionInvocation invocation, PositionInfo value);
}
