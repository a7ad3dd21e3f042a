package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.MediaInfo;

/** Stand-in for Cling's avtransport GetMediaInfo action callback: hands the device's answer to received(). */
public abstract class GetMediaInfo extends ActionCallback {
    public GetMediaInfo(Service service) {
        super(new ActionInvocation(service, "GetMediaInfo"));
        getActionInvocation().setInput("InstanceID", 0L);
    }

    @Override
    public void success(ActionInvocation invocation) {
        // Reads a MediaInfo the device stored whole, while Cling builds one from the output
        // arguments.
        received(invocation, (MediaInfo) invocation.getOutput("MediaInfo"));
    }

    public abstract void received(ActionInvocation invocation, MediaInfo value);
}
