/*
 * Turns Cling registry events for remote devices into add and remove calls on a single listener,
 * skipping devices without the AVTransport service. Each event wraps the device in a new
 * ClingDevice, so the added and removed objects for one device are different instances that only
 * start with the same UDN-based id.
 */
package com.peltara.screen.listener;

import com.peltara.screen.entity.ClingDevice;
import com.peltara.screen.service.manager.ClingManager;

import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryListener;

/**
 * Tells the DeviceListChangedListener when a renderer (a device with AVTransport) comes or goes.
 */
public class BrowseRegistryListener implements RegistryListener {
    private DeviceListChangedListener mOnDeviceListChangedListener;

    public void setOnDeviceListChangedListener(DeviceListChangedListener listener) {
        mOnDeviceListChangedListener = listener;
    }

    public void removeDeviceListChangedListener() {
        mOnDeviceListChangedListener = null;
    }

    @Override
    public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
        // Read once into a local, so a removeDeviceListChangedListener call made meanwhile cannot
        // null it between the check and the call.
        DeviceListChangedListener l = mOnDeviceListChangedListener;
        if (l != null && device.findService(ClingManager.AV_TRANSPORT_SERVICE) != null) {
            l.onDeviceAdded(new ClingDevice(device));
        }
    }

    @Override
    public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
        DeviceListChangedListener l = mOnDeviceListChangedListener;
        if (l != null && device.findService(ClingManager.AV_TRANSPORT_SERVICE) != null) {
            l.onDeviceRemoved(new ClingDevice(device));
        }
    }
}
