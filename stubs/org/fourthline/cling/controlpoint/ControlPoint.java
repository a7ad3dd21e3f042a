package org.fourthline.cling.controlpoint;

/**
 * Stand-in for Cling's ControlPoint. Actions and subscriptions run at once on the caller's thread
 * against the in-memory device that owns the service (the stand-in's network).
 */
public class ControlPoint {
    /**
     * Devices on this stand-in network announce themselves by being added to the registry, so a
     * search has nothing to send: the registry already holds every device that would answer.
     */
    public void search() {
    }

    public void execute(ActionCallback callback) {
        // Runs inline, while Cling submits it to an executor and returns a Future.
        callback.run();
    }

    public void execute(SubscriptionCallback callback) {
        callback.run();
    }
}
