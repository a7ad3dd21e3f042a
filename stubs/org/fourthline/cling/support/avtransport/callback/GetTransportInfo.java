package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.TransportInfo;

/** Stand-in for Cling's avtransport GetTransportInfo action callback: hands the device's answer to received(). */
public abstract class GetTransportInfo extends ActionCallback {
    public GetTransportInfo(Service service) {
        super(new ActionInvocation(service, "GetTransportInfo"));
        getActionInvocation().setInput("InstanceID", 0L);
    }

    @Override
    public void success(ActionInvocation invocation) {
        // Reads a TransportInfo the device stored whole, while Cling builds one from the output
        // arguments.
        received(invocation, (TransportInfo) invocation.getOutput("TransportInfo"));
    }

    public abstract void received(ActionInvocation invocation, TransportInfo value);
}
