package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.model.meta.Service;

/**
 * Stand-in for Cling's SubscriptionCallback: a GENA subscription to a service's evented state.
 * The service sends its current state once on subscribe, then every change, until end().
 */
public abstract class SubscriptionCallback implements Runnable {
    protected final Service service;
    private GENASubscription subscription;

    protected SubscriptionCallback(Service service) {
        this.service = service;
    }

    public synchronized void run() {
        if (service == null || subscription != null) {
            return;
        }
        subscription = new GENASubscription() {
            @Override
            protected void deliver() {
                eventReceived(this);
            }
        };
        service.subscribe(subscription);
    }

    public synchronized void end() {
        if (subscription != null) {
            service.unsubscribe(subscription);
            subscription = null;
        }
    }

    /**
     * Cling's class also calls established, failed, ended and eventsMissed, while this stub calls
     * only eventReceived.
     */
    protected abstract void eventReceived(GENASubscription subscription);
}
