package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

/** Stand-in for Cling's Device: identity, details and the services a UPnP device offers. */
public abstract class Device {
    private final DeviceIdentity identity;
    private final DeviceDetails details;
    private final Service[] services;

    protected Device(DeviceIdentity identity, DeviceDetails details, Service... services) {
        this.identity = identity;
        this.details = details;
        this.services = services;
    }

    public DeviceIdentity getIdentity() {
        return identity;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    public Service findService(ServiceType serviceType) {
        // Searches this device only, while Cling also searches embedded devices.
        for (Service s : services) {
            if (s.getServiceType().implementsVersion(serviceType)) return s;
        }
        return null;
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") " + identity.getUdn() + " " + details.getFriendlyName();
    }
}
