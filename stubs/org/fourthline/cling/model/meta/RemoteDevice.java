package org.fourthline.cling.model.meta;

/** Stand-in for Cling's RemoteDevice: a device found on the network. */
public class RemoteDevice extends Device {
    public RemoteDevice(DeviceIdentity identity, DeviceDetails details, Service... services) {
        super(identity, details, services);
    }
}
