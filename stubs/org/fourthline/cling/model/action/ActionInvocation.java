package org.fourthline.cling.model.action;

import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Cling's ActionInvocation: an action of a service with its input and output. */
public class ActionInvocation {
    private final Service service;
    private final String actionName;
    private final Map<String, Object> input = new LinkedHashMap<>();
    private final Map<String, Object> output = new LinkedHashMap<>();
    private UpnpResponse failure;

    public ActionInvocation(Service service, String actionName) {
        this.service = service;
        this.actionName = actionName;
    }

    public Service getService() {
        return service;
    }

    public String getActionName() {
        return actionName;
    }

    public void setInput(String name, Object value) {
        // Accepts any name and value, while Cling checks the argument and converts the value.
        input.put(name, value);
    }

    public Object getInput(String name) {
        // Returns the raw value, while Cling returns an ActionArgumentValue.
        return input.get(name);
    }

    public void setOutput(String name, Object value) {
        output.put(name, value);
    }

    public Object getOutput(String name) {
        return output.get(name);
    }

    public UpnpResponse getFailure() {
        return failure;
    }

    public void setFailure(UpnpResponse failure) {
        this.failure = failure;
    }

    @Override
    public String toString() {
        return "(ActionInvocation) " + actionName + " " + input;
    }
}
