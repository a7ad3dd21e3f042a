package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.RemoteDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Cling's Registry: the devices known on the network and the listeners told when
 * one comes or goes. Whoever plays the network's part adds and removes the devices.
 */
public class Registry {
    private final List<RemoteDevice> devices = new CopyOnWriteArrayList<>();
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(RegistryListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    public Collection<Device> getDevices() {
        return new ArrayList<Device>(devices);
    }

    public void addDevice(RemoteDevice device) {
        if (devices.contains(device)) return;
        devices.add(device);
        // Listeners run inline on the adding thread, while Cling notifies them from an executor.
        for (RegistryListener l : listeners) l.remoteDeviceAdded(this, device);
    }

    public boolean removeDevice(RemoteDevice device) {
        if (!devices.remove(device)) return false;
        for (RegistryListener l : listeners) l.remoteDeviceRemoved(this, device);
        return true;
    }

    public void shutdown() {
        // Drops listeners silently, while Cling calls their shutdown callbacks.
        listeners.clear();
        devices.clear();
    }
}
