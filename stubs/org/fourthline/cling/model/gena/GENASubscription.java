package org.fourthline.cling.model.gena;

import org.fourthline.cling.model.state.StateVariableValue;

import java.util.Collections;
import java.util.Map;

/** Stand-in for Cling's GENASubscription: the evented values last received from a service. */
public abstract class GENASubscription {
    private Map<String, StateVariableValue> currentValues = Collections.emptyMap();

    public synchronized Map<String, StateVariableValue> getCurrentValues() {
        return currentValues;
    }

    /** Called by the service for each event it sends. */
    public void receive(Map<String, StateVariableValue> values) {
        synchronized (this) {
            currentValues = values;
        }
        deliver();
    }

    protected abstract void deliver();
}
