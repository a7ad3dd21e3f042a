package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.model.state.StateVariableValue;
import org.fourthline.cling.model.types.ServiceType;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Cling's Service. With no network, the device's side of the service is played by
 * the subclass: it answers action invocations and sends its evented state to GENA subscribers.
 */
public abstract class Service {
    private final ServiceType serviceType;
    private final List<GENASubscription> subscriptions = new CopyOnWriteArrayList<>();

    protected Service(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    /** The device runs the action: reads its inputs, sets outputs or a failure. */
    public abstract void invoke(ActionInvocation invocation);

    /** The evented state as the device would send it now. */
    protected abstract Map<String, StateVariableValue> getCurrentValues();

    /** A new subscriber gets the current state at once, as GENA's initial event. */
    public void subscribe(GENASubscription subscription) {
        subscriptions.add(subscription);
        subscription.receive(getCurrentValues());
    }

    public void unsubscribe(GENASubscription subscription) {
        subscriptions.remove(subscription);
    }

    public void fireEvent(Map<String, StateVariableValue> values) {
        // Each subscriber gets the event on the firing thread before this returns, while GENA
        // sends events as HTTP NOTIFY requests.
        for (GENASubscription s : subscriptions) s.receive(values);
    }

    @Override
    public String toString() {
        return "(Service) " + serviceType;
    }
}
