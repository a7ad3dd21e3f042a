/*
 * Wraps a Cling Device so device lists can show and pick it; the device is fixed, while its id can
 * be replaced.
 */
package com.peltara.screen.entity;

import org.fourthline.cling.model.meta.Device;

/**
 * A renderer found by Cling. deviceId starts as the device's UDN; callers may renumber it.
 */
public class ClingDevice implements IDevice<Device> {
    private final Device device;
    private String deviceId;

    public ClingDevice(Device device) {
        this.device = device;
        // Two wrappers of one device start with equal ids but, with no equals defined here, remain
        // distinct objects.
        this.deviceId = device.getIdentity().getUdn().getIdentifierString();
    }

    @Override
    public Device getDevice() {
        return device;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
