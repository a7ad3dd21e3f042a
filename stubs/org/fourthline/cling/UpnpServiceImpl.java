package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

/**
 * Stand-in for Cling's UpnpServiceImpl. There is no network here: devices enter the registry when
 * whoever plays the network's part adds them (see org.fourthline.cling.mock.MockMediaRenderer).
 */
public class UpnpServiceImpl implements UpnpService {
    private final Registry registry = new Registry();
    private final ControlPoint controlPoint = new ControlPoint();

    public Registry getRegistry() {
        return registry;
    }

    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    public void shutdown() {
        // Clears only the registry, while Cling also shuts down its router and configuration.
        registry.shutdown();
    }
}
